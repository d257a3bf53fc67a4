/*
 * Stand-in for the Alibaba (Taobao) SDK's UiSettings: how the SDK's item page looks. The
 * stand-in shows no page, so it holds nothing.
 */
package com.alibaba.sdk.android.webview;

public class UiSettings {
}
