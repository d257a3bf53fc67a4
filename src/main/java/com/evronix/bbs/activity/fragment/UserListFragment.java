/*
 * Shows a paged, pull-to-refresh list of matching users fetched with a type-3
 * SearchClassfyRequest. getHttpData posts the request for pageIndex and advances it. httpHander
 * receives the reply, hides the loading dialog and passes a success through handerSuccess to
 * homeResponeInit. That method fills productArray and a UserListAdapter that is created on first
 * use. Refresh, load-more and setKeywords all share pageIndex, isMoreData and productArray, and
 * onLoad ends the list's refresh and load-more states once a request settles.
 */
package com.evronix.bbs.activity.fragment;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.evronix.bbs.R;
import com.evronix.bbs.activity.BaseActivity;
import com.evronix.bbs.adapter.UserListAdapter;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.model.BaseBean;
import com.evronix.bbs.request.SearchClassfyRequest;
import com.evronix.bbs.response.BaseResponse;
import com.evronix.bbs.response.SearchClassfyResponse;
import com.evronix.bbs.response.data.SearchClassfyData;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.ToastUtil;
import com.evronix.bbs.widget.LoadingDialog;
import com.evronix.bbs.widget.WidgetHttpLoadView;
import com.evronix.bbs.widget.grid.pulllistview.LaMaListView;
import com.evronix.bbs.widget.grid.pulllistview.LaMaViewFooter;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 用户列表
 */
public class UserListFragment extends Fragment {

    /**
     * Assigned in onAttach, ahead of onCreate, so the dialog and later requests can use it.
     */
    private BaseActivity activity;
    private LoadingDialog dialog;
    private View mMainView;
    private SearchClassfyResponse homeRespone;
    private FrameLayout fl_data_content;
    private SearchClassfyData listData;
    private Handler mHandler;
    private UserListAdapter userListAdapter;
    private LayoutInflater inflater;
    private LaMaListView hostProcict_list;

    private int width;
    private int height;

    ImageButton top_botton;
    /**
     * 页码
     */
    int pageIndex = 1;
    boolean isLoadData = false;

    // 判断是否还有数据
    boolean isMoreData = true;

    /**
     * Turns false at the end of the first getHttpData call, so only that request shows the loading
     * dialog.
     */
    private boolean isShowLoading = true;

    /**
     * Items across all loaded pages: cleared by a first-page response with items, extended by
     * later pages, and given directly to the adapter.
     */
    private List<BaseBean> productArray;

    private LinearLayout ll_nodata_view;
    protected WidgetHttpLoadView httpView;

    @Override
    public void onAttach(Activity context) {
        activity = ((BaseActivity) context);
        // Borrowed from the host activity; every status update first checks it for null.
        httpView = ((BaseActivity) activity).httpView;
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so this first request already uses the keywords argument.
        getHttpData();
    }

    /**
     * Resets paging to 1 and requests at once; the list is replaced only when that response brings
     * items.
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
        this.pageIndex = 1;
        getHttpData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageIndex = 1;
        activity.getWindow().setFormat(PixelFormat.RGB_565);
        dialog = new LoadingDialog(activity);
        if (activity == null) {
            activity = (BaseActivity) getActivity();
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        mHandler = new Handler();
        inflater = activity.getLayoutInflater();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        inflater = activity.getLayoutInflater();

        inflater = LayoutInflater.from(activity.getApplicationContext());
        initPullToRefreshListView();
    }


    private void initPullToRefreshListView() {
        hostProcict_list = (LaMaListView) mMainView.findViewById(R.id.hostProcict_list);
        hostProcict_list.setPullLoadEnable(true);
        hostProcict_list.setPullRefreshEnable(true);
        hostProcict_list.setOnScrollListener(new PauseOnScrollListener(((BaseActivity) activity).imageLoader, true, true));
        hostProcict_list.setVerticalScrollBarEnabled(false);
        // Pull-down restarts at page 1; pull-up fetches the next page while isMoreData holds, and
        // otherwise only stops the footer's spinner.
        hostProcict_list.setXListViewListener(new LaMaListView.IXListViewListener() {
            @Override
            public void onShowTopView(int scrollY) {
            }

            @Override
            public void onRefresh() {
                Log.i("print", "下拉刷新");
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
        });

        hostProcict_list.setOnLookMoreOnClickListener(new LaMaViewFooter.ILookMoreOnClickListener() {

            @Override
            public void onClick() {
            }
        });

        hostProcict_list.setHasSearcherFunction(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Expects hostProcict_list, fl_data_content and ll_nodata_view in this layout; initView
        // needs mMainView set before it looks up the list.
        mMainView = inflater.inflate(R.layout.fragment_user_main, null);
        initView();
        fl_data_content = (FrameLayout) mMainView.findViewById(R.id.fl_data_content);
        ll_nodata_view = (LinearLayout) mMainView.findViewById(R.id.ll_nodata_view);
        // Requires an arguments Bundle, since getArguments() is used without a check.
        keywords = getArguments().getString("keywords");
        return mMainView;
    }

    /**
     * Declared after the methods, but it is set before the first request: onCreateView reads the
     * argument, and onActivityCreated then runs getHttpData.
     */
    private String keywords = "";
    private boolean isScroll = false;

    /**
     * 异步加载数据
     */
    public void getHttpData() {
        // 加载动画显示
        if (HttpUtil.isNetworkAvailable(activity)) {
            // The first request shows the dialog and queues a 3000 ms dismissal on httpHander.
            // homeResponeInit here leaves that queue as is, and the dismissal acts only if the
            // dialog is still showing.
            if (dialog != null && !dialog.isShowing() && isShowLoading) {
                dialog.show();
                // 3秒后关闭加载框
                httpHander.postDelayed(new Runnable() {
                    @Override
                    public void run() {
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
            SearchClassfyRequest request = new SearchClassfyRequest();
            request.setType(3);
            String str = keywords;
            request.setKeywords(str);
            // Sends the current page and leaves pageIndex one higher; for example, page 1 is sent
            // and pageIndex becomes 2, which homeResponeInit reads as a first page.
            request.setPage_no(pageIndex++);
            request.setPage_size(20);
            HttpUtil.doPost(activity, request.getTextParams(activity), new HttpHandler(activity, httpHander, request), "http://forum.example/api/");
        } else {
            if (httpView != null) {
                // Offline: no request is made, pageIndex stays the same, the load view gets status
                // 2 and the spinners stop.
                httpView.setStatus(2);
            }
            onLoad();
        }
        isShowLoading = false;
    }

    public Handler httpHander = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            /** 关闭之前的加载框 */
            if (dialog != null && dialog.isShowing()) {
                // Every reply, success or error, hides the dialog before it is handled.
                dialog.hide();
            }
            switch (msg.what) {
                case 1:
                    // "成功返回数据";
                    if (httpView != null) {
                        httpView.setStatus(0);
                    }
                    SearchClassfyResponse respone = (SearchClassfyResponse) msg.obj;
                    handerSuccess(respone);
                    break;
                case -1:
                    // 错误信息
                    if (httpView != null) {
                        httpView.setStatus(2);
                    }
                    // Steps back the page that getHttpData advanced, with no lower bound, so a
                    // retry asks for the same page.
                    pageIndex--;
                    onLoad();
                    break;
            }

        }
    };

    /**
     * 处理请求结果
     *
     * @param response
     */
    private void handerSuccess(SearchClassfyResponse response) {
        // A non-zero code is treated as an error. 311 shows a fixed string resource, other codes
        // go to HttpHandler.throwError, and 305 also triggers loginOut after the message.
        if (response != null && response.getCode() != 0) {
            if (response.getCode() == 311) {
                ToastUtil.shortToast(activity, R.string.cart_no_goods);
            } else {

                HttpHandler.throwError(activity, new CustomHttpException(4, response.getMsg()));
            }

            // code为305时退出登录
            if (response.getCode() == 305) {
                activity.mApplication.loginOut();

            }
            // Gives back the page advanced in getHttpData so that the failed page is asked for
            // again.
            pageIndex--;
            onLoad();
        } else if (response.getCode() != 0) {
            HttpHandler.throwError(activity, new CustomHttpException(4, response.getMsg()));
            onLoad();
        } else {
            onLoad();
            homeResponeInit(response);
        }
    }


    /**
     * 解析数据
     */
    private void homeResponeInit(BaseResponse respone) {
        homeRespone = (SearchClassfyResponse) respone;
        if (homeRespone.getCode() == 0 && homeRespone.getData() != null) {
            listData = homeRespone.getData();

            ll_nodata_view.setVisibility(View.GONE);
            fl_data_content.setVisibility(View.VISIBLE);
            if (listData != null && listData.getList() != null && listData.getList().size() > 0) {
                // Example: refresh sends page 1 and leaves pageIndex at 2, so the list is cleared
                // and refilled. The next load-more sends page 2 and leaves 3, so its users are
                // appended.
                if (pageIndex <= 2) { // 第一页数据或者是第二页数据
                    if (productArray != null) {
                        productArray.clear();
                    }
                    isMoreData = true;
                }
                if (productArray == null) {
                    productArray = new ArrayList<BaseBean>();
                }
                productArray.addAll(listData.getList());

                // Built and attached once; later pages only pass new keywords and the same growing
                // list, then notify.
                if (userListAdapter == null) {
                    userListAdapter = new UserListAdapter(activity);
                    hostProcict_list.setAdapter(userListAdapter);
                }
                userListAdapter.getSearchContent(keywords);
                userListAdapter.setAdapterdata(productArray);
                userListAdapter.notifyDataSetChanged();

            } else {
                // 判断是否还有数据
                isMoreData = false;
                // 如果是第一页没有数据
                if (pageIndex == 1 || pageIndex == 2) {
                    // No users on the first page swaps the list for the no-data view; an empty
                    // later page only sets isMoreData false, so pull-up stops requesting.
                    ll_nodata_view.setVisibility(View.VISIBLE);
                    fl_data_content.setVisibility(View.GONE);
                }
            }
        } else {
            // Shown for a zero code with no data; the list's states were already stopped in
            // handerSuccess.
            activity.toast.shortToast("服务器忙");
        }
    }

    /**
     * Stops the list's pull-down refresh and load-more footer together; calling it when neither is
     * active is allowed.
     */
    private void onLoad() {
        hostProcict_list.stopRefresh();
        hostProcict_list.stopLoadMore("");
    }

    /**
     * Fetches whatever page pageIndex points to now, without resetting it, so after a load this
     * gets the following page.
     */
    public void refleshData() {
        getHttpData();
    }
}
