/*
 * Stand-in for the Alibaba (Taobao) SDK's entry point: starts the SDK and hands out its
 * services (Taobao login, item pages, cart). Nothing is fetched: init succeeds on the main
 * thread once it is asked for.
 */
package com.alibaba.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.trade.CartService;
import com.alibaba.sdk.android.trade.ItemService;

import java.util.HashMap;
import java.util.Map;

public final class AlibabaSDK {
	private static final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

	static {
		services.put(LoginService.class, new LoginService());
		services.put(ItemService.class, new ItemService());
		services.put(CartService.class, new CartService());
	}

	/** The stand-in talks to no Taobao server, so it has nothing to trace. */
	public static void turnOnDebug() {
	}

	/** The stand-in talks to no Taobao environment, so the choice changes nothing. */
	public static void setEnvironment(Environment env) {
	}

	/**
	 * Ignores the context and always reports success on a later main-looper turn; the Alibaba SDK
	 * sets itself up in the background and can report onFailure.
	 */
	public static void asyncInit(Context context, final InitResultCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onSuccess();
			}
		});
	}

	public static <T> T getService(Class<T> type) {
		return type.cast(services.get(type));
	}
}
