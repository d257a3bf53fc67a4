/*
 * Stand-in for the Baidu location SDK's LocationClient. There is no device to ask: each start
 * reports one location, on the main thread, to the registered listeners, taken from the System
 * property "bbs.location" as "lat,lng" or "lat,lng,province,city,district" (default a point in
 * Shanghai, 31.2304,121.4737, 上海市 上海市 黄浦区).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private static final String DEFAULT_LOCATION = "31.2304,121.4737,上海市,上海市,黄浦区";

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		started = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				BDLocation location = readLocation();
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	private BDLocation readLocation() {
		String[] parts = System.getProperty("bbs.location", DEFAULT_LOCATION).split(",");
		double latitude = Double.parseDouble(parts[0].trim());
		double longitude = Double.parseDouble(parts[1].trim());
		if (!option.needAddress) {
			return new BDLocation(latitude, longitude, null, null, null, null);
		}
		// A bare "lat,lng" names no address, so its fields are empty.
		if (parts.length >= 5) {
			return new BDLocation(latitude, longitude, "中国", parts[2].trim(), parts[3].trim(), parts[4].trim());
		}
		return new BDLocation(latitude, longitude, "中国", "", "", "");
	}
}
