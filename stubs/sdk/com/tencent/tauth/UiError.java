/*
 * Stand-in for the QQ SDK's UiError: the failure handed to IUiListener.onError. The QQ
 * stand-in never fails, so it carries nothing the app reads.
 */
package com.tencent.tauth;

public class UiError {
}
