/*
 * Shows a pull-to-refresh, paged list of search results for keywords taken from the fragment
 * arguments or from setKeywords. getHttpData posts a type-5 request for the page in pageIndex and
 * then advances that counter. The reply arrives on httpHander, which passes successes to
 * handerSuccess and rewinds pageIndex on failure. For code 0, homeResponeInit either replaces the
 * shared productArray (first page) or appends to it, then hands it to the adapter. Each shown
 * outcome ends with onLoad stopping the list's refresh and load-more animations.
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
import com.evronix.bbs.adapter.RecomCircleAdapter;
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

public class CircleListFragment extends Fragment {
    private BaseActivity activity;
    private Handler mHandler;
    protected WidgetHttpLoadView httpView;
    private FrameLayout fl_data_content;
    private LaMaListView hostProcict_list;
    private LayoutInflater inflater;
    private int width;
    private int height;
    private List<BaseBean> productArray;
    private View mMainView;
    private SearchClassfyResponse homeRespone;
    private SearchClassfyData listData;
    ImageButton top_botton;
    /**
     * Holds the next page to send: getHttpData sends the current value and then increments it, and
     * each failed or rejected reply decrements it so the same page is asked for again.
     */
    int pageIndex = 1; // 商品列表请求的页数
    boolean isLoadData = false;
    /**
     * Cleared when a reply brings an empty list and set again when a first page brings items;
     * onLoadMore reads it before requesting.
     */
    boolean isMoreData = true;  //是否有更多数据可加载
    private RecomCircleAdapter recomCircleAdapter;
    private LinearLayout ll_nodata_view;
    private LoadingDialog dialog;
    /**
     * getHttpData clears this after every call, so only the first call can show the loading
     * dialog.
     */
    private boolean isShowLoading = true;
    private String keywords = "";
    private boolean isScroll = false;

    @Override
    public void onAttach(Activity activity) {
        // The host must be a BaseActivity, because its httpView, imageLoader, toast and
        // mApplication fields are used later.
        this.activity = (BaseActivity) activity;
        httpView = this.activity.httpView;
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the list view and keywords are ready before the first page
        // is requested.
        getHttpData();
    }

    public void setKeywords(String keywords){
        this.keywords = keywords;
        // Restarting at page 1 makes homeResponeInit treat the reply as a first page and replace
        // the current items.
        pageIndex = 1;
        getHttpData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageIndex = 1;
        activity.getWindow().setFormat(PixelFormat.RGB_565);
        dialog = new LoadingDialog(activity);
        if(activity == null){
            activity = (BaseActivity) getActivity();
        }
    }

    private void initView(){
        mHandler = new Handler();
        inflater = activity.getLayoutInflater();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        LayoutInflater from = activity.getLayoutInflater();
        inflater = LayoutInflater.from(activity.getApplicationContext());
        initPullToRefreshListView();
    }


    /**
     * @title 初始化下拉listview及listview内容
     */
    private void initPullToRefreshListView() {
        hostProcict_list = (LaMaListView) mMainView.findViewById(R.id.hostProcict_list);
        hostProcict_list.setPullLoadEnable(true);
        hostProcict_list.setPullRefreshEnable(true);
        // Pauses Universal Image Loader while the list is scrolling and while it is flinging.
        hostProcict_list.setOnScrollListener(new PauseOnScrollListener(activity.imageLoader, true, true));
        hostProcict_list.setVerticalScrollBarEnabled(false);
        hostProcict_list.setXListViewListener(new LaMaListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                Log.i("print", "下拉刷新");
                // A pull-down restarts at page 1, so the reply replaces the shown items instead of
                // appending.
                pageIndex = 1;
                getHttpData();
            }
            @Override
            public void onLoadMore() {
                // With no more pages, only the footer spinner is stopped and nothing is requested.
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

        hostProcict_list
                .setOnLookMoreOnClickListener(new LaMaViewFooter.ILookMoreOnClickListener() {
                    @Override
                    public void onClick() {
                    }
                });
        hostProcict_list.setHasSearcherFunction(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.activity_new_main, null);
        initView();
        fl_data_content = (FrameLayout) mMainView.findViewById(R.id.fl_data_content);
        ll_nodata_view = (LinearLayout) mMainView.findViewById(R.id.ll_nodata_view);
        // getArguments must be non-null here; a missing "keywords" entry leaves keywords null for
        // the request.
        keywords = getArguments().getString("keywords");
        return mMainView;
    }

    public Handler httpHander = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is hidden before any result is handled, failures included.
            if(dialog != null && dialog.isShowing()){
                dialog.hide();
            }
            // what 1 carries a SearchClassfyResponse in obj; what -1 is a failed call, which
            // rewinds pageIndex so the failed page is requested again next time.
            switch (msg.what) {
                case 1:
                    if (httpView != null) {
                        httpView.setStatus(0);
                    }
                    SearchClassfyResponse response = (SearchClassfyResponse) msg.obj;
                    handerSuccess(response);
                    break;
                case -1:
                    if (httpView != null) {
                        httpView.setStatus(2);
                    }
                    pageIndex--;
                    onLoad();
                    break;
            }
        };
    };

    /**
     * 根据接口的数据类型，获取数据
     */
    public void getHttpData(){
        if (HttpUtil.isNetworkAvailable(activity)) {
            // A task posted to httpHander also dismisses the dialog after 3000 ms, so it closes
            // even when no reply comes; the task does nothing once the activity is finishing.
            if(dialog != null && !dialog.isShowing() && isShowLoading){
                dialog.show();
                httpHander.postDelayed(new Runnable() {
                    public void run() {
                        if(!activity.isFinishing()){
                            if(dialog != null && dialog.isShowing()){
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }, 3000);
            }
            SearchClassfyRequest request = new SearchClassfyRequest();
            request.setType(5);
            request.setKeywords(keywords);
            // Sends the current page and advances the counter; for example, after a refresh page 1
            // is sent and pageIndex becomes 2.
            request.setPage_no(pageIndex++);
            request.setPage_size(20);
            // httpHander is handed to HttpHandler with the request, and its what codes 1 and -1
            // are handled above.
            HttpUtil.doPost(activity, request.getTextParams(activity), new HttpHandler(activity, httpHander, request), "http://api.forum.example/api/");
        } else {
            // Without a network nothing is sent and pageIndex is unchanged; the load view gets
            // status 2 and the spinners stop.
            if (httpView != null) {
                httpView.setStatus(2);
            }
            onLoad();
        }
        isShowLoading = false;
    }

    /**
     * 处理数据返回的状态
     * @param response
     */
    private void handerSuccess(SearchClassfyResponse response) {
        // Non-zero codes are errors: 311 shows a no-goods toast, and any other code goes through
        // HttpHandler.throwError. Code 305 also logs the user out. The page counter is then
        // rewound so the same page is fetched again.
        if (response != null && response.getCode() != 0 ) {
            if(response.getCode() == 311){
                ToastUtil.shortToast(activity, R.string.cart_no_goods);
            }else{
                HttpHandler.throwError(activity, new CustomHttpException(4, response.getMsg()));
            }
            if (response.getCode() == 305) {
                activity.mApplication.loginOut();
            }
            pageIndex--;
            onLoad();
        } else if (response.getCode() != 0) {
            HttpHandler.throwError(activity, new CustomHttpException(4, response.getMsg()));
            onLoad();
        } else {
            // Code 0: the spinners stop first, then the data is rendered.
            onLoad();
            homeResponeInit(response);
        }
    }

    /**
     * 解析数据
     * @param respone
     */
    private void homeResponeInit(BaseResponse respone) {
        homeRespone = (SearchClassfyResponse) respone;
        if (homeRespone.getCode() == 0 && homeRespone.getData() != null) {
            listData = homeRespone.getData();
                ll_nodata_view.setVisibility(View.GONE);
                fl_data_content.setVisibility(View.VISIBLE);
            if (listData != null && listData.getList() != null
                    && listData.getList().size() > 0) {
                // pageIndex was advanced when the request was sent, so 2 or less means page 1 was
                // just loaded. For example, a refresh sends 1 and leaves pageIndex at 2, so the
                // old items are cleared rather than appended to.
                if (pageIndex <= 2) {
                    if(productArray != null){
                        productArray.clear();
                    }
                    isMoreData = true;
                }
                if(productArray == null){
                    productArray = new ArrayList<BaseBean>();
                }
                // Later pages append, so productArray holds every page loaded since the last
                // first-page reply.
                productArray.addAll(listData.getList());
                // The adapter is created and attached once, on the first non-empty reply, and is
                // reused afterwards.
                if(recomCircleAdapter == null){
                    recomCircleAdapter = new RecomCircleAdapter(activity);
                    hostProcict_list.setAdapter(recomCircleAdapter);
                }
                recomCircleAdapter.getSearchContent(keywords);
                recomCircleAdapter.setAdapterdata(productArray);
                recomCircleAdapter.notifyDataSetChanged();
            } else {
                // An empty page stops further load-more requests; if it was the first page, the
                // no-data view replaces the list.
                isMoreData = false;
                if (pageIndex == 1 || pageIndex == 2) {
                        ll_nodata_view.setVisibility(View.VISIBLE);
                        fl_data_content.setVisibility(View.GONE);
                }
            }
        } else {
            // From handerSuccess the code is always 0 here, so this branch means the reply carried
            // no data object.
            activity.toast.shortToast("服务器忙");
        }
    }
    /**
     * @Title 结束刷新或者加载更多
     */
    private void onLoad() {
        // Stops both the pull-down header and the load-more footer.
        hostProcict_list.stopRefresh();
        hostProcict_list.stopLoadMore("");
    }

    /**
     * 根据接口的数据类型，获取数据
     */
    public void refleshData(){
        // Keeps the current pageIndex, which after a successful load is the page after the last
        // one shown, so this does not restart at page 1.
        getHttpData();
    }
}
