/*
 * Holds the application's shared state for the whole process and starts its libraries. onCreate
 * records the version name, installs the crash handler, reads the IMEI, configures the image
 * loader, restores a saved login from preferences, starts TalkingData, and starts the Alibaba SDK
 * at most once. The forum login is kept in userId, userName and userToken, and isLogin is
 * recomputed from userId on every getter call. loginOut posts a logout request whose reply reaches
 * savehandler, which finishes every registered Activity and opens LoginActivity on success.
 * Alibaba SDK callbacks keep taobaoIsLogin and taobaoUserId current and report each change to the
 * server.
 */
package com.evronix.bbs.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.session.SessionListener;
import com.alibaba.sdk.android.session.model.Session;
import com.evronix.bbs.activity.LoginActivity;
import com.evronix.bbs.activity.SplashActivity;
import com.evronix.bbs.activity.image.ImageLoaderConfig;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.model.AdvertBean;
import com.evronix.bbs.request.BindTaobaoRequest;
import com.evronix.bbs.request.LogoutRequest;
import com.evronix.bbs.response.BaseResponse;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.ToastUtil;
import com.evronix.bbs.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BbsApplication extends Application {
	public static String TAG = "YingmeiApplication";
	/** 应用单例对象 **/
	private static BbsApplication instance;
	/**
	 * Returns null until onCreate has assigned the instance.
	 */
	public static BbsApplication getInstance() {
		return instance;
	}

	/** 设备IMEI **/
	public static String iemiCode;
	/**
	 * Built without a Looper argument, so it binds to the Looper of the thread that first loads
	 * this class.
	 */
	public static Handler handler = new Handler();
	/**
	 * Stays "-1" if the package lookup in onCreate fails.
	 */
	public static String versions = "-1";
	/**
	 * Static guard, so iniBaiChuanSDK runs at most once per process even if onCreate ran again.
	 */
	private static boolean isInitTbSdk = false;
	public static final int CALL_BACK_TYPE = 3;

	public static final String USER_TOKEN_DEFAULT = "00000000000000000000000000000000"; // 默认用户token
	public static final String IMAGE_CACHE = "evronix_bbs/cache/images/";
	/**
	 * Soft references can be cleared under memory pressure, so a found entry may still return null
	 * from get().
	 */
	public static final Map<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();
	
	/**
	 * Read once when the class loads; BASE_PATH and BASE_IMAGE_CACHE are built from it.
	 */
	public static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	public static final String BASE_PATH = SD_PATH+"/lamahui/";
	public static final String BASE_IMAGE_CACHE = BASE_PATH+"cache/images/";
	
	public static boolean QQ_LOGIN = false;
	public static boolean WEIXIN_LOGIN = false;
	public static boolean SINA_LOGIN = false;

	public int category_id;
	public int sdkInt;
	public List<AdvertBean> listAdvert;
	public List<AdvertBean> listAdvertLimit;
	public List<AdvertBean> listAdvertHome;

	/**
	 * Overwritten by insureLogin on every read, so this flag only matters between a setLogin call
	 * and the next getter.
	 */
	private boolean isLogin = false;// false:未登录，true:登录
	private long userId; // 用户id
	private String userName; // 用户名
	private String userToken; // 用户usertoken
	private boolean isGetErrorInfo = true;// 是否获取异常信息
	private int showType = 2;// 显示方式
	/**
	 * Starts at the time the Application object is built and changes only through setCurrMinus.
	 */
	private long currMinus = System.currentTimeMillis();

	private String version; // 软件版本号

	private int mObserverProcessPid = -1;
	public boolean isappexit = false;
	/**
	 * Activities must register with addActivity and removeActivity themselves; only registered
	 * ones are closed by finishActivity.
	 */
	private List<Activity> activityList = new ArrayList<Activity>();

	public boolean isLoginedForTaobao() {
		// Stays false until the SDK's asynchronous init succeeds and reports a logged-in session.
		return taobaoIsLogin;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("print", "应用启动");
		instance = this;
		try {
			PackageManager pm = this.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
			versions = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}

		// isGetErrorInfo starts true, so the crash handler is always installed.
		if (isGetErrorInfo) {
			Thread.setDefaultUncaughtExceptionHandler(MyExceptionHandler.getInstance(getApplicationContext()));
		}
		iemiCode = Util.getImeiCode(getApplicationContext());
		initImageLoader(getApplicationContext());
		// Login is restored before the SDKs start, so any code they trigger already sees the saved
		// user.
		autoLogion();

		// TalkingData
		TCAgent.LOG_ON = true;
		TCAgent.init(this);
		TCAgent.setReportUncaughtExceptions(true);
		if(!isInitTbSdk) {
			iniBaiChuanSDK();
			isInitTbSdk = true;
		}
	}

	public SharedPreferences getSetting() {
		return PreferenceManager.getDefaultSharedPreferences(this);

	}

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public long getCurrMinus() {
		return currMinus;
	}

	public void setCurrMinus(long currMinus) {
		this.currMinus = currMinus;
	}

	@SuppressWarnings("deprecation")
	private void autoLogion() {
		// 登录信息初始化
		long userId = Util.getPreferenceLong(this, "user_id", -1);
		String userName = Util.getPreferenceString(this, "user_name");
		String userToken = Util.getPreferenceString(this, "user_token");
		// All three values are needed; if any is missing, the fields keep their defaults and
		// isLogin() stays false.
		if (userId > 0 && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userToken)) {
			// 当用户偏好中的登录信息合法时，允许用户直接进入APP
			Util.putPreferenceString(this, "card_id", "");
			setUserId(userId);
			setUserName(userName);
			setUserToken(userToken);
			setLogin(true);
		}
	}

	public static void initImageLoader(Context context) {
		ImageLoaderConfig.initImageLoader(context, IMAGE_CACHE);
	}

	/* get/set 工具 */
	private void insureLogin() {
		// Login is derived only from userId, so after setLogin(true) with userId 0, the next
		// isLogin() still returns false.
		isLogin = userId > 0;
	}

	public long getUserId_2() {
		insureLogin();
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public boolean isLogin() {
		insureLogin();
		return isLogin;
	}

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public String getUserName() {
		insureLogin();
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserToken() {
		insureLogin();
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public void loginOut() {
		LogoutRequest logoutRequest = new LogoutRequest();
		// The reply arrives on savehandler through HttpHandler: what 1 carries a BaseResponse in
		// obj, and what -1 means the request failed.
		HttpUtil.doPost(this, logoutRequest.getTextParams(this), new HttpHandler(this, savehandler,
				logoutRequest));
	}

	private Handler savehandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			BaseResponse response = null;
			switch (msg.what) {
			case 1:
				response = (BaseResponse) msg.obj;
				try {
					// A response code of 0 counts as success; a null response or any other code
					// shows the failure toast.
					if (response != null && response.getCode() == 0) {
						// false closes the registered activities but keeps the process alive, so
						// LoginActivity can start next.
						finishActivity(false);
						Intent intent = new Intent(instance.getApplicationContext(), LoginActivity.class);
						// NEW_TASK is required because the start comes from the Application
						// context, not from an Activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					} else {
						ToastUtil.shortToast(instance.getApplicationContext(), "登出失败");
					}
				} catch (Exception e) {
					// Any exception, such as obj not being a BaseResponse, is only printed.
					e.printStackTrace();
				}
				break;
			case -1:
				ToastUtil.shortToast(instance.getApplicationContext(), "登出失败");
				break;

			default:
				break;
			}
		};

	};

	public void removeActivity(Activity act) {
		activityList.remove(act);
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void finishActivity(boolean isDaoKill) {
		// Closes the newest Activity first; entries are not removed here and stay in the list
		// until each one calls removeActivity.
		for (int i = activityList.size() - 1; i >= 0; i--) {
			Activity temp = activityList.get(i);
			if (temp != null) {
				temp.finish();
			}
		}
		if (isDaoKill) {
			// With isDaoKill true, the process is killed after every Activity is finished.
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		}
	}

	public List<Activity> getActivityList() {
		return activityList;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		switch (level) {
		// Reached when all of the app's UI is hidden; it resets the two stored flags and
		// SplashActivity.geTuiUp, just as onLowMemory does.
		case TRIM_MEMORY_UI_HIDDEN://20
			Log.i("print", "应用退出");
			Util.putPreferenceBoolean(this, "getui_back", false);
			Util.putPreferenceBoolean(this, "getui_flag", false);
			SplashActivity.geTuiUp = false;
			break;
		default:
			break;
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Drops only the image loader's in-memory cache and leaves its disk cache alone.
		ImageLoader.getInstance().clearMemoryCache();
		Util.putPreferenceBoolean(this, "getui_back", false);
		Util.putPreferenceBoolean(this, "getui_flag", false);
		SplashActivity.geTuiUp = false;
	}
	
	/**
     * 初始化百川SDK
     */
    // 百川平台基础SDK初始化，加载并初始化各个业务能力插件
    private boolean taobaoIsLogin = false;
    private String taobaoUserId;
    private void iniBaiChuanSDK() {
    	AlibabaSDK.turnOnDebug();
        int aliSdkIndex = 1;
        // The environment is picked by its position in the enum, so reordering the enum's
        // constants would change which one is used.
        AlibabaSDK.setEnvironment(com.alibaba.sdk.android.Environment.values()[aliSdkIndex]);
        // Init completes later on its own callback; until onSuccess runs, both taobao fields keep
        // their defaults.
        AlibabaSDK.asyncInit(this, new InitResultCallback() {
            @Override
            public void onSuccess() {
            	final LoginService loginService = AlibabaSDK.getService(LoginService.class);
                // On every state change the current user id and flag are sent to the server; a
                // null session sets the flag false but keeps the last user id.
                loginService.setSessionListener(new SessionListener() {
                    @Override
                    public void onStateChanged(Session session) {
                        // 登录状态变化的回调
                        if (session != null) {
                            taobaoIsLogin = session.isLogin();
                            taobaoUserId = session.getUserId();
                        } else {
                            // 未登录
                            taobaoIsLogin = false;
                        }
                        BindTaobaoRequest.bindTaobaoUser(BbsApplication.this, taobaoUserId, taobaoIsLogin);
                    }
                });
                // The session is read once after the listener is set, so a login that already
                // existed before init is also picked up.
                Session session = loginService.getSession();
                taobaoIsLogin = session.isLogin();
                taobaoUserId = session.getUserId();
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure no listener is set, so the taobao login fields never change for this
                // process.
                Toast.makeText(BbsApplication.this, "百川初始化异常" + message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
