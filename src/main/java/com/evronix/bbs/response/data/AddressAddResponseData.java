/*
 * Carries the outcome of adding an address: a long address id, a boolean result and an idcard
 * string. Each one is stored and returned unchanged by plain accessors.
 */
package com.evronix.bbs.response.data;

public class AddressAddResponseData extends ResponseDataBase {
	/**
	 * A long rather than an int, so ids above the int range fit here. It reads 0 until
	 * setAddress_id is called.
	 */
	private long address_id;// 地址id
	private boolean result;// 返回结果
	private String idcard;

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public long getAddress_id() {
		return address_id;
	}

	public void setAddress_id(long address_id) {
		this.address_id = address_id;
	}

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

}
