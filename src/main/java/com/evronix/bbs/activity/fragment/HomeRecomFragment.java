/*
 * Drives a paged, pull-to-refresh home feed. A paged home request goes out, and the reply fills
 * list headers (a banner carousel, a two-column grid of index ads and a rotating top-question
 * marquee) and the post or question rows below them. Paging hangs on pageIndex, which getHttpData
 * sends and then increments, so a reply is for the first page when pageIndex is 2, and failure
 * paths decrement it again. Follow, collect and support actions store the tapped row in
 * adapter_position before posting, and their own Handlers update that row when the reply comes
 * back. A broadcast receiver and onActivityResult push counts changed on other screens back into
 * the shared productArray.
 */
package com.evronix.bbs.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evronix.bbs.R;
import com.evronix.bbs.activity.BaseActivity;
import com.evronix.bbs.activity.CircleListActivity;
import com.evronix.bbs.activity.HomePageActivity;
import com.evronix.bbs.activity.LoginActivity;
import com.evronix.bbs.activity.MainActivity;
import com.evronix.bbs.activity.QuestionsActivity;
import com.evronix.bbs.activity.QuesttionDetail;
import com.evronix.bbs.activity.SearchclassifyActivity;
import com.evronix.bbs.activity.WebViewActivity;
import com.evronix.bbs.adapter.HomeMainAdapter;
import com.evronix.bbs.adapter.QuestionsMainAdapter;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.manager.BeandOpenManager;
import com.evronix.bbs.manager.UmengShareManger;
import com.evronix.bbs.model.AdIndexBean;
import com.evronix.bbs.model.BaseBean;
import com.evronix.bbs.model.ProductBean;
import com.evronix.bbs.request.CirCleSupportRequest;
import com.evronix.bbs.request.CollectionRequest;
import com.evronix.bbs.request.HomeMainRequest;
import com.evronix.bbs.request.UserConcernRequest;
import com.evronix.bbs.response.BaseResponse;
import com.evronix.bbs.response.CirCleSupportResponse;
import com.evronix.bbs.response.HomeMainResponse;
import com.evronix.bbs.response.UserConcernResponse;
import com.evronix.bbs.response.data.CirCleSupportResponseData;
import com.evronix.bbs.response.data.HomeMainData;
import com.evronix.bbs.response.data.UserConcernData;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.DensityUtil;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.ToastUtil;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.widget.LamaAdViewPage;
import com.evronix.bbs.widget.LoadingDialog;
import com.evronix.bbs.widget.WidgetHttpLoadView;
import com.evronix.bbs.widget.grid.pulllistview.LaMaListView;
import com.evronix.bbs.widget.grid.pulllistview.LaMaViewFooter;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Expects its host to be a BaseActivity, cast in onAttach, and also a HomePageActivity, for the
 * notice title. Setup is spread over lifecycle calls in order: onAttach stores the activity and
 * its httpView, onCreate builds the loading dialog and registers the receiver, onCreateView
 * inflates the layout and wires the list, and onActivityCreated asks for the first page.
 * getHttpData needs the list to exist, because every failure path calls onLoad.
 */
@SuppressLint("ValidFragment")
public class HomeRecomFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Banner carousel. It is created and added as a list header on the first page that carries
     * banners, then reused; refresh and onDestroy call onFree on it.
     */
    private LamaAdViewPage adPage;
    private View mMainView;
    private View galleryView = null;
    private LinearLayout header_ll = null;
    /**
     * Lets the loading dialog show only for the first getHttpData call; the flag is cleared at the
     * end of every call, whether the dialog showed or not.
     */
    private boolean isShowLoading = true;
    ImageButton top_botton;

    /**
     * 广告图的HorizontalScrollView
     */
    private HorizontalScrollView coupon_home_ad_hv;
    /**
     * Rows behind whichever adapter is active. They are cleared when a first page arrives,
     * appended to for later pages, and edited in place by the receiver and by onActivityResult.
     */
    private List<BaseBean> productArray;
    private BaseActivity activity;
    HomeMainAdapter new_main_adapter;
    private HomeMainResponse homeRespone;
    private LoadingDialog dialog;
    protected WidgetHttpLoadView httpView;
    private ProductBean brandbean;
    private LayoutInflater inflater;
    private LinearLayout ll_message_hint;
    private TextView txt_message_number;
    /**
     * One horizontal row per pair of index ads, sized to the ad count; row m holds ads 2m and
     * 2m+1, so only the first (n+1)/2 slots are filled.
     */
    private LinearLayout[] ad_llayout_array;
    private QuestionsMainAdapter questions_adapter;
    /**
     * Row index shared between a tap and its later reply. The adapter callbacks set it before a
     * request is posted, and the collection, concern and support handlers read it to pick the bean
     * to update, after checking it is below the adapter's data size.
     */
    private int adapter_position;
    /**
     * Taken from the last reply's data and sent back with every home request; it starts as null.
     */
    private String App_cache_secret;
    /**
     * Screen size in pixels, filled in initView and read by getDengBiWidth and getDengBiHeight.
     */
    int width;
    private int height;
    private View circle_view;
    /**
     * Set by cacheDeal when the stored home data matched the server's secret. While it is true, a
     * reply handled at pageIndex 2 leaves the headers untouched.
     */
    private boolean isheadContentSame = false;
    private LinearLayout llayout_top_sort;
    /**
     * Receives the result of the home request: what -1 is a failed request, and what 1 carries a
     * HomeMainResponse. It also runs the delayed dialog dismiss posted in getHttpData.
     */
    public Handler httpHander = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {

            super.handleMessage(msg);
            // Every reply hides the loading dialog first, whatever its outcome.
            if (null != dialog && dialog.isShowing()) {
                dialog.hide();
            }
            switch (msg.what) {
                case -1:// 请求异常
                    if (httpView != null) {
                        httpView.setStatus(2);
                    }
                    // getHttpData already advanced pageIndex when sending, so the failed page is
                    // taken back and the next pull asks for it again.
                    pageIndex--;
                    onLoad();
                    break;
                case 1:// 成功
                    if (httpView != null) {
                        httpView.setStatus(0);
                    }
                    HomeMainResponse baseResponse = (HomeMainResponse) msg.obj;
                    handerSuccess(baseResponse);
                    break;
            }
        }

    };
    /**
     * Copy of the banner list last given to adPage, compared item by item with each new banner
     * list to decide whether the carousel needs new data.
     */
    ArrayList<ProductBean> arr = new ArrayList<ProductBean>();
    /**
     * Handles the reply to the collect toggle sent by Httpcollection.
     */
    private Handler handlercollection = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (null != dialog && dialog.isShowing()) {
                dialog.hide();
            }
            switch (msg.what) {
                case -1:// 请求异常
                    if (httpView != null) {
                        httpView.setStatus(2);
                    }
                    onLoad();
                    break;
                case 1:// 成功
                    if (httpView != null) {
                        httpView.setStatus(0);
                    }
                    UserConcernResponse repsones = (UserConcernResponse) msg.obj;
                    UserConcernData responeData = repsones.getData();

                    // Non-zero codes are reported; code 305 also logs the user out and opens the
                    // login screen with request code 10001.
                    if (repsones.getCode() != 0) {
                        HttpHandler.throwError(activity, new CustomHttpException(4, repsones.getMsg()));
                        if (repsones.getCode() == 305) {
                            BbsApplication.getInstance().loginOut();
                            Intent intent = new Intent(activity, LoginActivity.class);
                            startActivityForResult(intent, 10001);
                        }
                    } else {
                        if (responeData != null) {
                            int is_collection = responeData.getIs_collection();
                            // The server's is_collection is the new state, with 1 meaning
                            // collected, so the toast and the stored row both follow the server
                            // rather than the label that was tapped.
                            if (is_collection == 1) {
                                Toast.makeText(activity, "已收藏", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(activity, "取消收藏", Toast.LENGTH_LONG).show();
                            }
                            // Writes the new state into the row that opened the popup; the size
                            // guard keeps a list that shrank since the tap from being indexed past
                            // its end.
                            if (new_main_adapter != null && (new_main_adapter.getAdaterData() != null && new_main_adapter.getAdaterData().size() > adapter_position)) {
                                BaseBean speciaBean = new_main_adapter.getAdaterData().get(adapter_position);
                                speciaBean.setIs_collection(is_collection);
                                new_main_adapter.notifyDataSetChanged();
                            }

                        }

                    }
                    break;
            }
        }
    };

    /**
     * Values copied from the row the popup was opened for; onClick reads them when one of the
     * popup items is tapped.
     */
    private int followId;
    private int postId;
    private int isConcern;
    /**
     * Handles follow and unfollow replies from HttpPostConcern, whether the request came from the
     * row button or from the popup.
     */
    private Handler handlerConcern = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (null != dialog && dialog.isShowing()) {
                dialog.hide();
            }
            switch (msg.what) {
                case -1:// 请求异常
                    if (httpView != null) {
                        httpView.setStatus(2);
                    }
                    onLoad();
                    break;
                case 1:// 成功
                    if (httpView != null) {
                        httpView.setStatus(0);
                    }
                    UserConcernResponse repsones = (UserConcernResponse) msg.obj;
                    UserConcernData responeData = repsones.getData();

                    if (repsones.getCode() != 0) {
                        HttpHandler.throwError(activity, new CustomHttpException(4, repsones.getMsg()));
                        if (repsones.getCode() == 305) {
                            BbsApplication.getInstance().loginOut();
                            Intent intent = new Intent(activity, LoginActivity.class);
                            startActivityForResult(intent, 10001);
                        }
                    } else {
                        if (responeData != null) {
                            int is_concern = responeData.getIs_concern();
                            if (is_concern == 1) {
                                // Rows of posttype 4 get subscribe wording in the toast and other
                                // types get follow wording, matching the labels the popup shows.
                                if (posttype == 4) {
                                    Toast.makeText(activity, "订阅成功", Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(activity, "关注成功", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                if (posttype == 4) {
                                    Toast.makeText(activity, "取消订阅", Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(activity, "取消关注", Toast.LENGTH_LONG).show();
                                }
                            }
                            if (new_main_adapter != null && (new_main_adapter.getAdaterData() != null && new_main_adapter.getAdaterData().size() > adapter_position)) {
                                BaseBean speciaBean = new_main_adapter.getAdaterData().get(adapter_position);
                                speciaBean.setIs_concern(is_concern);
                                new_main_adapter.notifyDataSetChanged();
                            }

                        }
                    }
                    break;
            }
        }
    };
    /**
     * Handles like replies from HttpPostSupport. Unlike the other handlers, it ignores msg.what
     * and the dialog, and it does nothing for a reply that has no data.
     */
    private Handler handlerSupport = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            CirCleSupportResponse response = (CirCleSupportResponse) msg.obj;
            if (response != null && response.getData() != null) {
                CirCleSupportResponseData responseData = response.getData();

                if (responseData == null) {
                    HttpHandler.throwError(activity, new CustomHttpException(1, response.getMsg()));
                    return;
                }

                if (response.getCode() != 0) {
                    HttpHandler.throwError(activity, new CustomHttpException(4, response.getMsg()));
                    if (response.getCode() == 305) {
                        BbsApplication.getInstance().loginOut();
                        Intent intent = new Intent(activity, LoginActivity.class);
                        startActivityForResult(intent, 10001);
                    }
                } else {
                    if (new_main_adapter != null && (new_main_adapter.getAdaterData() != null && new_main_adapter.getAdaterData().size() > adapter_position)) {
                        // The row is cast to ProductBean. Both the new like state and the new
                        // count come from the server, not from a local increment.
                        ProductBean japanBean = (ProductBean) new_main_adapter.getAdaterData().get(adapter_position);
                        japanBean.setIs_support(responseData.getIs_support());
                        japanBean.setSupport_count(responseData.getSupport_count());
                        new_main_adapter.notifyDataSetChanged();
                    }
                }
            }
        }

    };

    private LaMaListView hostProcict_list;

    private HomeMainData listData;

    /**
     * Page size used to work out the total page count. getHttpData also sends 20, and the two must
     * agree for the last-page check to hold.
     */
    private int pageNum = 20;
    /**
     * Broadcast action this fragment listens for; the same string is handed to HomeMainAdapter.
     */
    private final String MAIN_ACTION = "action_main_update_recom";
    private ReceiveBroadCast receiveBroadCast;
    View sale_spike = null;
    private boolean isScroll = false;
    /**
     * Next page number to request, starting at 1; getHttpData sends it and then increments it.
     */
    int pageIndex = 1;
    boolean isLoadData = false;
    /**
     * Whether onLoadMore may fetch another page. It is reset to true on each first page and
     * cleared when a page has no rows or the last page has been reached.
     */
    boolean isMoreData = true;

    /**
     * Request code whose results adjust reply and support counts in onActivityResult.
     */
    final int REQUEST_CODE = 1;

    /**
     * 首页广告布局
     */
    private LinearLayout ad_llayout;
    /**
     * Header holding the rotating top-question text. It is added once and removed when a first
     * page has no top questions.
     */
    private View top_marquee;
    private TextView txt_top_marquee;
    private Animation loadAnimation_out;
    private Animation loadAnimation_in;

    /**
     * Posts the home request for the current pageIndex, with the result going to httpHander.
     * Example: after a refresh sets pageIndex to 1, this sends page_no 1 and leaves pageIndex at
     * 2; the next load-more sends 2 and leaves 3.
     */
    public void getHttpData() {
        if (HttpUtil.isNetworkAvailable(activity)) {
            // The dialog shows only on the first call. A dismiss is queued 3 seconds later on
            // httpHander in case no reply hides it, and homeResponeInit clears that queue when
            // data arrives.
            if (dialog != null && !dialog.isShowing() && isShowLoading) {
                dialog.show();

                httpHander.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The finishing check keeps the dismiss from running on a window that is
                        // going away, and the catch absorbs a dismiss that still throws.
                        if (!activity.isFinishing() && dialog != null && dialog.isShowing()) {
                            try {
                                dialog.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, 3000);
            }

            HomeMainRequest homeMainRequest = new HomeMainRequest();
            homeMainRequest.setApp_cache_secret(App_cache_secret);
            homeMainRequest.setType(1);
            // Post-increment: the request carries the old value, which is why the reply code
            // compares pageIndex with 2 to mean the first page.
            homeMainRequest.setPage_no(pageIndex++);
            homeMainRequest.setPage_size(20);
            HttpUtil.doPost(activity, homeMainRequest.getTextParams(activity), new HttpHandler(activity, httpHander, homeMainRequest));

        } else {
            // Offline, nothing is sent and pageIndex is not advanced, so only the status view and
            // the list's indicators are reset.
            if (httpView != null) {
                httpView.setStatus(2);
            }
            onLoad();
        }
        // Runs on both branches, so an offline first call also keeps the dialog from showing
        // later.
        isShowLoading = false;
    }

    /**
     * 处理请求缓存的一些数据
     */
    private HomeMainResponse cacheDeal(HomeMainResponse downData) {
        HomeMainResponse returnData = downData;
        // Reset on each call so a match from an earlier call never carries over.
        isheadContentSame = false;
        try {
            if (pageIndex == 2 || pageIndex == 1) {

                String mdapp = Util.getPreferenceString(activity, "index_md_data");
                if (downData.getData() != null && downData.getData().getApp_cache_secret() != null) {
                    String rs = downData.getData().getApp_cache_secret();

                    if (!TextUtils.isEmpty(mdapp) && mdapp.equals(rs)) {

                        String data = Util.getPreferenceString(activity, "index_data");
                        isheadContentSame = true;
                        returnData = new Gson().fromJson(data, HomeMainResponse.class);
                        if (downData != null && downData.getData() != null) {
                            if (downData.getData().getPost_list() != null) {
                                returnData.getData().setPost_list(downData.getData().getPost_list());
                            }
                            if (downData.getData().getCircle_list() != null) {
                                returnData.getData().setCircle_list(downData.getData().getCircle_list());
                            }
                        }
                    }
                    // Saved whether or not the cache matched, so the stored copy always pairs with
                    // the secret saved just after it.
                    String ret = new Gson().toJson(returnData);
                    Util.putPreferenceString(activity, "index_data", ret);
                    Util.putPreferenceString(activity, "index_md_data", returnData.getData().getApp_cache_secret());
                }
            }
        } catch (Exception e) {
            returnData = downData;
        }

        return returnData;
    }

    /**
     * Routes the home reply by code. A non-zero code shows a no-goods toast for 311 or the server
     * message otherwise, logs out on 305, and undoes the page advance. Code 0 stops the refresh
     * indicators and passes the reply to onHttpSuccess.
     */
    private void handerSuccess(HomeMainResponse baseResponse) {
        if (baseResponse != null && baseResponse.getCode() != 0) {
            if (baseResponse.getCode() == 311) {
                // 没有找到
                ToastUtil.shortToast(activity, R.string.cart_no_goods);
            } else {
                HttpHandler.throwError(activity, new CustomHttpException(
                        4, baseResponse.getMsg()));
            }
            // Checked apart from the 311 test, so a 305 still shows the server message from the
            // branch above before the logout.
            if (baseResponse.getCode() == 305) {
                activity.mApplication.loginOut();
            }
            // As with a failed request, the page that returned an error code is asked for again
            // next time.
            pageIndex--;
            onLoad();
        } else if (baseResponse.getCode() != 0) {
            HttpHandler.throwError(activity, new CustomHttpException(
                    4, baseResponse.getMsg()));
            onHttpErroe();
            onLoad();
        } else {
            onLoad();
            onHttpSuccess(baseResponse);
        }
    }

    /**
     * Stores the host as BaseActivity before super runs, so a host of any other type fails right
     * at attach time; httpView is the host's shared status view.
     */
    @Override
    public void onAttach(Activity activity) {

        this.activity = (BaseActivity) activity;
        httpView = ((BaseActivity) this.activity).httpView;
        super.onAttach(activity);
    }

    /**
     * A null reply only shows a busy toast; all the parsing happens in homeResponeInit.
     */
    private void onHttpSuccess(BaseResponse baseResponse) {
        if (baseResponse == null) {
            ToastUtil.shortToast(activity, "服务器忙");
            onLoad();
        } else {

            homeResponeInit(baseResponse);

        }
    }

    /**
     * Applies one page of home data. For a first page (pageIndex at most 2 after the send) it
     * shows the new-message hint, rebuilds the banner, index-ad and marquee headers, and clears
     * the old rows. Every page then appends its posts or questions and updates isMoreData.
     */
    private void homeResponeInit(BaseResponse respone) {
        try {
            homeRespone = (HomeMainResponse) respone;
            if (homeRespone.getCode() == 0) {
                if (homeRespone.getData() != null) {

                    if (httpHander != null) {
                        // Drops the pending 3-second dialog dismiss, and any other queued message
                        // on httpHander, now that data has arrived.
                        httpHander.removeCallbacksAndMessages(null);
                    }

                    listData = homeRespone.getData();

                    if (pageIndex <= 2) {
                        // Example: with new_message 3, the hint shows the formatted count and
                        // hides itself one second later.
                        if (listData.getNew_message() > 0) {
                            ll_message_hint.setVisibility(View.VISIBLE);
                            txt_message_number.setText(String.format(getResources().getString(R.string.question_update_number),listData.getNew_message()));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ll_message_hint.setVisibility(View.GONE);
                                }
                            }, 1000);
                        } else {
                            ll_message_hint.setVisibility(View.GONE);
                        }
                    }

                    // A null secret keeps the previous one, so the next request still sends the
                    // last known value.
                    if (listData.getApp_cache_secret() != null) {
                        App_cache_secret = homeRespone.getData().getApp_cache_secret();
                    }


                    ((HomePageActivity) activity).setNewsTitle(listData.getTotal_notice_message());

                    //.出现广告 头部添加header
                    if (pageIndex == 1 || pageIndex == 2 && !isheadContentSame) {
                        // The enclosing check groups as pageIndex == 1, or pageIndex == 2 with
                        // isheadContentSame false, because && binds tighter than ||. A banner list
                        // that is null or empty leaves the existing carousel as it is.
                        if (listData != null && listData.getBanner() != null && listData.getBanner().size() > 0) {
                            // The first time, the carousel becomes a header and arr takes a copy
                            // of the banners.
                            if (adPage == null) {
                                adPage = new LamaAdViewPage(activity);
                                adPage.setActivity(activity);
                                adPage.hideHDItem();
                                hostProcict_list.addHeaderView(adPage);
                                // 传入数据
                                arr.addAll(listData.getBanner());
                                adPage.setViewData(listData.getBanner());
                                adPage.startCarousel();
                            } else {
                                // When the size is the same, items are compared in order with
                                // equals. The first mismatch reloads the carousel and replaces
                                // arr; if none differ, the carousel is only restarted.
                                if (arr.size()==listData.getBanner().size()) {

                                    boolean flag=true;
                                    for (int i=0,len=arr.size();i<len;i++){
                                        if(!arr.get(i).equals(listData.getBanner().get(i))){
                                            adPage.setViewData(listData.getBanner());
                                            adPage.startCarousel();
                                            arr.clear();
                                            arr.addAll(listData.getBanner());
                                            flag=false;
                                            break;
                                        }

                                    }
                                    if(flag){
                                        adPage.startCarousel();
                                    }

                                } else {
                                    // When the size differs, the carousel gets the new banners and
                                    // arr is emptied, so the next comparison starts from an empty
                                    // copy.
                                    adPage.setViewData(listData.getBanner());
                                    adPage.startCarousel();
                                    adPage.startCarousel();
                                    arr.clear();
                                }
                            }
                        }

                        // Index ads are laid out two per row inside ad_llayout, which is added as
                        // a header once and rebuilt from scratch on every first page.
                        if (listData.getIndex_ad() != null && listData.getIndex_ad().size() > 0) {

                            if (ad_llayout == null) {
                                ad_llayout = new LinearLayout(activity);
                                ad_llayout.setOrientation(LinearLayout.VERTICAL);
                                hostProcict_list.addHeaderView(ad_llayout);
                            }
                            ad_llayout.removeAllViews();
                            // Releases the old row references before allocating a new array the
                            // size of the ad list.
                            if (ad_llayout_array != null && ad_llayout_array.length > 0) {
                                for (int i = 0; i < ad_llayout_array.length; i++) {
                                    ad_llayout_array[i] = null;
                                }
                                ad_llayout_array = null;
                            }
                            ad_llayout_array = new LinearLayout[listData.getIndex_ad().size()];

                            // m is the current row index; it starts at -1 so that the first even i
                            // opens row 0.
                            int m = -1;
                            for (int i = 0; i < listData.getIndex_ad().size(); i++) {
                                // Each even index opens a new row with 15dp side margins: row 0
                                // has a 20dp top and a 15dp bottom, row 1 a 20dp bottom, and later
                                // rows none. Example: 5 ads give rows 0, 1 and 2, holding ads 0-1,
                                // 2-3 and 4.
                                if (i % 2 == 0) {
                                    m++;
                                    float topMargin = 0;
                                    float bottomMargin = 0;
                                    if (m == 0) {
                                        topMargin = 20;
                                        bottomMargin = 15;
                                    } else if (m == 1) {
                                        bottomMargin = 20;
                                    }
                                    ad_llayout_array[m] = new LinearLayout(activity);
                                    LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    layParams.setMargins(DensityUtil.dip2px(activity, 15), DensityUtil.dip2px(activity, topMargin), DensityUtil.dip2px(activity, 15), DensityUtil.dip2px(activity, bottomMargin));
                                    ad_llayout_array[m].setLayoutParams(layParams);
                                    ad_llayout.addView(ad_llayout_array[m]);
                                }
                                View ad_view = LayoutInflater.from(activity).inflate(R.layout.home_ad_layout_view, null);
                                LinearLayout ll_content = (LinearLayout) ad_view.findViewById(R.id.ll_content);
                                // getDengBiWidth(720) scales 720 by width/720, which gives the
                                // full screen width; each cell takes half of what is left after
                                // two 15dp margins. Example: with width 1080 and 15dp converting
                                // to 45px, the cell is (1080 - 90) / 2 = 495 pixels.
                                int width = (getDengBiWidth(720) - DensityUtil.dip2px(activity, 15) * 2) / 2;
                                ViewGroup.LayoutParams lParams = ll_content.getLayoutParams();
                                lParams.width = width;
                                ll_content.setLayoutParams(lParams);


                                // The ad bean travels on the view tag; AdClickListener reads it
                                // back to decide where to go.
                                ad_view.setTag(listData.getIndex_ad().get(i));


                                TextView txt_ad_title = (TextView) ad_view.findViewById(R.id.txt_ad_title);
                                txt_ad_title.setText(listData.getIndex_ad().get(i).getTitle());

                                ImageView img_ad_url = (ImageView) ad_view.findViewById(R.id.img_ad_url);
                                ((BaseActivity) activity).imageLoader.displayImage(listData.getIndex_ad().get(i).getImage_url(), img_ad_url);

                                TextView txt_ad_content = (TextView) ad_view.findViewById(R.id.txt_ad_content);
                                txt_ad_content.setText(listData.getIndex_ad().get(i).getDescription());

                                TextView txt_no_msg_num = (TextView) ad_view.findViewById(R.id.txt_no_msg_num);
                                // The badge shows only for a positive num, though its text is set
                                // in both cases.
                                if (listData.getIndex_ad().get(i).getNum() > 0) {
                                    txt_no_msg_num.setVisibility(View.VISIBLE);
                                } else {
                                    txt_no_msg_num.setVisibility(View.GONE);
                                }
                                txt_no_msg_num.setText(String.valueOf(listData.getIndex_ad().get(i).getNum()));

                                ad_view.setOnClickListener(new AdClickListener());
                                ad_llayout_array[m].addView(ad_view);
                            }
                        } else {
                            if (ad_llayout != null) {
                                hostProcict_list.removeHeaderView(ad_llayout);
                                ad_llayout = null;
                            }
                        }

                        // The marquee header and its animations are built once. Sending message 1
                        // to handler starts the rotation, which then keeps itself going through
                        // the animation listeners.
                        if (listData.getTop_question() != null && listData.getTop_question().size() > 0) {
                            if (top_marquee == null) {
                                top_marquee = LayoutInflater.from(activity).inflate(R.layout.home_main_top_marquee, null);
                                hostProcict_list.addHeaderView(top_marquee);
                                txt_top_marquee = (TextView) top_marquee.findViewById(R.id.txt_marquee_content);

                                loadAnimation_in = AnimationUtils.loadAnimation(activity, R.anim.top_push_up_in);
                                loadAnimation_out = AnimationUtils.loadAnimation(activity, R.anim.top_push_up_out);
                                loadAnimation_in.setAnimationListener(amimListener_in);
                                loadAnimation_out.setAnimationListener(amimListener_out);
                                handler.sendEmptyMessage(1);
                            }

                            // The listener is set again on every first page. It reads listData at
                            // click time and opens the question handler last recorded in
                            // index_position, after a range check.
                            top_marquee.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listData.getTop_question() == null || index_position >= listData.getTop_question().size()) return;
                                    QuesttionDetail.launch(activity, listData.getTop_question().get(index_position).getQuestion_id());
                                }
                            });
                        } else {
                            // With no top questions, the header is removed and all queued rotation
                            // messages are dropped, which stops the cycle.
                            if (top_marquee != null) {
                                hostProcict_list.removeHeaderView(top_marquee);
                                txt_top_marquee.clearAnimation();
                                handler.removeCallbacksAndMessages(null);
                                top_marquee = null;
                            }
                        }
                    }

                    // A first page replaces the rows: the old ones are cleared and further pages
                    // are allowed again.
                    if (pageIndex <= 2) {
                        if (productArray != null) {
                            productArray.clear();
                        }
                        isMoreData = true;
                    }


                    if (productArray == null) {
                        productArray = new ArrayList<BaseBean>();
                    }
                    // Post rows take priority. Questions are used only when the page has no posts,
                    // and a page with neither ends paging.
                    if (listData != null && listData.getPost_list() != null && listData.getPost_list().size() > 0) {
                        productArray.addAll(listData.getPost_list());
                        // The post adapter and its callbacks are created once; both callbacks
                        // store the tapped position in adapter_position before anything is posted.
                        if (new_main_adapter == null) {
                            new_main_adapter = new HomeMainAdapter(activity, MAIN_ACTION);
                            new_main_adapter.setHomeCallBack(new HomeMainAdapter.HomeCallBack() {
                                @Override
                                public void add_concern_follow(int follow_id, int position, String method_name) {

                                    adapter_position = position;
                                    // The row button always sends set_follow_in.
                                    HttpPostConcern(follow_id, "set_follow_in");
                                }

                                @Override
                                public void showPopUpWindow(int position, int follow_id, int postid, String report_url, int post_type, int is_collection, int is_concern) {

                                    // Copies the row's ids, report link and states into fields for
                                    // onClick, then builds the labels: post_type 4 uses subscribe
                                    // wording, other types follow wording, and is_collection 1
                                    // shows the collected label.
                                    adapter_position = position;
                                    posttype = post_type;
                                    followId = follow_id;
                                    postId = postid;
                                    s_report_url = report_url;
                                    isConcern = is_concern;
                                    String s_follow;
                                    if (4 == post_type) {
                                        if (is_concern == 1) {
                                            s_follow = "已订阅";
                                        } else {
                                            s_follow = "订阅";
                                        }
                                    } else {
                                        if (is_concern == 1) {
                                            s_follow = "已关注";
                                        } else {
                                            s_follow = "关注";
                                        }
                                    }

                                    String s_collection;
                                    if (is_collection == 1) {
                                        s_collection = "已收藏";
                                    } else {
                                        s_collection = "收藏";
                                    }
                                    String s_report = "举报";
                                    initPopWindow(s_follow, s_collection, s_report);
                                }
                            });
                            hostProcict_list.setAdapter(new_main_adapter);
                        }
                        new_main_adapter.setAdapterdata(productArray);
                        new_main_adapter.notifyDataSetChanged();
                    } else if(listData != null && listData.getQuestion_list()!=null && listData.getQuestion_list().size()>0){
                        // Questions go into the same productArray, and the question adapter
                        // replaces the list adapter the first time one is needed.
                        productArray.addAll(listData.getQuestion_list());
                        if (questions_adapter == null) {
                            questions_adapter =new QuestionsMainAdapter(activity);
                            hostProcict_list.setAdapter(questions_adapter);
                        }
                        questions_adapter.setAdapterdata(productArray);
                        questions_adapter.notifyDataSetChanged();
                    }else{
                        isMoreData = false;
                    }

                    if (listData != null) {
                        // The total page count is the ceiling of total_count over pageNum.
                        // Example: a total of 45 gives 45 / 20 + 1 = 3 pages; after page 3 is sent
                        // pageIndex is 4, so 4 - 1 >= 3 ends paging. A total of 0 gives 0 pages
                        // and ends paging at once.
                        int total = listData.getTotal_count();
                        int totalPage;
                        if (total % pageNum == 0) {
                            totalPage = total / pageNum;
                        } else {
                            totalPage = total / pageNum + 1;
                        }
                        if ((pageIndex - 1) >= totalPage) {
                            isMoreData = false;
                        }
                    }

                    onLoad();

                } else {
                    // Data missing from a code-0 reply is treated the same as a busy server.
                    ToastUtil.shortToast(activity, "服务器忙");
                    onLoad();
                }
            } else {
                ToastUtil.shortToast(activity, "服务器忙");
                onLoad();
            }
        } catch (Exception e) {
            // An exception while building the page still stops the refresh indicators, so the list
            // does not stay in a loading state.
            onLoad();
            e.printStackTrace();
        }

    }

    /**
     * Posts a collect toggle for post_id, using posttype from the last popup as the collection
     * type; the reply goes to handlercollection.
     */
    private void Httpcollection(final int post_id) {

        CollectionRequest collectionRequest = new CollectionRequest();
        collectionRequest.setCollection_post_id(post_id);
        collectionRequest.setCollection_type(posttype);
        HttpUtil.doPost(activity, collectionRequest.getTextParams(activity), new HttpHandler(activity, handlercollection, collectionRequest));
    }

    /**
     * Posts a follow change for follow_id, where methodName is set_follow_in or set_follow_out;
     * the reply goes to handlerConcern.
     */
    private void HttpPostConcern(int follow_id, String methodName) {
        UserConcernRequest concernRequest = new UserConcernRequest();
        concernRequest.setFollow_id(follow_id);
        concernRequest.setMethodName(methodName);
        HttpUtil.doPost(activity, concernRequest.getTextParams(activity), new HttpHandler(activity, handlerConcern, concernRequest));
    }

    /**
     * Posts a like toggle for post_id; the reply goes to handlerSupport, which reads
     * adapter_position to find the row.
     */
    private void HttpPostSupport(int post_id) {
        CirCleSupportRequest supportRequest = new CirCleSupportRequest();
        supportRequest.setPost_id(post_id);
        HttpUtil.doPost(activity, supportRequest.getTextParams(activity), new HttpHandler(activity, handlerSupport, supportRequest));
    }

    /**
     * Ends both the pull-down refresh and the load-more indicators; each reply path and failure
     * path ends up here.
     */
    private void onLoad() {
        hostProcict_list.stopRefresh();
        hostProcict_list.stopLoadMore("circle");
    }

    /**
     * Opens the target of a tapped index ad by its type: 3 opens a circle whose id is ad_key, 6
     * switches the main tab to 2, and 7 opens the question list with ad_key as question_type.
     * Other types do nothing.
     */
    public class AdClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            final AdIndexBean adIndexBean = (AdIndexBean) arg0.getTag();

            switch (adIndexBean.getType()) {
                case 3:
                    //3-圈子详情跳转
                    int circleId = 0;
                    try {
                        // An ad_key that is not a number leaves circleId at 0, and the circle
                        // screen still opens.
                        circleId = Integer.parseInt(adIndexBean.getAd_key());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    CircleListActivity.launch(activity, circleId);
                    break;
                case 6:
                    MainActivity.setCurrentTab(2);
                    break;
                case 7:
                    //问答
                    Intent intent = new Intent(activity, QuestionsActivity.class);
                    try {
                        // Here a bad ad_key breaks out before startActivity, so nothing opens.
                        intent.putExtra("question_type", Integer.valueOf(adIndexBean.getAd_key()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                    startActivity(intent);
                    break;
            }


        }
    }

    /**
     * Opens the circle list for the circle_id of the ProductBean stored in the view's tag.
     */
    public class ImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            final ProductBean adBean = (ProductBean) arg0.getTag();
            CircleListActivity.launch(activity, adBean.getCircle_id());
        }
    }

    /**
     * Receives MAIN_ACTION broadcasts. A non-null delete extra reloads from page 1; otherwise the
     * extras carry new counts and states for one row.
     */
    public class ReceiveBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String isDelete = intent.getStringExtra("delete");
            if (isDelete != null) {
                pageIndex = 1;
                getHttpData();
                return;
            }
            // Missing extras default to 0, so an absent position updates the first row and absent
            // counts write zeros.
            int position = intent.getIntExtra("position", 0);
            int fav_count = intent.getIntExtra("prase_num", 0);
            int evaluate = intent.getIntExtra("comment_num", 0);
            int is_concern = intent.getIntExtra("is_concern", 0);
            int s_collection = intent.getIntExtra("is_collection", 0);

            // Counts are written into productArray first, then the follow and collection states
            // through the adapter's data, each behind its own bounds check.
            if (new_main_adapter != null && productArray != null && position < productArray.size()) {
                ((BaseBean) productArray.get(position)).setSupport_count(fav_count);
                ((BaseBean) productArray.get(position)).setReply_count(evaluate);
                new_main_adapter.setAdapterdata(productArray);
                new_main_adapter.notifyDataSetChanged();
            }

            if (new_main_adapter != null && (new_main_adapter.getAdaterData() != null && new_main_adapter.getAdaterData().size() > position)) {
                BaseBean speciaBean = new_main_adapter.getAdaterData().get(position);
                speciaBean.setIs_concern(is_concern);
                speciaBean.setIs_collection(s_collection);
                new_main_adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Hands url to whatever app can view it; a null url does nothing.
     */
    private void openWeb(String url) {

        if (null == url)
            return;
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);

    }

    /**
     * Keeps the bean given at construction and opens its page through BeandOpenManager on click.
     */
    public class openbandListener implements View.OnClickListener {

        ProductBean advbean;

        public openbandListener(ProductBean bean) {
            advbean = bean;
        }

        @Override
        public void onClick(View arg0) {
            BeandOpenManager.openBeandPage(activity, advbean);
        }
    }

    /**
     * Remembers the first visible item while scrolling, and once scrolling stops shows the
     * back-to-top bar only when more than 3 items are above it.
     */
    public class MyScrollListener implements AbsListView.OnScrollListener {
        int firstVisibleItem;

        @Override
        public void onScrollStateChanged(AbsListView arg0, int scrollState) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    if (firstVisibleItem > 3) {
                        llayout_top_sort.setVisibility(View.VISIBLE);
                    } else {
                        llayout_top_sort.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            this.firstVisibleItem = firstVisibleItem;
        }
    }

    /**
     * Scales a length from a 720-wide design to the screen width using integer math. Example: on a
     * 1080-pixel screen, 360 becomes 1080 * 360 / 720 = 540. It returns 0 until initView has set
     * width.
     */
    public int getDengBiWidth(int viewWidth) {
        return width * viewWidth / 720;
    }

    /**
     * Same scaling against a 1280-high design; for example, 640 on a 1920-pixel screen gives 960.
     */
    public int getDengBiHeight(int viewHeight) {
        return height * viewHeight / 1280;
    }

    private void onHttpErroe() {
    }

    /**
     * Resets paging, creates the loading dialog and registers the broadcast receiver, which
     * onDestroy unregisters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageIndex = 1;
        // RGB_565 stores 16 bits per pixel instead of 32 for this window.
        activity.getWindow().setFormat(PixelFormat.RGB_565);
        dialog = new LoadingDialog(activity);
        if (activity == null) {
            activity = (BaseActivity) getActivity();
        }
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(MAIN_ACTION);
        activity.registerReceiver(receiveBroadCast, filter);
    }

    private Handler mHandler;

    /**
     * Reads the screen size, wires the back-to-top button and builds the list. onCreateView calls
     * it after inflating, since every lookup here goes through mMainView.
     */
    private void initView() {
        mHandler = new Handler();
        inflater = activity.getLayoutInflater();

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;

        inflater = activity.getLayoutInflater();
        // The application-context inflater is the one left in the field.
        inflater = LayoutInflater.from(activity.getApplicationContext());

        llayout_top_sort = (LinearLayout) mMainView.findViewById(R.id.llayout_top_sort);
        ImageButton top_botton = (ImageButton) mMainView.findViewById(R.id.top_botton);
        // Jumps to the first list item and hides the bar that holds the button.
        top_botton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hostProcict_list.setSelection(0);
                llayout_top_sort.setVisibility(View.GONE);
            }
        });
        initPullToRefreshListView();
    }

    /**
     * Configures the pull list: pull refresh and load more are on, images pause while scrolling or
     * flinging, a refresh restarts at page 1, and load more fetches only while isMoreData holds.
     */
    private void initPullToRefreshListView() {

        hostProcict_list = (LaMaListView) mMainView.findViewById(R.id.hostProcict_list);
        hostProcict_list.setPullLoadEnable(true);
        hostProcict_list.setPullRefreshEnable(true);
        hostProcict_list.setOnScrollListener(new PauseOnScrollListener(((BaseActivity) activity).imageLoader, true, true));
        hostProcict_list.setVerticalScrollBarEnabled(false);//影藏滚动条
        hostProcict_list.setXListViewListener(new LaMaListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                Log.i("print", "下拉刷新");
                // The carousel is freed before the reload; the next first page restarts it through
                // homeResponeInit.
                if (adPage != null) {
                    adPage.onFree();
                }
                pageIndex = 1;
                getHttpData();
            }

            @Override
            public void onLoadMore() {
                if (isMoreData) {
                    getHttpData();
                } else {
                    onLoad();
                }
            }

            @Override
            public void onShowTopView(int firstVisibleItem) {
                // The list reports its first visible item here, and the back-to-top bar appears
                // past item 10.
                if (firstVisibleItem > 10) {
                    llayout_top_sort.setVisibility(View.VISIBLE);
                } else {
                    llayout_top_sort.setVisibility(View.GONE);
                }
            }
        });
        hostProcict_list.setOnLookMoreOnClickListener(new LaMaViewFooter.ILookMoreOnClickListener() {
            @Override
            public void onClick() {

            }
        });

        // Touch is blocked for the first 3 seconds, then enabled again from mHandler.
        hostProcict_list.setCanTouch(false);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hostProcict_list.setCanTouch(true);
            }
        }, 3000);

        // The search entry opens SearchclassifyActivity with type 2.
        hostProcict_list.setSearchOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(activity, SearchclassifyActivity.class);
                intent1.putExtra("type", 2);
                startActivity(intent1);
            }
        });
    }

    //顶部问题滚动切换
    public Handler handler = new Handler() {
        // Drives the top-question marquee. Message 1 shows the question at index with the in
        // animation and advances index, wrapping to 0 at the end; message 2 plays the out
        // animation. The listeners below chain them: when in ends, 2 follows after 2000 ms, and
        // when out ends, the text is cleared and 1 follows after 500 ms.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {// 切换上
                    // With no questions, the in animation still plays on the current text, so the
                    // cycle keeps going until the header is removed.
                    if (listData == null || listData.getTop_question() == null || listData.getTop_question().size() == 0) {
                        txt_top_marquee.startAnimation(loadAnimation_in);
                        break;
                    }
                    if (index >= listData.getTop_question().size()) {
                        index = 0;
                    }
                    // index_position keeps the question on screen for the header click, since
                    // index is about to point at the next one.
                    index_position = index;
                    txt_top_marquee.setText(listData.getTop_question().get(index).getQuestion_content());
                    txt_top_marquee.startAnimation(loadAnimation_in);
                    index++;
                }
                break;
                case 2: {// 切换下
                    txt_top_marquee.startAnimation(loadAnimation_out);
                }
                break;
            }
        }
    };
    private int index;
    private int index_position;
    private Animation.AnimationListener amimListener_out = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Clearing the text between animations keeps the old question from flashing before the
            // next one is set.
            txt_top_marquee.setText("");
            handler.sendEmptyMessageDelayed(1, 500);
        }
    };
    private Animation.AnimationListener amimListener_in = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            handler.sendEmptyMessageDelayed(2, 2000);
        }
    };

    /**
     * Inflates the home layout without a parent, looks up the message-hint views homeResponeInit
     * uses, and builds the list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.activity_new_main, null);
        ll_message_hint = (LinearLayout) mMainView.findViewById(R.id.ll_message_hint);
        txt_message_number = (TextView) mMainView.findViewById(R.id.txt_message_number);
        initView();
        return mMainView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getHttpData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * On becoming visible, it fills activity if attach has not, and redraws the post rows without
     * fetching anything.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (activity == null)
                activity = (BaseActivity) getActivity();
            if (new_main_adapter != null) {
                new_main_adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Releases what the fragment set up: it cancels a showing dialog, clears the adapter's
     * animated images, frees the carousel and unregisters the receiver registered in onCreate.
     */
    @Override
    public void onDestroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog = null;
        }
        if (new_main_adapter != null) {
            new_main_adapter.cleanAnimImageList();
        }
        if (adPage != null) {
            adPage.onFree();
        }
        if (receiveBroadCast != null) {
            activity.unregisterReceiver(receiveBroadCast);
        }
        super.onDestroy();
    }


    /**
     * Applies a count change for REQUEST_CODE results: resultCode 0 adds count to the row's reply
     * count, and 1 adds it to the support count. Example: a reply count of 5 with count 2 gives 7.
     * position and count default to 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CODE) {
            int position = data.getIntExtra("position", 0);
            int count = data.getIntExtra("count", 0);

            switch (resultCode) {
                case 0:
                    if (new_main_adapter != null) {
                        int commentcount = ((ProductBean) productArray.get(position)).getReply_count();
                        commentcount += count;
                        ((ProductBean) productArray.get(position)).setReply_count(commentcount);
                    }
                    break;
                case 1:
                    if (new_main_adapter != null) {
                        int likecount = ((ProductBean) productArray.get(position)).getSupport_count();
                        likecount += count;
                        ((ProductBean) productArray.get(position)).setSupport_count(likecount);
                    }
                    break;
            }
            // Redraws for every result under REQUEST_CODE, including ones that changed nothing.
            new_main_adapter.setAdapterdata(productArray);
            new_main_adapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private UmengShareManger umengShareManger;

    /**
     * Returns the adapter's share manager when the adapter exists; otherwise it returns the last
     * one fetched, which is null before any fetch.
     */
    public UmengShareManger getShareManger() {
        if (new_main_adapter != null) {
            umengShareManger = new_main_adapter.getUmengShareManger();
        }
        return umengShareManger;
    }

    /**
     * Builds a full-screen popup showing the three given labels, with each label and the dimmed
     * backdrop routed to onClick. Alpha 150 of 255 leaves the backdrop partly see-through, and the
     * empty BitmapDrawable background lets outside touches dismiss the window. It is placed
     * centered using img_home_edit, so the host activity's layout must contain that view.
     */
    private void initPopWindow(String txt_post_type, String collect, String repost) {
        View view = LayoutInflater.from(activity).inflate(R.layout.circle_top_popwindow, null);
        view.getBackground().setAlpha(150);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout ll_popwindow= (LinearLayout) view.findViewById(R.id.ll_popwindow);
        ll_popwindow.setOnClickListener(this);
        TextView txt_focus_subscriber = (TextView) view.findViewById(R.id.txt_top_circle);
        txt_focus_subscriber.setText(txt_post_type);
        txt_focus_subscriber.setOnClickListener(this);
        TextView txt_collect = (TextView) view.findViewById(R.id.txt_out_circle);
        txt_collect.setOnClickListener(this);
        txt_collect.setText(collect);
        TextView txt_report = (TextView) view.findViewById(R.id.txt_window_finish);
        txt_report.setOnClickListener(this);
        txt_report.setText(repost);

        popupWindow.showAtLocation((View) activity.findViewById(R.id.img_home_edit), Gravity.CENTER, 0, 0);
    }

    private int posttype;

    private PopupWindow popupWindow;
    private String s_report_url;

    /**
     * Fetches the page pageIndex currently points at, without resetting it to 1.
     */
    @Override
    public void refleshData() {
        getHttpData();
    }

    /**
     * Every popup tap dismisses the popup first, then acts: the first item flips the follow state
     * based on isConcern, the second toggles collection for postId, the third opens s_report_url
     * in WebViewActivity, and the backdrop only closes.
     */
    @Override
    public void onClick(View arg0) {
        destroyPopwindow();
        switch (arg0.getId()) {
            case R.id.ll_popwindow:
                destroyPopwindow();
                break;
            case R.id.txt_top_circle:
                if (isConcern == 1) {
                    HttpPostConcern(followId, "set_follow_out");
                } else {
                    HttpPostConcern(followId, "set_follow_in");
                }
                break;
            case R.id.txt_out_circle:
                Httpcollection(postId);
                break;
            case R.id.txt_window_finish:

                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", s_report_url);
                activity.startActivity(intent);
                break;
        }
    }
    /**
     * Dismisses only a popup that exists and is showing, so repeated calls do nothing more.
     */
    private void destroyPopwindow() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
