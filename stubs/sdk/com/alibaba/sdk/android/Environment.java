/*
 * Stand-in for the Alibaba (Taobao) SDK's Environment: which Taobao environment the SDK works
 * against. The stand-in reaches none.
 */
package com.alibaba.sdk.android;

public enum Environment {
	TEST, ONLINE
}
