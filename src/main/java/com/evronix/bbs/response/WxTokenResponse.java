package com.evronix.bbs.response;

/**
 * Reply of WxTokenRequest. No caller reads more than code and msg.
 */
public class WxTokenResponse extends BaseResponse {
}
