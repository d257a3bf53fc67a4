/*
 * Pairs an int support flag with a support count, both 0 until set. It has the same fields as
 * CirCleSupportResponseData but extends ResponseDataBase.
 */
package com.evronix.bbs.response.data;

public class SuportData extends ResponseDataBase {
	private int is_support;
	private int support_count;

	public int getIs_support() {
		return is_support;
	}

	public void setIs_support(int is_support) {
		this.is_support = is_support;
	}

	public int getSupport_count() {
		return support_count;
	}

	public void setSupport_count(int support_count) {
		this.support_count = support_count;
	}

}
