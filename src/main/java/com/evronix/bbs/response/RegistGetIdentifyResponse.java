/*
 * The data is the bare ResponseDataBase, so only its own code and msg parse, and any other fields
 * in it are dropped.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.ResponseDataBase;

/**
 * Reply of send_code_request. The screens only check that data came back.
 */
public class RegistGetIdentifyResponse extends BaseResponse {
	private ResponseDataBase data;

	public ResponseDataBase getData() {
		return data;
	}
}
