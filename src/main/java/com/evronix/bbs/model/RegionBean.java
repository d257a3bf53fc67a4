/*
 * Pairs a province, city or area's numeric code with its name, both read only.
 */
package com.evronix.bbs.model;

/**
 * A province, city or area, by code and name.
 */
public class RegionBean {

	private int code;
	private String name;

	public int getCode() {
		return code;
	}

	public String getName() {
		return name;
	}
}
