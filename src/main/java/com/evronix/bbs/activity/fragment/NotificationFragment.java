/*
 * Shows a paged, pull-to-refresh list of notifications loaded 20 at a time. getHttpData sends the
 * current pageIndex and advances it. The network reply arrives on httpHander, which sends what 1
 * to handerSuccess and handles what -1 by stepping the page back. Valid data flows through
 * onHttpSuccess to homeResponeInit, which rebuilds or extends productArray and refreshes the
 * adapter. The methods share pageIndex, isMoreData and isShowLoading, and every path ends in
 * onLoad to stop the list's header and footer animations. The host must be a BaseActivity, and a
 * NewsActivity for the notice count in the title.
 */
package com.evronix.bbs.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.evronix.bbs.R;
import com.evronix.bbs.activity.BaseActivity;
import com.evronix.bbs.activity.NewsActivity;
import com.evronix.bbs.adapter.NotificationAdapter;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.model.NotificationBean;
import com.evronix.bbs.request.NotificationRequest;
import com.evronix.bbs.response.BaseResponse;
import com.evronix.bbs.response.NotificationResponse;
import com.evronix.bbs.response.data.NotificationData;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.ToastUtil;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.widget.WidgetHttpLoadView;
import com.evronix.bbs.widget.grid.pulllistview.LaMaListView;
import com.evronix.bbs.widget.grid.pulllistview.LaMaViewFooter;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
public class NotificationFragment extends BaseFragment {
    /**
     * Host activity assigned in onAttach; its dialog, httpView, imageLoader and mApplication are
     * read everywhere, so nothing here works before onAttach.
     */
    private BaseActivity mActivity;
    private View fragment_View;
    /**
     * 缓存数据
     */
    private NotificationResponse notifResponse;
    private NotificationData listData;
    /**
     * All notification rows loaded so far; emptied when page 1's reply arrives and given to the
     * adapter in full after each append.
     */
    private List<NotificationBean> productArray;
    protected WidgetHttpLoadView httpView;
    private LaMaListView hostProcict_list;
    private FrameLayout fl_data_content;
    private LinearLayout ll_nodata_view;

    /**
     * Allows the blocking dialog only for the first request; getHttpData clears it on every call.
     */
    private boolean isShowLoading = true;
    private NotificationAdapter notifAdapter;
    /**
     * Page to request next, starting at 1. It is post-incremented on send, so during reply
     * handling it is one greater than the page requested.
     */
    private int pageIndex = 1;
    /**
     * Set false by an empty page so later load-more pulls make no request; a non-empty first-page
     * reply sets it true again.
     */
    private boolean isMoreData = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first page request once the activity exists, since the request reads the
        // activity's dialog and network state.
        getHttpData();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that is not a BaseActivity makes this cast throw ClassCastException.
        mActivity = (BaseActivity) activity;
        httpView = mActivity.httpView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null parent means the container's layout params are not applied to the inflated root.
        fragment_View = LayoutInflater.from(mActivity).inflate(R.layout.activity_other_main, null);
        fl_data_content = (FrameLayout) fragment_View.findViewById(R.id.fl_data_content);
        ll_nodata_view = (LinearLayout) fragment_View.findViewById(R.id.ll_nodata_view);
        initPullToRefreshListView();
        return fragment_View;
    }

    private void initPullToRefreshListView() {
        // 得到控件
        hostProcict_list = (LaMaListView) fragment_View.findViewById(R.id.hostProcict_list);
        hostProcict_list.setPullLoadEnable(true);
        hostProcict_list.setPullRefreshEnable(true);
        // Image loading is paused both during scrolling and during flings.
        hostProcict_list.setOnScrollListener(new PauseOnScrollListener(mActivity.imageLoader, true, true));
        hostProcict_list.setVerticalScrollBarEnabled(false);
        hostProcict_list.setXListViewListener(new LaMaListView.IXListViewListener() {
            public void onRefresh() {
                Log.i("print", "下拉刷新");
                // Back to page 1; when the reply arrives pageIndex is 2, which makes
                // homeResponeInit clear the old rows.
                pageIndex = 1;
                getHttpData();
            }

            @Override
            public void onLoadMore() {
                // With no more data the footer is just closed and no request is sent.
                if (isMoreData) {
                    getHttpData();
                } else {
                    onLoad();
                }
            }

            @Override
            public void onShowTopView(int firstVisibleItem) {

            }
        });
        hostProcict_list.setOnLookMoreOnClickListener(new LaMaViewFooter.ILookMoreOnClickListener() {
            @Override
            public void onClick() {

            }

        });
        //关闭搜索框功能 false
        hostProcict_list.setHasSearcherFunction(false);
    }

    /*-************************************************网络请求***************************************************************-*/
    public void getHttpData() {
        if (HttpUtil.isNetworkAvailable(mActivity)) {
            // The dialog opens only on the first load and when not already showing. The queued
            // task closes it after 3000 ms if still open, unless homeResponeInit clears the
            // handler's queue first.
            if (mActivity.dialog != null && !mActivity.dialog.isShowing() && isShowLoading) {
                mActivity.dialog.show();
                httpHander.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (!mActivity.isFinishing()) {
                            if (mActivity.dialog != null && mActivity.dialog.isShowing()) {
                                try {
                                    mActivity.dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }, 3000);
            }
            Util.getPreferenceString(mActivity, "index_md_data");
            NotificationRequest request = new NotificationRequest();
            // Example: sends page 1 and leaves pageIndex at 2; failed replies decrement it so that
            // page is requested again.
            request.setPage_no(pageIndex++);
            request.setPage_size(20);
            // The outcome comes back on httpHander as what 1 with a NotificationResponse in obj,
            // or what -1.
            HttpUtil.doPost(mActivity, request.getTextParams(mActivity), new HttpHandler(mActivity, httpHander, request));
        } else {
            // No network: nothing is sent and pageIndex keeps its value; only the status view and
            // list indicators are updated.
            if (httpView != null) {
                httpView.setStatus(2);
            }
            onLoad();
        }
        // Cleared whether or not a request went out, so the dialog can appear on the first call
        // only.
        isShowLoading = false;
    }

    /**
     * 数据返回成功调用
     */
    private void handerSuccess(NotificationResponse webSuccess) {
        // A non-zero code means failure. Code 311 shows a toast, and all other codes are reported
        // through HttpHandler.throwError with the server's message. Code 305 additionally logs the
        // user out.
        if (webSuccess == null || (webSuccess != null && webSuccess.getCode() != 0)) {
            // Rolled back before any reporting, so the next request reuses the page that just
            // failed.
            pageIndex--;
            if (webSuccess.getCode() == 311) {
                ToastUtil.shortToast(mActivity, R.string.cart_no_goods);
            } else {
                HttpHandler.throwError(mActivity, new CustomHttpException(4, webSuccess.getMsg()));
            }
            if (webSuccess.getCode() == 305) {
                mActivity.mApplication.loginOut();
            }
            onLoad();
        } else {
            // The indicators are stopped first; homeResponeInit stops them once more after
            // applying the data.
            onLoad();
            onHttpSuccess(webSuccess);
        }
    }

    /**
     * 各界面初始化数据
     */
    private void onHttpSuccess(BaseResponse webSuccess) {
        if (webSuccess == null) {
            ToastUtil.shortToast(mActivity, "服务器忙");
            onLoad();
        } else {
            homeResponeInit(webSuccess);
        }
    }

    private void homeResponeInit(BaseResponse respone) {
        // Errors in here, including a failed NewsActivity cast, are caught and only stop the list
        // indicators.
        try {
            notifResponse = (NotificationResponse) respone;
            if (notifResponse.getCode() == 0 && notifResponse.getData() != null) {

                if (httpHander != null) {
                    // Clears all pending callbacks and messages, cancelling the 3000 ms dialog
                    // dismiss queued in getHttpData.
                    httpHander.removeCallbacksAndMessages(null);
                }
                listData = notifResponse.getData();
                ll_nodata_view.setVisibility(View.GONE);
                fl_data_content.setVisibility(View.VISIBLE);
                ((NewsActivity) mActivity).setNotifTitle(listData.getCount_notice());
                // The notice count was pushed to the title before this check, so it updates even
                // for an empty page.
                if (listData != null && listData.getList() != null && listData.getList().size() > 0) {
                    // pageIndex is at most 2 only for a first-page reply, which replaces the rows
                    // and re-enables load more; later pages append. Example: a load sends page 2
                    // and leaves pageIndex at 3, so those rows are added after page 1's.
                    if (pageIndex <= 2) {
                        if (productArray != null) {
                            productArray.clear();
                        }
                        isMoreData = true;
                    }
                    if (productArray == null) {
                        productArray = new ArrayList<>();
                    }

                    productArray.addAll(listData.getList());
                    // The adapter is built and attached once; each later page hands over the same
                    // list and notifies.
                    if (notifAdapter == null) {
                        notifAdapter = new NotificationAdapter(mActivity);
                        hostProcict_list.setAdapter(notifAdapter);
                    }
                    notifAdapter.setAdapterdata(productArray);
                    notifAdapter.notifyDataSetChanged();
                } else {
                    // An empty page ends paging and puts the footer in its look-more state.
                    isMoreData = false;
                    hostProcict_list.setIsAllowShowLoadMore(true);
                    hostProcict_list.showLookMore();
                    // The no-data view replaces the list only when the first page is empty; an
                    // empty later page leaves the loaded rows visible.
                    if (pageIndex == 1 || pageIndex == 2) {
                        ll_nodata_view.setVisibility(View.VISIBLE);
                        fl_data_content.setVisibility(View.GONE);
                    }
                }
                onLoad();
            } else {
                ToastUtil.shortToast(mActivity, "服务器忙");
                onLoad();
            }
        } catch (Exception e) {
            onLoad();
            e.printStackTrace();
        }
    }

    private void onLoad() {
        // Runs on every outcome so the header and footer loading states always end.
        hostProcict_list.stopRefresh();
        hostProcict_list.stopLoadMore("");
    }

    /*-************************************************网络请求----end***************************************************************-*/
    public Handler httpHander = new Handler() {
        // Constructed with no Looper argument, the handler uses the looper of the thread that
        // creates the fragment; each message hides the dialog before the what value is checked.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivity.dialog != null && mActivity.dialog.isShowing()) {
                mActivity.dialog.hide();
            }
            switch (msg.what) {
                // Success: sets load view status 0 and sends the response to handerSuccess for its
                // code check.
                case 1:
                    if (httpView != null) {
                        httpView.setStatus(0);
                    }
                    NotificationResponse webSuccess = (NotificationResponse) msg.obj;
                    handerSuccess(webSuccess);
                    break;

                case -1:
                    if (httpView != null) {
                        httpView.setStatus(2);
                    }
                    // Failure: status 2 as when offline, and the page increment from getHttpData
                    // is undone.
                    pageIndex--;
                    onLoad();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void refleshData() {
        // Uses pageIndex unchanged; after a successful load that is the following page, so its
        // rows are appended, not substituted.
        getHttpData();
    }
}
