package com.evronix.bbs.response;

/**
 * Reply of set_user_address.
 */
public class AddressAddResponse extends BaseResponse {
}
