/*
 * Gson fills PrepayData from the reply's data object, and the five strings are read back one by
 * one to build the pay request.
 */
package com.evronix.bbs.response;

/**
 * Reply of weixinpay_prepay: the fields of the WeChat pay request for one order.
 */
public class WXEntryRespone extends BaseResponse {
	private PrepayData data;

	public PrepayData getData() {
		return data;
	}

	public static class PrepayData {
		private String partnerid;
		private String prepayid;
		private String noncestr;
		/**
		 * Held as a String, so it is passed on exactly as parsed, with no conversion to a number.
		 */
		private String timestamp;
		private String sign;

		public String getPartnerid() {
			return partnerid;
		}

		public String getPrepayid() {
			return prepayid;
		}

		public String getNoncestr() {
			return noncestr;
		}

		public String getTimestamp() {
			return timestamp;
		}

		public String getSign() {
			return sign;
		}
	}
}
