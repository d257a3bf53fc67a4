/*
 * Opens Alibaba SDK trade and login pages from an Activity and reports their results with short
 * toasts. Every public method except logout first calls initWebView, which lazily creates one
 * static WebView and resumes WebView timers before the SDK page opens. Item, URL and cart pages
 * share the same callback shape: a payment-success toast, and a toast only for the
 * query-order-result failure code. After SDK authorisation, showLogin copies the SDK's cookies
 * into the shared WebView cookie store so later web pages see the session.
 */
package com.evronix.bbs.baichuan;

import android.app.Activity;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.login.LoginService;
import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.login.callback.LogoutCallback;
import com.alibaba.sdk.android.session.model.Session;
import com.alibaba.sdk.android.trade.CartService;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.ui.support.WebViewActivitySupport;
import com.alibaba.sdk.android.webview.UiSettings;
import com.evronix.bbs.activity.SystemSettingActivity;
import com.evronix.bbs.util.StringUtil;

import java.util.Map;

public class BaiChuanBusiness {

    /**
     * Created on the first initWebView call with that call's Activity and kept for the whole
     * process; every later call reuses it.
     */
    private static WebView mWebView = null;

    /**
     * 打开链接
     *
     * @param context Activity上下文
     * @param url     链接url
     */
    public static void showPage(final Activity context, String url){
        // An empty url returns before the WebView is touched or the SDK is called, so no page and
        // no toast appear.
        if (StringUtil.isStringEmpty(url)) {
            return;
        }

        // WebView.resumeTimers acts on every WebView in the process, so timers paused elsewhere
        // are running again before the SDK page loads.
        initWebView(context);
        AlibabaSDK.getService(ItemService.class).showPage(context, new TradeProcessCallback() {
            @Override
            public void onPaySuccess(TradeResult tradeResult) {
                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Other failure codes, including a user cancelling, are ignored with no toast.
                if (code == ResultCode.QUERY_ORDER_RESULT_EXCEPTION.code) {
                    Toast.makeText(context, "确认交易订单失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, null,url);
    }

    /**
     * 跳转到宝贝详情
     *
     * @param context     Activity 上下文
     * @param goodsIdStr  宝贝id
     * @param goodsType 宝贝详情类型
     */
    public static void showGoodsDetail(final Activity context, String goodsIdStr, int goodsType) {
        if (StringUtil.isStringEmpty(goodsIdStr)) {
            return;
        }
        initWebView(context);
        // Default settings; it is passed as the UiSettings argument, where showPage passes null.
        UiSettings taeWebViewUiSettings = new UiSettings();
        AlibabaSDK.getService(ItemService.class).showItemDetailByOpenItemId(context, new TradeProcessCallback() {
            @Override
            public void onPaySuccess(TradeResult tradeResult) {
                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (code == ResultCode.QUERY_ORDER_RESULT_EXCEPTION.code) {
                    Toast.makeText(context, "确认交易订单失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, taeWebViewUiSettings, goodsIdStr, goodsType, null);
    }

    /**
     * 跳转到购物车
     *
     * @param context Activity 上下文
     */
    public static void showCart(final Activity context) {
        initWebView(context);
        AlibabaSDK.getService(CartService.class).showCart(context, new TradeProcessCallback() {
            @Override
            public void onPaySuccess(TradeResult tradeResult) {
                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Same code check as the other pages, with a message about opening the cart.
                if (code == ResultCode.QUERY_ORDER_RESULT_EXCEPTION.code) {
                    Toast.makeText(context, "打开购物车失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * 打开订单列表
     *
     * @param context Activity 上下文
     */
    public static void showOrders(final Activity context) {
    	String url = "http://h5.m.taobao.com/mlapp/olist.html?tabCode=all&ttid=2015_utecent_YOUR_APP_KEY%40baichuan_android_1.6.0";
    	// Goes through showPage, so it gets the same empty check, timer resume and callbacks as
    	// any other URL.
    	showPage(context, url);
    }

    /**
     * 免登录授权，并同步登录cookie到WebView
     *
     * @param context Activity 上下文
     */
    public static void showLogin(final Activity context) {
        initWebView(context);
        AlibabaSDK.getService(LoginService.class).showLogin(context, new LoginCallback() {

            @Override
            public void onSuccess(Session session) {
                Toast.makeText(context, "授权成功", Toast.LENGTH_SHORT).show();
                // Existing WebView cookies are wiped before the copy, so cookies from an earlier
                // session cannot mix with the new one; the sync pushes the removal to storage
                // first.
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
                Map<String, String[]> cookieMap = WebViewActivitySupport.getInstance().getCookies();
                // Each key may carry several cookie strings, and each one is set under that key.
                for (Map.Entry<String, String[]> entry : cookieMap.entrySet()) {
                    for (String cookie : entry.getValue()) {
                        CookieManager.getInstance().setCookie(entry.getKey(), cookie);
                        System.out.println("key: " + entry.getKey());
                    }
                }
                // A second sync persists the newly copied cookies.
                CookieSyncManager.getInstance().sync();
            }

            // A failed authorisation changes nothing: no toast and no cookie changes.
            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 退出登录
     *
     * @param context Activity 上下文
     */
    public static void logout(final Activity context) {
        // Unlike the other methods, logout does not call initWebView.
        AlibabaSDK.getService(LoginService.class).logout(context, new LogoutCallback() {
            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(context, "退出淘宝失败:" + msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess() {
                Toast.makeText(context, "退出淘宝成功", Toast.LENGTH_SHORT).show();
                // Only a SystemSettingActivity hides its logout item; any other caller just gets
                // the toast.
                if(context instanceof SystemSettingActivity){
                	((SystemSettingActivity)context).showLogoutTaobaoItem(false);
                }
            }
        });
    }

    //初始化淘宝webview
    private static  void  initWebView(Activity context){
        // Any exception is swallowed; if construction fails, mWebView stays null and the next call
        // tries again.
        try {
            if(mWebView == null){
                mWebView = new WebView(context);
            }
            mWebView.resumeTimers();
        }catch(Exception e){
        }

    }

    //将字符串转换为long，失败时返回0
    private static long  convertStr2long(String value){
       // Returns 0 when parsing fails, so null, "12a" or a number beyond the long range all give
       // 0, while "42" gives 42.
       long result = 0;
        try{
           result = Long.parseLong(value);
        }catch (Exception e){

        }
        return result;
    }
}
