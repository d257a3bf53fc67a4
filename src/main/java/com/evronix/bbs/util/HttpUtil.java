/*
 * Runs each HTTP request on a new background thread and hands the result back in one of three
 * ways. The form POST goes to a callback, the GET goes to a Handler message, and the upload goes
 * to a listener on the main thread. All three build their request with a resolve()d URL and send
 * it through the private execute, which turns any status other than 200 into a
 * CustomHttpException. The rest of the class reads facts about the device: the network kind, the
 * operator and the screen. getScreenDensity also writes the screen size into Constants and the
 * default preferences.
 */
package com.evronix.bbs.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.evronix.bbs.R;
import com.evronix.bbs.listener.HttpHandlerCallBack;
import com.evronix.bbs.listener.UpDateListener;

import java.io.File;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Network helper. Requests run on a background thread of their own; doPost answers through the
 * callback on that thread, startGet through the Handler, fileUpdate on the main thread.
 *
 * Every URL goes through resolve(): when the System property bbs.server is set (for example
 * "http://127.0.0.1:8123"), the URL's scheme, host and port are replaced by that address and its
 * path and query are kept.
 */
@SuppressWarnings("deprecation")
public class HttpUtil {
	private static final String TAG = "HttpUtil";

	/** The API address that doPost uses when no URL is given. */
	private static final String API_URL = "http://api.forum.example/api/";
	/** Base of the app's HTML5 pages. */
	private static final String HTML5_URL = "http://m.bbs-site.example/";
	/** Takes a multipart "file" part and answers the stored file's URL as plain text. */
	private static final String UPLOAD_URL = API_URL + "upload";

	/** The setting that points every URL at one server. */
	private static final String SERVER_PROPERTY = "bbs.server";

	/**
	 * Used for both the connect timeout and the socket read timeout in execute, so one slow
	 * request can wait about twice this long.
	 */
	private static final int TIMEOUT = 20 * 1000;

	/**
	 * Rewrites url to the server of the bbs.server setting, keeping its path and query; returns url
	 * unchanged when the setting is empty or url has no scheme and host.
	 */
	public static String resolve(String url) {
		String server = System.getProperty(SERVER_PROPERTY);
		// With no setting, or a null url, nothing is rewritten.
		if (server == null || server.length() == 0 || url == null) {
			return url;
		}
		int start = url.indexOf("://");
		// A URL without "://", such as a relative path, has no host to replace and is returned as
		// it is.
		if (start < 0) {
			return url;
		}
		int end = start + 3;
		while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
			end++;
		}
		// Drops one trailing slash from the setting so the kept path, which starts with '/', does
		// not produce "//".
		if (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		return server + url.substring(end);
	}

	/** Posts the form to the default API address. */
	public static void doPost(Context context, List<NameValuePair> params,
			HttpHandlerCallBack callBack) {
		doPost(context, params, callBack, API_URL);
	}

	/**
	 * Posts the form (UTF-8) to url; the callback gets the reply body, or the error: a status other
	 * than 200 comes as a CustomHttpException carrying that status.
	 */
	public static void doPost(final Context context, final List<NameValuePair> params,
			final HttpHandlerCallBack callBack, final String url) {
		// Each call starts its own thread, with no pool and no cancel. Both callback methods run
		// on that thread, so UI work in them must be moved to the main thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String body;
				try {
					HttpPost post = new HttpPost(resolve(url));
					post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
					body = execute(context, post);
				} catch (Throwable e) {
					// Throwable is caught, so even an Error reaches onError and the callback
					// always gets exactly one call.
					callBack.onError(e);
					return;
				}
				// onSuccess runs outside the try, so an exception thrown by the callback itself is
				// not reported back to it as onError.
				callBack.onSuccess(body);
			}
		}).start();
	}

	/**
	 * GETs url; hand then gets a message with the given what and the reply body as obj (null when
	 * the request failed).
	 */
	public static void startGet(final Context context, final String url, final Handler hand,
			final int what) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Stays null when execute throws, including for a status other than 200; the
				// receiver tells failure from success only by a null obj.
				String body = null;
				try {
					body = execute(context, new HttpGet(resolve(url)));
				} catch (Exception e) {
					Log.e(TAG, "GET " + url + " failed", e);
				}
				// The message is handled on whatever thread owns hand's Looper, not on this worker
				// thread.
				Message msg = hand.obtainMessage(what, body);
				hand.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * Uploads file as the multipart part "file" to UPLOAD_URL. On the main thread, the listener
	 * then gets the file's URL that the server answered, or the error text.
	 */
	public static void fileUpdate(final File file, final UpDateListener listener) {
		// Bound to the main looper explicitly, so fileUpdate may be called from any thread and the
		// listener still runs on the main thread.
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result;
				try {
					HttpPost post = new HttpPost(resolve(UPLOAD_URL));
					post.setEntity(MultipartEntityBuilder.create().addBinaryBody("file", file).build());
					// A null context makes execute report a failed status as "HTTP <status>"; trim
					// removes the spaces and line breaks around the URL the server sends back.
					result = execute(null, post).trim();
				} catch (final Exception e) {
					Log.e(TAG, "upload failed", e);
					main.post(new Runnable() {
						@Override
						public void run() {
							// String.valueOf turns a null exception message into the text "null"
							// rather than passing null to the listener.
							listener.onError(String.valueOf(e.getMessage()));
						}
					});
					return;
				}
				final String url = result;
				main.post(new Runnable() {
					@Override
					public void run() {
						listener.onSuccess(url);
					}
				});
			}
		}).start();
	}

	/** Sends request and returns the body of a 200 reply. */
	private static String execute(Context context, HttpUriRequest request) throws Exception {
		// Builds a new client with its own timeouts for every request; nothing is shared between
		// calls.
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT);
		HttpClient client = new DefaultHttpClient(httpParams);
		try {
			HttpResponse response = client.execute(request);
			HttpEntity entity = response.getEntity();
			// The body is read before the status is checked, so the connection is drained even for
			// an error reply; a reply with no entity gives "".
			String body = entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
			int status = response.getStatusLine().getStatusCode();
			if (status != HttpStatus.SC_OK) {
				// With a context the user sees the localized service-error string; without one the
				// text is the status alone, for example "HTTP 503".
				String msg = context != null ? context.getString(R.string.httperror_service_error)
						: "HTTP " + status;
				throw new CustomHttpException(status, msg);
			}
			return body;
		} finally {
			// Shutting down the connection manager in finally closes the connection whether
			// execute returned or threw.
			client.getConnectionManager().shutdown();
		}
	}

	/** The address of an HTML5 page, given its path under HTML5_URL. */
	public static String getHtml5Url(String path) {
		// Appends path to HTML5_URL and then resolves it, so the pages also follow bbs.server:
		// "topic/1" becomes HTML5_URL plus "topic/1".
		return resolve(HTML5_URL + path);
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		// An active network that is still connecting or is disconnected counts as unavailable.
		return info != null && info.isConnected();
	}

	public static boolean isWifi(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		// Checks only the type, not whether the Wi-Fi connection is actually up.
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * The kind of the active network: "WIFI", "2G", "3G", "4G", "5G", "MOBILE" for another mobile
	 * kind, or "NONE".
	 */
	public static String getNetworkType(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		if (info == null) {
			return "NONE";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "WIFI";
		}
		// Any non-Wi-Fi network is classed by its telephony subtype; an unknown subtype, or a
		// non-mobile type such as Ethernet, ends up as "MOBILE".
		switch (info.getSubtype()) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
		case TelephonyManager.NETWORK_TYPE_EDGE:
		case TelephonyManager.NETWORK_TYPE_CDMA:
		case TelephonyManager.NETWORK_TYPE_1xRTT:
		case TelephonyManager.NETWORK_TYPE_IDEN:
			return "2G";
		case TelephonyManager.NETWORK_TYPE_UMTS:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
		case TelephonyManager.NETWORK_TYPE_HSDPA:
		case TelephonyManager.NETWORK_TYPE_HSUPA:
		case TelephonyManager.NETWORK_TYPE_HSPA:
		case TelephonyManager.NETWORK_TYPE_HSPAP:
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			return "3G";
		case TelephonyManager.NETWORK_TYPE_LTE:
			return "4G";
		case TelephonyManager.NETWORK_TYPE_NR:
			return "5G";
		default:
			return "MOBILE";
		}
	}

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns null both when the service is missing and when there is no active network; the
		// three callers treat both cases as no network.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/** The name of the mobile operator, "" when there is none. */
	public static String getOperatorName(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String name = tm == null ? null : tm.getNetworkOperatorName();
		// Never returns null, so callers can append the result to text directly.
		return name == null ? "" : name;
	}

	/**
	 * Reads the screen size into Constants and stores it in the preferences: "screen" as
	 * "width*height" (sent with every request), "screen_width" and "screen_height" in pixels.
	 */
	public static void getScreenDensity(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The Constants fields are static and set on every call, so the latest call wins, for
		// example after a rotation.
		Constants.SCREEN_WIDTH = dm.widthPixels;
		Constants.SCREEN_HEIGHT = dm.heightPixels;
		Constants.SCREEN_DENSITY = dm.density;
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
		editor.putString("screen", dm.widthPixels + "*" + dm.heightPixels);
		editor.putInt("screen_width", dm.widthPixels);
		editor.putInt("screen_height", dm.heightPixels);
		// commit writes synchronously on the calling thread before returning.
		editor.commit();
	}

	/** The screen size in dip, as "widthxheight", for the web pages' user agent. */
	public static String getScreenDip(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Converts pixels to dip and rounds each side: 1080x1920 at density 3 gives "360x640".
		return Math.round(dm.widthPixels / dm.density) + "x" + Math.round(dm.heightPixels / dm.density);
	}

	/** The default scale of a web page: screen pixels per dip. */
	public static float getXScalse(Context context) {
		// Returns the display density, for example 2.0 on a 2x screen, so a page scales one CSS
		// pixel to one dip.
		return context.getResources().getDisplayMetrics().density;
	}
}
