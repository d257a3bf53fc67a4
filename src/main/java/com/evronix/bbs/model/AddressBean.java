package com.evronix.bbs.model;

/**
 * A delivery address. The screens only declare it and read no members, so it declares none.
 */
public class AddressBean {
}
