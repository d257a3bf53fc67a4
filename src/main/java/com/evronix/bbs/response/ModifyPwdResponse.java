/*
 * ModifyPwdData adds result to the code and msg it inherits from ResponseDataBase.
 */
package com.evronix.bbs.response;

import com.evronix.bbs.response.data.ResponseDataBase;

/**
 * Reply of modify_password_request.
 */
public class ModifyPwdResponse extends BaseResponse {
	private ModifyPwdData data;

	public ModifyPwdData getData() {
		return data;
	}

	public static class ModifyPwdData extends ResponseDataBase {
		// true once the password was changed
		private boolean result;

		/**
		 * Also false when the reply omits result, since false is the primitive's default.
		 */
		public boolean isResult() {
			return result;
		}
	}
}
