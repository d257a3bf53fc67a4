/*
 * Hosts an in-app browser page inside a pull-to-refresh WebView. The title bar and the top-right
 * button are set from the start URL's query, and pages can ask for a photo to be picked and
 * uploaded. onCreate reads the intent extras and appends the user id. It attaches a chrome client
 * for page titles and a view client that records every navigation on loadHistoryUrls, then loads
 * the page with a composed user agent. The back button and back key pop that stack by hand instead
 * of using only the WebView's own history. Photo requests go through showAddPhotoPopWindow,
 * onClick and onActivityResult, then BitmapCompressTask and an upload whose returned path
 * httpUserFace saves, and savehandler reports the result.
 */
package com.evronix.bbs.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.evronix.bbs.R;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.dataanalysis.DataAnalysis;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.listener.UpDateListener;
import com.evronix.bbs.manager.TitleManager;
import com.evronix.bbs.request.SaveBabyRequest;
import com.evronix.bbs.response.BaseResponse;
import com.evronix.bbs.util.FileUtil;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.InJavaScriptLocalObj;
import com.evronix.bbs.util.MD5;
import com.evronix.bbs.util.MMAlert;
import com.evronix.bbs.util.StringUtil;
import com.evronix.bbs.util.ToastUtil;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.util.UtilToast;
import com.evronix.bbs.widget.NoScaleWebView;
import com.evronix.bbs.widget.PullToRefreshBase;
import com.evronix.bbs.widget.PullToRefreshWebview;
import com.umeng.socialize.utils.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Stack;

/**
 * 应用内网页浏览页面
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {

    private static final String APP_CACAHE_DIRNAME = "/webcache";

    /**
     * Start URL from the intent, with user_id appended in onCreate; updateJsInterface compares
     * page hosts against its host, and goBack/onKeyDown check it for "taobao".
     */
    StringBuffer URL = null;

    /**
     * Starts as the "title" extra and is replaced by each page's own title, except on main-page
     * tabs.
     */
    String webtitle = "";

    private PullToRefreshWebview pfv_content;
    private NoScaleWebView mWebView;
    /**
     * Set in onCreate to the most recent instance and used as the context when opening
     * PictureLibraryActivity; being static it is shared by every instance in the process.
     */
    public static WebViewActivity instance;
    String urlLoadId = "";
    private TitleManager manager;
    private View view_line;

    private static final String ASSETS_PATH_PREFIX = "file:///android_asset/";
    private String load_url = "";
    private String fenx = "辣妈汇辣妈节，全场母婴用品直降40%，满199送200！还有1212元大红包等你来抢";
    /**
     * Navigation record kept beside the WebView's history: the start URL is pushed first, then
     * every URL passed to shouldOverrideUrlLoading; goBack and onKeyDown pop it to pick the page
     * to return to.
     */
    private Stack<String> loadHistoryUrls = new Stack<String>();
    private String type = "";
    private String buttonType = "";//右上角按钮类型 ：sendnote-发帖，refresh-刷新，collect-收藏，setting-设置，searchcircle-圈子搜索
    private String circleId = "";
    private String postId = "";
    /**
     * True for the message, find, goodgoods and mine tabs; it hides the back button, keeps the
     * intent title fixed and sends the back key to MainActivity.goHome.
     */
    private boolean isMainPage = false;
    private LinearLayout webview_root;
    private float viewScale = 0;
    private Field scaleField = null;
    /**
     * Screen value cached once per process from HttpUtil.getScreenDip and placed in the user
     * agent.
     */
    private static String viewportStr = "";
    /**
     * MD5 digest built once per process from BbsApplication.iemiCode followed by MD5_FIXED_VALUE;
     * it is the first field of the custom user agent.
     */
    public static String signStr = "";
    /**
     * Appended to the device code before hashing to form signStr.
     */
    public static final String MD5_FIXED_VALUE = "jd8vd9hiuy4tu4vmlv3bgrt1uwkrgton"; //md5 固定值参数
    private boolean isCrop = false; // 是否采用裁剪
    /**
     * Request codes for startActivityForResult; cropImageUri uses the literal 2, so a crop result
     * arrives as GET_IMAGE_VIA_ZOOM.
     */
    protected static final int GET_IMAGE_VIA_SDCARD = 0;
    protected static final int GET_IMAGE_VIA_CAMERA = 1;
    protected static final int GET_IMAGE_VIA_ZOOM = 2;
    protected static final int GET_IMAGE_VIA_SDCARD_NOTCROP = 3;
    protected static final int GET_IMAGE_VIA_CAMERA_NOTCROP = 4;
    private static final int GET_IMAGE_VIA_LIBRARY = 5; //从图片库中获取
    private static final int GET_IMAGE_VIA_LIBRARY_NOTCROP = 6;
    private static final int EDIT_ADDRESS_REQUEST_CODE = 110;

    /**
     * Image the crop and camera paths work on; cropImageUri replaces it with its fixed output
     * file, so the ZOOM case reads the cropped result.
     */
    private Uri imageUri;
    private View phone_view;
    private boolean isForWallPicture = false; //是否是用来设置墙图
    /**
     * Path of the photo to upload, set by the camera branch of onClick before capture and read
     * back in onActivityResult; static, so every instance shares it.
     */
    static String sendPhotoUrl;
    /**
     * Rebuilt by updateTilteAndRightbutton from the showtitle query pair; true unless that pair
     * holds a value other than "true".
     */
    private boolean isShowTitle;
    private Bitmap bitmap;
    private ScrollView mScrollView;

    /**
     * Reads type, url and title from the intent, then builds the page in this order: title bar,
     * WebView settings, clients, cookies, first load, user agent. A missing url shows a toast and
     * finishes before anything else is created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        instance = this;
        type = getIntent().getStringExtra("type");
        String webUrl = getIntent().getStringExtra("url");
        Log.i("print", "NewWebViewActivity       webUrl  =  " + webUrl);
        webtitle = getIntent().getStringExtra("title");
        if (webUrl == null) {
            ToastUtil.shortToast(mContext, R.string.addressedit_data_error);
            finish();
        } else {
            URL = new StringBuffer(webUrl);
            manager = new TitleManager(this);
            view_line = findViewById(R.id.view_line);
            updateTilteAndRightbutton(getQueryString(webUrl)); //根据网址动态设置title显示和更新右上角按钮类型
            // Case-insensitive match, so "Mine" also counts as a main page.
            if ("message".equalsIgnoreCase(type) || "find".equalsIgnoreCase(type) || "goodgoods".equalsIgnoreCase(type)
                    || "mine".equalsIgnoreCase(type)) {
                manager.hideBackButton();
                isMainPage = true;
            }//如果是主页面的webview，将返回键隐藏
            if (!StringUtil.isStringEmpty(webtitle)) {
                manager.setTitleName(webtitle);//设置标题
            }
            manager.setBackgroudColor(getResources().getColor(R.color.title_bar_color));//设置背景色;
            findViewById(R.id.topbar_back_setting).setOnClickListener(new View.OnClickListener() {//返回按钮监听
                @Override
                public void onClick(View v) {
                    goBack();
                }
            });
            pfv_content = (PullToRefreshWebview) findViewById(R.id.pfv_content);
            mWebView = pfv_content.getRefreshableView();
            WebSettings settings = mWebView.getSettings();
            // Form data and passwords are not stored, and network images stay blocked until
            // onPageFinished lifts the block, so text renders before images arrive.
            settings.setSavePassword(false);
            settings.setSaveFormData(false);
            settings.setBlockNetworkImage(true);
            // Must run before the clients below are set and before the first loadUrl, because it
            // turns on JavaScript, adds local_obj and chooses the cache mode.
            initWebView();
            pfv_content.setPullRefreshEnabled(true);
            pfv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NoScaleWebView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<NoScaleWebView> refreshView) {
                    // A pull-down reloads the current page; onPageFinished then calls
                    // onPullDownRefreshComplete to close the refresh header.
                    mWebView.reload();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<NoScaleWebView> refreshView) {
                }
            });
            long userId = mApplication.getUserId_2();
            if (userId > 0) {
                if (!URL.toString().contains("?")) {
                    URL.append("?");
                    URL.append("user_id=" + userId);
                } else {
                    URL.append("&user_id=" + userId);
                }
            }
            WebChromeClient wvcc = new WebChromeClient() {
                // Page titles replace the bar text only on non-main pages and only when non-empty,
                // and webtitle is kept in step.
                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (!isMainPage && !StringUtil.isStringEmpty(title)) {
                        manager.setTitleName(title);
                        webtitle = title;
                    }
                }
            };
            mWebView.setWebChromeClient(wvcc);
            mWebView.setWebViewClient(new WebViewClient() {

                // Shows the loading dialog and records the URL for analytics, for the back stack
                // and for the JS interface check; returning false lets the WebView load the URL
                // itself.
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (!isFinishing() && dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                    load_url = url;
                    DataAnalysis.setWebViewPoint(url);
                    loadHistoryUrls.push(url);
                    updateJsInterface(url);
                    return false;
                }

                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // circle_id and post_id are read from every page that starts; a non-empty
                    // circle id is reported to DataAnalysis, and circleId is later passed to
                    // PostActivity by the sendnote button.
                    circleId = getQueryParamValue(url, "circle_id");
                    if (!StringUtil.isStringEmpty(circleId)) {
                        DataAnalysis.setBuyPoint(WebViewActivity.this, 2, circleId);
                    }
                    postId = getQueryParamValue(url, "post_id");
                }

                // Closes the dialog and the refresh header and allows network images again. It
                // then runs script that hands the page's html markup to local_obj.showSource,
                // which reaches the Java object only while updateJsInterface has it attached.
                public void onPageFinished(WebView view, String url) {
                    if (!isFinishing()) {
                        dialog.dismiss();
                    }
                    pfv_content.onPullDownRefreshComplete();
                    mWebView.getSettings().setBlockNetworkImage(false);
                    view.loadUrl("javascript:window.local_obj.showSource('<head>'+" +
                            "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    // Cookies of the login welcome page are stored under "taobaoCookies" so
                    // synCookies can replay them on later visits.
                    if (url.contains("http://login.m.taobao.com/welcome.htm")) {
                        CookieManager cookieManager = CookieManager.getInstance();
                        String CookieStr = cookieManager.getCookie(url);
                        Util.putPreferenceString(WebViewActivity.this, "taobaoCookies", CookieStr);
                    }
                }
            });
            // Cookies must be in CookieManager before the first loadUrl for that request to send
            // them.
            synCookies(URL.toString());
            // The start URL goes to the bottom of the stack; goBack and onKeyDown treat a stack
            // holding only this entry as the first page.
            loadHistoryUrls.push(URL.toString());
            DataAnalysis.setWebViewPoint(URL.toString());
            mWebView.loadUrl(URL.toString());
            WebSettings webseting = mWebView.getSettings();
            String netinfo;
            // netinfo is "WIFI" on Wi-Fi, otherwise the type string HttpUtil.getNetworkType
            // returns.
            boolean iswifi = HttpUtil.isWifi(this);
            if (iswifi) {
                netinfo = "WIFI";
            } else {
                netinfo = HttpUtil.getNetworkType(this);
            }
            if (StringUtil.isStringEmpty(viewportStr)) {
                viewportStr = HttpUtil.getScreenDip(this);
            }
            if (StringUtil.isStringEmpty(signStr)) {
                String tempData = BbsApplication.iemiCode + MD5_FIXED_VALUE;
                signStr = MD5.getMessageDigest(tempData.getBytes());
            }
            // Fields are joined by "_": "LMHBBS/A_", the sign, the UMENG_CHANNEL meta-data
            // (default "1000"), the version name, the screen value, the network, then the
            // WebView's default agent.
            webseting.setUserAgentString("LMHBBS/A_" + signStr + "_" +
                    Util.getMetaDataValue(this, "UMENG_CHANNEL", "1000") + "_" +
                    Util.getAppVersionName(this) + "_" +
                    viewportStr + "_" +
                    netinfo + "_" +
                    webseting.getUserAgentString());
            findViewById(R.id.topbar_rightbtn_setting).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightButtonOnclicked();
                }
            });
            // 800 ms after the WebView gains focus, setWebviewScale runs on the main thread; a
            // posted Runnable runs on its own and never reaches savehandler.handleMessage, so the
            // dialog logic there does not fire.
            mWebView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        savehandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setWebviewScale(mWebView);
                            }
                        }, 800);
                    }
                }
            });
        }
    }

    /**
     * 取出url中 ? 之后的参数部分
     */
    private String getQueryString(String url) {
        return url.substring(url.indexOf("?") + 1);
    }

    /**
     * 仅在与初始页面同一主机的页面中提供 local_obj 接口
     */
    private void updateJsInterface(String url) {
        // local_obj is attached only for pages whose host equals the start URL's host (ignoring
        // case); any other host, or a URL without one such as "", removes it.
        String host = Uri.parse(url).getHost();
        if (host != null && host.equalsIgnoreCase(Uri.parse(URL.toString()).getHost())) {
            mWebView.addJavascriptInterface(new InJavaScriptLocalObj(this), "local_obj");
        } else {
            mWebView.removeJavascriptInterface("local_obj");
        }
    }

    /**
     * Writes the ratio from HttpUtil.getXScalse into a hidden default-scale field, trying three
     * places in turn: a field directly on WebView, a field on WebView's mZoomManager, then the
     * mZoomManager of the object in mProvider. Each step runs only when the one before finds no
     * such field; other failures are only printed.
     */
    private void setWebviewScale(final WebView v) {
        float mScale = HttpUtil.getXScalse(this);

        try {
            Field defaultScale = WebView.class.getDeclaredField("mDefaultScale");
            defaultScale.setAccessible(true);// 将该成员变量设置为可读写
            defaultScale.setFloat(v, mScale);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            try {
                Field zoomManager = WebView.class.getDeclaredField("mZoomManager");
                zoomManager.setAccessible(true);
                Object zoomValue = zoomManager.get(v);
                Field defaultScale = zoomManager.getType().getDeclaredField("mDefaultScale");
                defaultScale.setAccessible(true);
                defaultScale.setFloat(zoomValue, mScale);

            } catch (SecurityException zoomException) {
                zoomException.printStackTrace();
            } catch (IllegalArgumentException | IllegalAccessException zoomException) {
                e.printStackTrace();
            } catch (NoSuchFieldException zoomException) {
                try {
                    Field mProviderField = WebView.class.getDeclaredField("mProvider");
                    mProviderField.setAccessible(true);
                    Object webviewclassic = mProviderField.get(v);
                    Field zoomManager = webviewclassic.getClass().getDeclaredField("mZoomManager");
                    zoomManager.setAccessible(true);
                    Object zoomValue = zoomManager.get(webviewclassic);
                    Field defaultScale = zoomManager.getType().getDeclaredField("mDefaultScale");
                    defaultScale.setAccessible(true);
                    defaultScale.setFloat(zoomValue, mScale);
                } catch (Exception providerException) {
                    providerException.printStackTrace();
                }
            }
        }
    }

    /**
     * Called by the title bar back button. Clears goBackUrl, then, if the WebView can go back,
     * pops the current entry and takes the next one as the target. Finishes unless the target is
     * on the detail host and does not contain "my_bag.htm", and also finishes when the WebView has
     * no history.
     */
    public void goBack() {
        goBackUrl = "";
        if (URL.toString().contains("taobao") && loadHistoryUrls.size() == 1) {
            finish();
        }
        if (mWebView.canGoBack()) {
            if (!loadHistoryUrls.isEmpty()) {
                // The first pop discards the entry for the page being shown; the second pop gives
                // the page to return to, so a stack [start, A, B] leaves [start] with target A.
                loadHistoryUrls.pop();
            }
            if (!loadHistoryUrls.isEmpty()) {
                goBackUrl = loadHistoryUrls.pop();
            }
            if (goBackUrl.indexOf(urlLoadId) > 5) {
                goBackUrl = "";
                if (!loadHistoryUrls.isEmpty()) {
                    goBackUrl = loadHistoryUrls.pop();
                }
            }
            //不准回到淘宝购物车
            if (goBackUrl.indexOf("http://detail.m.tmall.com") < 0 || goBackUrl.indexOf("my_bag.htm") > 0) {
                finish();
            }
            updateJsInterface(goBackUrl);
            mWebView.loadUrl(goBackUrl);
        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Removes session cookies, then replays the saved cookie string one pair at a time with a
     * domain attribute added. "a=1; b=2" becomes "a=1; Domain=.taobao.com" and " b=2;
     * Domain=.taobao.com", keeping the leading space. Nothing is added when no string was saved.
     */
    public void synCookies(String url) {
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();// 移除
        String cookies = Util.getPreferenceString(mContext, "taobaoCookies");
        if (url != null && cookies != null) {
            String[] arrayStr = cookies.split(";");
            if (arrayStr != null && arrayStr.length > 0) {
                for (String string : arrayStr) {
                    cookieManager.setCookie(url, string + "; Domain=.taobao.com");
                }
            }
        }
        // CookieSyncManager.createInstance at the start is required before getInstance here, or
        // getInstance throws.
        CookieSyncManager.getInstance().sync();
    }

    private void getTbiD(String url) {
        if (url != null) {
            String tempUrl = url.substring(url.indexOf("id=") + 3, url.length());
            int count = tempUrl.indexOf("&");
            if (count > 0) {
                urlLoadId = tempUrl.substring(0, count);
            }
        }

    }

    /**
     * 获取链接中指定参数的值
     */
    private String getQueryParamValue(String url, String paramName) {
        // Finds the first "name=" anywhere in the URL and returns the text up to the next "&" or
        // to the end. "x?circle_id=12&post_id=7" gives "12" for circle_id and "7" for post_id.
        // Empty input or a missing name gives "".
        String value = "";
        if (!StringUtil.isStringEmpty(url) && !StringUtil.isStringEmpty(paramName)) {
            String s = paramName + "=";
            int namelen = s.length();
            int pos = url.indexOf(s);
            if (pos >= 0) {
                String tempUrl = url.substring(pos + namelen, url.length());
                int count = tempUrl.indexOf("&");
                if (count > 0) {
                    value = tempUrl.substring(0, count);
                } else {
                    value = tempUrl;
                }
            }
        }
        return value;
    }

    /**
     * 初始化WebView视图
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // local_obj is attached here without the host check, so the first page (the start URL) has
        // it; later navigations go through updateJsInterface.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(this), "local_obj");
        mWebView.setVerticalScrollBarEnabled(true); // 垂直滚动条
        mWebView.setHorizontalScrollBarEnabled(false);// 水平滚动条
        mWebView.getSettings().setSupportZoom(false);
        mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        WebSettings ws = mWebView.getSettings();
        mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        // An initial scale of 0 leaves the starting zoom to the WebView, which with wide viewport
        // and overview mode fits the page to the screen width.
        mWebView.setInitialScale(0);
        ws.setSupportZoom(false); // 不支持缩放
        ws.setBuiltInZoomControls(false); // 关闭内置的缩放控件
        // Connectivity is checked once when the page is built: online it loads normally, offline
        // it prefers cached copies and only goes to the network when no copy exists.
        if (HttpUtil.isNetworkAvailable(mContext)) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // 开启DOM storage API 功能
        mWebView.getSettings().setDomStorageEnabled(true);
        // Application cache capped at 8 * 1024 * 1024 bytes (8 MB), stored in the app's cache
        // directory.
        mWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);// 缓存最多8M
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        mWebView.getSettings().setAppCachePath(appCachePath);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        // WebView timers are process-wide, and onDestroy pauses them; resuming here undoes a pause
        // left by an instance destroyed earlier.
        mWebView.resumeTimers();
    }

    /**
     * Target URL shared by goBack and onKeyDown; both reset it to "" before popping the stack.
     */
    private String goBackUrl = "";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //单击返回按钮 ，且进入到主页面时跳到首页
            if (isMainPage) {
                MainActivity.goHome();
                return true;
            }
        }
        goBackUrl = "";
        if (URL.toString().contains("taobao") && loadHistoryUrls.size() == 1) {
            return super.onKeyDown(keyCode, event);
        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            if (!loadHistoryUrls.isEmpty()) {
                loadHistoryUrls.pop();
            }
            if (!loadHistoryUrls.isEmpty()) {
                goBackUrl = loadHistoryUrls.pop();
            }
            if (goBackUrl.indexOf(urlLoadId) > 5) {
                goBackUrl = "";
                if (!loadHistoryUrls.isEmpty()) {
                    goBackUrl = loadHistoryUrls.pop();
                }
            }
            // The stack entries are already used up when this test fails, so a later back press
            // starts from the shorter stack.
            if (goBackUrl.indexOf("http://detail.m.tmall.com") >= 0 && goBackUrl.indexOf("my_bag.htm") <= 0) {
                updateJsInterface(goBackUrl);
                mWebView.loadUrl(goBackUrl);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {

            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    public void loadData() {
        mWebView.reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Pauses the JavaScript timers of every WebView in the process, not just this one.
            mWebView.pauseTimers();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void wap_login() {
        if (mApplication.isLogin()) {
            long userId = mApplication.getUserId_2();
            mWebView.loadUrl("javascript:app_login('" + userId + "','" + mApplication.getUserToken() + "')");
        }
    }

    @Override
    public void onBackPressed() {
        // When "getui_back" is set, MainActivity is opened with the cached "newMain_json" as its
        // "data" extra and the flag is cleared; otherwise the page just closes.
        boolean flag = Util.getPreferenceBoolean(this, "getui_back", false);
        if (flag) {
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("data", Util.getPreferenceString(this, "newMain_json"));
            startActivity(intent);
            finish();
            Util.putPreferenceBoolean(this, "getui_back", false);
        } else {
            finish();
        }
    }

    /**
     * Reads "&"-separated pairs by prefix. "showtitle=true" shows the title bar and any other
     * showtitle value hides it. One of five buttontype values sets buttonType and the icon, and
     * unknown values leave it empty; a later pair overrides an earlier one.
     * "showtitle=true&buttontype=refresh" shows the bar with a refresh button. An empty string,
     * such as a URL ending in "?", shows the bar and leaves buttonType untouched.
     */
    private void updateTilteAndRightbutton(String controlStr) {
        if (!StringUtil.isStringEmpty(controlStr)) {
            isShowTitle = true;
            buttonType = "";
            String[] buttons = controlStr.split("&");
            for (int i = 0; i < buttons.length; i++) {
                String buttonStr = buttons[i];
                String value;
                if (buttonStr.startsWith("showtitle")) {
                    value = buttonStr.substring(buttonStr.indexOf("=") + 1);
                    if ("true".equalsIgnoreCase(value)) {
                        isShowTitle = true;
                    } else {
                        isShowTitle = false;
                    }
                } else if (buttonStr.startsWith("buttontype")) {
                    value = buttonStr.substring(buttonStr.indexOf("=") + 1);
                    if ("sendnote".equalsIgnoreCase(value)) {
                        buttonType = "sendnote";//发帖
                        manager.updateRightSettigBtnImg(R.drawable.icon_sendnote);
                    } else if ("refresh".equalsIgnoreCase(value)) {
                        buttonType = "refresh";//刷新
                        manager.updateRightSettigBtnImg(R.drawable.icon_refresh);
                    } else if ("collect".equalsIgnoreCase(value)) {
                        buttonType = "collect";//收藏
                        manager.updateRightSettigBtnImg(R.drawable.icon_collect);
                    } else if ("setting".equalsIgnoreCase(value)) {
                        buttonType = "setting";//设置
                        manager.updateRightSettigBtnImg(R.drawable.icon_setting);
                    } else if ("searchcircle".equalsIgnoreCase(value)) {
                        buttonType = "searchcircle";//圈子搜索
                        manager.updateRightSettigBtnImg(R.drawable.icon_show);
                    }
                }
            }

            if (isShowTitle) {
                manager.showTitleBar();
                manager.showBackAndSettingTitle();
                manager.hideRightButton();
                // The right button is shown only when a known buttontype was found, so a page
                // without one has no top-right action.
                if (StringUtil.isStringEmpty(buttonType)) {
                    manager.showOrHideRightSettigBtn(false);
                } else {
                    manager.showOrHideRightSettigBtn(true);
                }
                view_line.setVisibility(View.VISIBLE);
            } else {
                // A hidden bar also hides whatever button was chosen, and the divider under it is
                // removed.
                manager.hideTitleBar();
                view_line.setVisibility(View.GONE);
            }
        } else {
            manager.showTitleBar();
            manager.showBackAndSettingTitle();
            manager.hideRightButton();
        }
    }

    private int convertStringtoInt(String valueStr) {
        int value = 0;
        try {
            value = Integer.parseInt(valueStr);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Acts on buttonType as set by updateTilteAndRightbutton. sendnote passes the circle id from
     * the last page start, which may be "". setting opens another WebViewActivity on the settings
     * page with showtitle=true, so the new instance shows its bar.
     */
    private void rightButtonOnclicked() {
        if ("sendnote".equalsIgnoreCase(buttonType)) {
            Intent Intent1 = new Intent(this, PostActivity.class);
            Intent1.putExtra("cid", circleId);
            startActivity(Intent1);
        } else if ("refresh".equalsIgnoreCase(buttonType)) {
            mWebView.reload();
        } else if ("collect".equalsIgnoreCase(buttonType)) {
            return;
        } else if ("setting".equalsIgnoreCase(buttonType)) {
            Intent Intent1 = new Intent(this, WebViewActivity.class);
            String url = HttpUtil.getHtml5Url("user/settings?showtitle=true");
            Intent1.putExtra("url", url);
            Intent1.putExtra("type", "setting");
            Intent1.putExtra("title", "设置");
            startActivity(Intent1);

        } else if ("searchcircle".equalsIgnoreCase(buttonType)) {
            Intent intent = new Intent(this, SearchclassifyActivity.class);
            intent.putExtra("type", 5);
            startActivity(intent);
        }
    }

    /**
     * 裁剪图片方法实现
     */
    @SuppressLint("SdCardPath")
    private void cropImageUri(Uri uri) {
        // Starts the system crop activity with a 1:1 aspect and its output written to a fixed
        // temp.jpg on the SD card, with no bitmap in the result. Request code 2 equals
        // GET_IMAGE_VIA_ZOOM, so onActivityResult uploads that file.
        imageUri = uri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        imageUri = Uri.parse("file:///sdcard/" + "temp" + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, 2);
    }

    /**
     * 根据uri获取bitmap
     *
     * @param uri
     * @return
     */
    private Bitmap decodeUriAsBitmap(Uri uri) {
        // Returns null when the URI cannot be opened, and also when decoding throws an Error such
        // as running out of memory, after requesting a garbage collection; callers show a "choose
        // again" toast on null.
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Error e) {
            System.gc();
            e.printStackTrace();
        }
        return bitmap;
    }

    public void editAddress() { // 编辑地址
        // The result returns as EDIT_ADDRESS_REQUEST_CODE and reloads the page so it shows the
        // edited address.
        Intent intent = new Intent(this, AddressManageActivity.class);
        startActivityForResult(intent, EDIT_ADDRESS_REQUEST_CODE);

    }

    /**
     * Shows the photo sheet; take-photo, pick-photo and library buttons route to onClick. The flag
     * stored here later decides whether httpUserFace saves a background or an avatar path, and
     * only background pictures get the library option.
     */
    public void showAddPhotoPopWindow(boolean isSetWallPicture) {
        isForWallPicture = isSetWallPicture;
        phone_view = LayoutInflater.from(this).inflate(R.layout.wall_picture_view, null);
        phone_view.findViewById(R.id.btn_take_photo).setOnClickListener(this);
        phone_view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                MMAlert.hideAlert();

            }
        });
        phone_view.findViewById(R.id.btn_pick_photo).setOnClickListener(this);
        if (isForWallPicture) { //墙图才有从图片库中选择
            phone_view.findViewById(R.id.btn_pick_library).setVisibility(View.VISIBLE);
            phone_view.findViewById(R.id.btn_pick_library)
                    .setOnClickListener(this);
            phone_view.findViewById(R.id.view_line_library).setVisibility(View.VISIBLE);
        }
        MMAlert.showAlert(this, null, phone_view);
    }

    /**
     * 选择本地图片获取的处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so cancelled or failed results are ignored.
        if (-1 == resultCode) {
            Bitmap bm;
            switch (requestCode) {
                //相册
                case GET_IMAGE_VIA_SDCARD:
                    bm = decodeUriAsBitmap(data.getData());
                    if (bm == null) {
                        ToastUtil.shortToast(mContext, "请重新选择图片");
                    } else {
                        // Images smaller than 240 px on either side show a toast and close the
                        // page rather than being cropped.
                        if (bm.getHeight() < 240 || bm.getWidth() < 240) {
                            ToastUtil.shortToast(mContext, "图片尺寸过小， 请重新上传！");
                            finish();
                        } else {
                            cropImageUri(data.getData());
                        }
                    }
                    break;
                case GET_IMAGE_VIA_CAMERA:
                    bm = decodeUriAsBitmap(imageUri);
                    if (bm == null) {
                        ToastUtil.shortToast(mContext, "请重新选择图片");
                    } else {
                        if (bm.getHeight() < 240 || bm.getWidth() < 240) {
                            ToastUtil.shortToast(mContext, "图片尺寸过小， 请重新上传！");
                            finish();
                        } else {
                            cropImageUri(imageUri);
                        }
                    }
                    break;
                case GET_IMAGE_VIA_ZOOM:
                    if (imageUri != null) {
                        bm = decodeUriAsBitmap(imageUri);
                        if (bm == null) {
                            ToastUtil.shortToast(mContext, "请重新选择图片");
                        } else {
                            if (bm.getHeight() < 240 || bm.getWidth() < 240) {
                                ToastUtil.shortToast(mContext, "图片尺寸过小， 请重新上传！");
                                finish();
                            } else {
                                // FileUtil.getSDCardState must report the card as usable before
                                // the avatar file is written, otherwise the page closes.
                                if (! FileUtil.getSDCardState()) {
                                    ToastUtil.shortToast(mContext, "储存卡状态不可用");
                                    finish();
                                    return;
                                }
                                File f = null;
                                try {
                                    // The cropped image is compressed into /lmh/avatar/avatar.png
                                    // and that file is uploaded; a non-empty reply is treated as
                                    // the stored image path and passed to httpUserFace.
                                    f = FileUtil.createSDFile("/lmh/avatar/", "avatar.png");
                                    f.createNewFile();
                                    FileUtil.compressImage(imageUri.getPath(), f.getAbsolutePath());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                if (! isFinishing() && dialog != null) {
                                    dialog.show();
                                }
                                HttpUtil.fileUpdate(f, new UpDateListener() {
                                    @Override
                                    public void onSuccess(String content) {
                                        if (dialog != null) {
                                            dialog.hide();
                                        }
                                        if (content != null && (! content.equalsIgnoreCase(""))) {
                                            ToastUtil.shortToast(mContext, "头像上传成功");
                                            if (phone_view != null) {
                                                MMAlert.hideAlert();
                                            }
                                            httpUserFace(content);
                                        }
                                    }

                                    @Override
                                    public void onError(String content) {
                                        if (dialog != null) {
                                            dialog.hide();
                                        }
                                        ToastUtil.shortToast(mContext, "头像上传失败");
                                    }
                                });
                            }
                        }
                    }
                    break;
                case GET_IMAGE_VIA_CAMERA_NOTCROP:
                    // The camera wrote to the path onClick put in sendPhotoUrl before capture, so
                    // the upload reads that file.
                    uploadPhoto(sendPhotoUrl);
                    break;
                case GET_IMAGE_VIA_SDCARD_NOTCROP:
                    try {
                        ContentResolver resolver = getContentResolver();
                        //照片的原始资源地址
                        Uri originalUri = data.getData();
                        //使用ContentProvider通过URI获取原始图片
                        MediaStore.Images.Media.getBitmap(resolver, originalUri);
                        // The picked content URI is turned into a file path through the MediaStore
                        // DATA column; a null path shows a toast and uploads nothing.
                        String[] proj = { MediaStore.Images.Media.DATA };
                        Cursor cursor = managedQuery(originalUri, proj, null, null, null);
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        sendPhotoUrl = cursor.getString(column_index);
                        if (sendPhotoUrl == null) {
                            ToastUtil.shortToast(mContext, "请重新选择图片");
                            break;
                        }
                        uploadPhoto(sendPhotoUrl);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtil.shortToast(mContext, "请重新选择图片");
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.shortToast(mContext, "请重新选择图片");
                    }
                    break;
                case EDIT_ADDRESS_REQUEST_CODE: // 编辑或者选择地址
                    mWebView.reload();
                    break;
                case GET_IMAGE_VIA_LIBRARY: //从图片库中选择
                    break;
                case GET_IMAGE_VIA_LIBRARY_NOTCROP:
                    if (data != null) {
                        // PictureLibraryActivity returns its choice as the "pictureUrl" extra,
                        // which may be an asset URL that BitmapCompressTask handles separately.
                        String picUrl = data.getStringExtra("pictureUrl");
                        if (! StringUtil.isStringEmpty(picUrl)) {
                            uploadPhoto(picUrl);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 点击事件的实现
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //相册选取
            case R.id.btn_pick_photo:
                // GET_CONTENT for any openable image type; the request code depends on isCrop,
                // which decides whether the result is cropped before upload.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra("return-data", true);
                intent.setType("image/*");
                if (isCrop) {
                    startActivityForResult(intent, GET_IMAGE_VIA_SDCARD);
                } else {
                    startActivityForResult(intent, GET_IMAGE_VIA_SDCARD_NOTCROP);
                }
                MMAlert.hideAlert();
                break;

            //相机拍照
            case R.id.btn_take_photo:
                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (isCrop) {
                    // The crop path captures into the same fixed temp.jpg that cropImageUri uses
                    // as its output.
                    String IMAGE_FILE_LOCATION = "file:///sdcard/temp.jpg";
                    imageUri = Uri.parse(IMAGE_FILE_LOCATION);
                    intentFromCapture.putExtra("output", imageUri);
                    startActivityForResult(intentFromCapture, GET_IMAGE_VIA_CAMERA);
                } else {
                    //判断存储卡是否可以用，可用进行存储
                    if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {

                        // Without cropping, each photo gets its own file in /lmh/user/, named with
                        // a 14-digit timestamp from "yyyyMMddHHmmss" plus ".jpg"; the path is
                        // stored in sendPhotoUrl for the result handler.
                        String strImgPath = Environment.getExternalStorageDirectory().toString() + "/lmh/user/";
                        String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
                        sendPhotoUrl = strImgPath + fileName;//拍照图片保存路径
                        File out1 = new File(strImgPath);
                        if (!out1.exists()) {
                            out1.mkdirs();
                        }
                        out1 = new File(strImgPath, fileName);
                        Uri u = Uri.fromFile(out1);
                        intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, u);
                        intentFromCapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                        startActivityForResult(intentFromCapture, GET_IMAGE_VIA_CAMERA_NOTCROP);
                    } else {
                        UtilToast.show(this, "SD卡不可用！");
                    }
                }
                MMAlert.hideAlert();
                break;
            case R.id.btn_cancel:
                MMAlert.hideAlert();
                break;
            case R.id.btn_pick_library:
                Intent intent1 = new Intent(instance, PictureLibraryActivity.class);
                startActivityForResult(intent1, GET_IMAGE_VIA_LIBRARY_NOTCROP);
                MMAlert.hideAlert();
                break;
            default:
                break;
        }
    }

    //压缩并上传图片
    public void uploadPhoto(String fileurl) {
        // Compression runs in BitmapCompressTask off the main thread; its onPostExecute then
        // starts the upload.
        new BitmapCompressTask().execute(new String[] { fileurl });

    }

    /**
     * Created as a field, so it is bound to the main thread's looper. Any message first closes the
     * dialog. what 1 carries a BaseResponse: code 0 shows success and reloads the page, any other
     * code or a null response shows failure. what -1 shows failure.
     */
    private Handler savehandler = new Handler() {
        public void handleMessage(final Message msg) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            switch (msg.what) {
                case 1:
                    BaseResponse response = (BaseResponse) msg.obj;
                    try {
                        if (response != null) {
                            int code = response.getCode();
                            if (code == 0) {
                                ToastUtil.shortToast(mContext, "保存成功");
                                mWebView.reload();
                            } else {
                                ToastUtil.shortToast(mContext, "保存失败");
                            }
                        } else {
                            ToastUtil.shortToast(mContext, "保存失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    ToastUtil.shortToast(mContext, "保存失败");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends the uploaded path as the background image when the sheet was opened for a wall
     * picture, otherwise as the avatar; HttpHandler is handed savehandler to report the response
     * to.
     */
    public void httpUserFace(final String user_image) {
        SaveBabyRequest savebabyRequest = new SaveBabyRequest();
        if (isForWallPicture) {
            savebabyRequest.setBackgroud_image_path(user_image);
        } else {
            savebabyRequest.setAvatar_image_path(user_image);
        }
        HttpUtil.doPost(this, savebabyRequest.getTextParams(mContext), new HttpHandler(this, savehandler,
                savebabyRequest));
    }

    /**
     * Shows the dialog, compresses the source image into a thumbnail file on a worker thread, then
     * uploads it; the dialog is hidden by the upload callbacks.
     */
    class BitmapCompressTask extends AsyncTask<String, Integer, File> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (! isFinishing() && dialog != null) {
                dialog.show();
            }
        }

        @Override
        protected File doInBackground(String... params) {
            File file = null;
            try {
                String FileUrl = Environment.getExternalStorageDirectory() + "/lmh/user/thumbnail/";
                File folder = new File(FileUrl);
                if (! folder.exists()) {
                    folder.mkdirs();
                }
                // The thumbnail name is the md5 of the source path, so the same source always maps
                // to the same file under /lmh/user/thumbnail/.
                file = new File(FileUrl + Util.md5(params[0]) + ".jpg");
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String desPath = file.getAbsolutePath();
                String srcPath = params[0];
                // Asset URLs cannot be read as file paths, so the asset is decoded and written as
                // a quality-100 JPEG to walltemp.jpg, and that file becomes the source for
                // compressImages.
                if (srcPath.startsWith(ASSETS_PATH_PREFIX)) { //背景图要特殊处理一下
                    Bitmap tempBitmap = BitmapFactory.decodeStream(mContext.getAssets().open(
                            srcPath.substring(ASSETS_PATH_PREFIX.length())));
                    srcPath = FileUrl + "walltemp.jpg";
                    File tempf = new File(srcPath);
                    if (tempf.exists() || tempf.createNewFile()) {
                        FileOutputStream fos = new FileOutputStream(tempf);
                        tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                        fos.close();
                    }
                }
                FileUtil.compressImages(srcPath, desPath);
                params[0] = FileUrl + "/" + file.getName();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return file;
        }

        @Override
        protected void onPostExecute(File result) {
            super.onPostExecute(result);
            HttpUtil.fileUpdate(result, new UpDateListener() {
                @Override
                public void onSuccess(String content) {
                    if (dialog != null) {
                        dialog.hide();
                    }
                    // Only a non-empty reply counts as success; it is used as the image path saved
                    // through httpUserFace, and the photo sheet is closed.
                    if (content != null && (! content.equalsIgnoreCase(""))) {
                        ToastUtil.shortToast(mContext, "图像上传成功");
                        if (phone_view != null) {
                            MMAlert.hideAlert();
                        }
                        httpUserFace(content);
                    }
                }

                @Override
                public void onError(String content) {
                    if (dialog != null) {
                        dialog.hide();
                    }
                    ToastUtil.shortToast(mContext, "图像上传失败");
                }
            });
        }
    }
}
