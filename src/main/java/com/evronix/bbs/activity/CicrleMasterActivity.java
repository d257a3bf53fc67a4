/*
 * Shows a paged, pull-to-refresh ranking of users for one circle, with the circle id and in_circle
 * flag taken from the launching intent. loadData posts a CircleMasterRequest for the current
 * pageIndex, and the reply arrives on httppostHander, which passes it to initData. initData
 * compares the reply's obj with the type string sent by loadData ("yes1" for the first load or a
 * retry, "yes" for a refresh, "no" for load more) to decide whether to replace rows or append
 * them. pageIndex, isNoMoreData and the list's refresh state are shared across these steps. Follow
 * taps from adapter rows go through callBack to AddCicle, and httpcommon then updates that row's
 * follow state.
 */
package com.evronix.bbs.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.adapter.CicrleMasterAdapter;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.request.CircleMasterRequest;
import com.evronix.bbs.request.CommentRequest;
import com.evronix.bbs.response.CicleMasterResponse;
import com.evronix.bbs.response.CommentResponse;
import com.evronix.bbs.util.CommentUtils;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.widget.DialogTools;
import com.evronix.bbs.widget.grid.pulllistview.LaMaListViewNew;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

/**
 * 圈子高手
 */
public class CicrleMasterActivity extends BaseActivity implements View.OnClickListener {
	public static final int SPECIAL_REQUEST_CODE = 0;
	private int circle_id;//圈子的分类ID
	private CicrleMasterActivity instance;
	private CicrleMasterAdapter adapter;
	private LaMaListViewNew cicrlelist;
	private LinearLayout c_back;
	private RelativeLayout master_re;
	private ImageView master_head_img;
	private TextView my_rank;//我的排名
	private TextView my_rank_month;//我的月贡献
	private TextView my_bang;//高手规则帮助

	private View vi;

	/**
	 * Both extras are read back in onCreate with 0 as the default, so a caller that leaves them
	 * out gets circle 0 and no personal header.
	 */
	public static void launch(Context activity, int cid, int in_circle) {
		Intent intent = new Intent(activity, CicrleMasterActivity.class);
		intent.putExtra("cid", cid);
		intent.putExtra("in_circle", in_circle);
		activity.startActivity(intent);
	}

	/**
	 * pageIndex holds the next page to request: loadData sends it and then increments it, a failed
	 * reply decrements it, and a refresh resets it to 1.
	 */
	private int pageSize = 20;
	private int pageIndex = 1;
	/**
	 * Set by initData once the last page has been received; onLoadMore then only stops the footer
	 * instead of sending another request.
	 */
	boolean isNoMoreData = false;

	/**
	 * When this is 1, initData fills in the header with the user's own rank and monthly
	 * contribution and makes it visible.
	 */
	private int in_circle = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cicrlemasteractivity);
		circle_id = getIntent().getIntExtra("cid", 0);
		in_circle = getIntent().getIntExtra("in_circle", 0);

		instance = this;
		initView();
	}

	private void initView() {
		c_back = (LinearLayout) findViewById(R.id.c_back);
		c_back.setOnClickListener(this);
		cicrlelist = (LaMaListViewNew) findViewById(R.id.cicrlemasterlist);
		cicrlelist.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true));
		cicrlelist.setPullLoadEnable(true);
		cicrlelist.setPullRefreshEnable(true);
		cicrlelist.setVerticalScrollBarEnabled(false);
		cicrlelist.setXListViewListener(new LaMaListViewNew.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Paging is reset before a refresh so page 1 is requested and load more can work
				// again.
				isNoMoreData = false;
				pageIndex = 1;

				loadData("yes");
			}

			@Override
			public void onLoadMore() {
				if (isNoMoreData) {
					// The footer spinner still has to be stopped here, or it would keep spinning
					// with no request in flight.
					onLoad();
				} else {
					loadData("no");
				}
			}

			@Override
			public void onShowTopView(int firstVisibleItem) {
			}
		});

		//添加头部
		View view = LayoutInflater.from(this).inflate(R.layout.cicrlemasterhead, null);
		// The header parts start hidden and are shown only by initData, when in_circle is 1 and
		// user info comes back.
		vi = view.findViewById(R.id.vi);
		vi.setVisibility(View.GONE);
		master_re = (RelativeLayout) view.findViewById(R.id.master_re);
		master_re.setVisibility(View.GONE);
		my_rank = (TextView) view.findViewById(R.id.my_rank);
		my_rank_month = (TextView) view.findViewById(R.id.my_rank_month);
		my_bang = (TextView) view.findViewById(R.id.my_bang);
		my_bang.setOnClickListener(this);
		master_head_img = (ImageView) view.findViewById(R.id.master_head_img);
		try {
			cicrlelist.addHeaderView(view);
		} catch (Exception e) {
			e.printStackTrace();
		}

		//listview item 回调监听
		adapter = new CicrleMasterAdapter(instance, callBack);
		cicrlelist.setAdapter(adapter);
		cicrlelist.setHasSearcherFunction(false);

		// Retrying from the error view repeats the first load, including its wait dialog.
		initHttpView(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isNoMoreData = false;
				pageIndex = 1;
				loadData("yes1");
			}
		});
		loadData("yes1");
	}

	@SuppressLint("HandlerLeak")
	public Handler               httppostHander =new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			CicleMasterResponse response=null;
			switch (msg.what)
			{
				case 1://success

					if(httpView!=null){
						httpView.setStatus(0);
					}
					response=(CicleMasterResponse)msg.obj;
					initData(response);

					break;
				case -1://faile

					if(httpView!=null){
						httpView.setStatus(2);
					}
					// Undoes the increment made in loadData so the page that failed is requested
					// again on the next load.
					pageIndex--;
					onLoad();
					break;
			}
		}
	};

	private void loadData(String type){
		if(HttpUtil.isNetworkAvailable(this)){
			// Only the first load or a retry shows the blocking wait dialog; refresh and load more
			// use the list's own indicators.
			if(type.equals("yes1")){
				DialogTools.showWaittingDialog(instance);
			}
			if(type.equals("yes")){
			}
			CircleMasterRequest request=new CircleMasterRequest();
			request.setCircle_id(circle_id);
			// Post-increment: this request carries the current page, and the field moves on to the
			// next one.
			request.setPageIndex(pageIndex++);
			request.setPageSize(pageSize);
			HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance, httppostHander, request,type));
		}else{
			if(httpView!=null){
				httpView.setStatus(2);
			}
		}
	}
	private void initData(CicleMasterResponse response) {
		// Replies tagged "yes" or "yes1" are page-1 loads and replace the adapter rows; any other
		// tag appends rows. An empty user list on a page-1 reply leaves the old rows in place.
		if(response.getObj().toString().equals("yes")||response.getObj().toString().equals("yes1")){
			if(response!=null&(response.getCode()==0)){
				if(response.getData()!=null) {
					if(in_circle==1){
						if(response.getData().getUser_infor()!=null){//显示头部
							ImageLoader.getInstance().displayImage(response.getData().getUser_infor().getUser_image(), master_head_img);
							my_rank.setText(Html.fromHtml("<html><font color='#999999'>我的排名·:</font><font color='#ff4a9b'>" + response.getData().getUser_infor().getIs_rank() + "</font></html>"));
							my_rank_month.setText(Html.fromHtml("<html><font color='#999999'>我的月贡献:</font><font color='#ff4a9b'>" + response.getData().getUser_infor().getMonth_count() + "</font></html>"));
							master_re.setVisibility(View.VISIBLE);
							vi.setVisibility(View.VISIBLE);
						}else{//不显示头部
							master_re.setVisibility(View.GONE);
							vi.setVisibility(View.GONE);
						}
					}
					if(response.getData().getUser_list()!=null&&response.getData().getUser_list().size()>0){
						adapter.clear();
						adapter.addItemLast(response.getData().getUser_list());
						adapter.notifyDataSetChanged();
					}
				}
			}
			onLoad();
			cicrlelist.setmTotalItemCount();
		}else{
			if(response!=null&(response.getCode()==0)){
				if(response.getData()!=null&&response.getData().getUser_list()!=null&&response.getData().getUser_list().size()>0)
				{
					adapter.addItemLast(response.getData().getUser_list());
					adapter.notifyDataSetChanged();
				}
			}
			onLoad();
		}
		if(response!=null&&response.getCode()==0){
			if(response.getData()!=null)
			{
				// Ceiling division of total by pageSize, compared with the number of pages already
				// requested. Example: total 45 and pageSize 20 give t_page 3; after page 3 loads,
				// pageIndex is 4, and 4-1 >= 3 sets isNoMoreData. A total of 0 gives t_page 0,
				// which stops paging after any reply.
				int t_page=0;
				int total=response.getData().getTotal();
				if(total%pageSize==0)
					t_page=total/pageSize;
				else
					t_page=(total/pageSize)+1;
				if((pageIndex-1>=t_page))
				{
					Log.d("1-----1",String.valueOf(t_page));
					isNoMoreData=true;
				}
			}
		}
	}
	/**
	 * Sends a follow request for one user; the row position goes along as the request's type
	 * string so httpcommon can find that row again.
	 */
	private void AddCicle(int followid,int pos){
		DialogTools.showWaittingDialog(instance);
		CommentRequest request=new CommentRequest();
		request.setFollow_id(followid);
		request.setMethodname("set_follow_in");
		HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance, httpcommon, request,pos+""));

	}
	@SuppressLint("HandlerLeak")
	public Handler          httpcommon=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			CommentResponse respomse=null;
			// Only what 1 is handled; any other result just closes the dialog and leaves the row
			// unchanged.
			switch (msg.what) {
				case 1:
					respomse=(CommentResponse)msg.obj;
					if(respomse!=null&&respomse.getCode()==0&&respomse.getData()!=null){
						try {
							// The obj is parsed back into an adapter position. A non-numeric value
							// or a position no longer in mInfos throws, and the exception is
							// ignored, so the rows stay as they were.
							int	pos = Integer.valueOf(respomse.getObj()
									.toString());
							adapter.mInfos.get(pos).setIs_concern(
									respomse.getData().getIs_concern());
							adapter.notifyDataSetChanged();
						} catch (Exception e) {
						}

					}
					break;
			}
		}
	};//listview item 回调监听
	CicrleMasterAdapter.CommentCallBack callBack = new CicrleMasterAdapter.CommentCallBack() {

		@Override
		public void follow(int followid, int pos) {
			AddCicle(followid,pos);
		}
	};
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			case R.id.c_back:
				finish();
				break;
			case R.id.my_bang:
				String url = HttpUtil.getHtml5Url("circle/rule??user_id=203");
				CommentUtils.IntentActivity(instance, url);
				break;
		}
	}
	//取消正在刷新和加载更多
	private void onLoad() {
		cicrlelist.stopRefresh();
		cicrlelist.stopLoadMore();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
