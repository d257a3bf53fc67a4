/*
 * Shows two lists of circles for one category, read from the "cid" argument, with pull-to-refresh
 * paging and a per-category cache of the first page in preferences. For category 4 it also lets
 * the user set a city through a province, city and area picker. loadData posts a CicleRequest
 * tagged with its load type; httppostHander receives the response, advances pageIndex and passes
 * it to parseData. parseData reads the echoed tag to either replace both adapters or append to
 * them, and calTotal then decides isNoMoreData. pageIndex and isNoMoreData are shared by the
 * refresh listeners, loadData, parseData and calTotal, and the type field drives the picker step
 * by step.
 */
package com.evronix.bbs.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evronix.bbs.R;
import com.evronix.bbs.adapter.CicleAdapterNew;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.model.AddressBean;
import com.evronix.bbs.model.CicleDataModel;
import com.evronix.bbs.model.RegionBean;
import com.evronix.bbs.request.AddressAddRequest;
import com.evronix.bbs.request.CicleRequest;
import com.evronix.bbs.request.CommentRequest;
import com.evronix.bbs.request.RegionRequest;
import com.evronix.bbs.response.AddressAddResponse;
import com.evronix.bbs.response.CicleResponse;
import com.evronix.bbs.response.CommentResponse;
import com.evronix.bbs.response.RegionResponse;
import com.evronix.bbs.util.CommentUtils;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.GeoUtil;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.util.UtilToast;
import com.evronix.bbs.widget.ActionSheetDialog;
import com.evronix.bbs.widget.DialogTools;
import com.evronix.bbs.widget.NestListViewNew;
import com.evronix.bbs.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子列表 Fragment
 */
public class CircleActivityFragment extends Fragment implements View.OnClickListener{
	private View views;
	/**
	 * Parsed from the "cid" argument; 0 enables the more_cicle link and the my_look/no_look
	 * panels, and 4 makes onResume fetch the user's address.
	 */
	private int category_id = 0;
	private CircleActivity instance;
	private PullToRefreshView pullToRefresh;
	/**
	 * adapter1 feeds my_cicle_grid from circle_data and adapter2 feeds love_cicle_grid from the
	 * offer list; the 1 or 2 given to each constructor comes back as adapter_type in JoinCicle.
	 */
	private CicleAdapterNew adapter1;
	private CicleAdapterNew adapter2;
	private TextView more_cicle;
	private TextView address_update,cur_city;
	private NestListViewNew my_cicle_grid;
	private NestListViewNew love_cicle_grid;
	private LinearLayout cicle_li1;
	private LinearLayout cicle_li2;
	private LinearLayout no_look,my_look;
	private ScrollView scroll_cicle;
	private View jiaodian;
	// 地址管理
	private RelativeLayout address_set;
	private AddressBean addressBean;
	/**
	 * Steps of the address picker; type holds the current step and is reset to TYPE_PROVINCE when
	 * address_update is clicked.
	 */
	private final int TYPE_PROVINCE = 0;
	private final int TYPE_CITY = 1;
	private final int TYPE_AREA = 2;
	private int type = TYPE_PROVINCE;
	/**
	 * Codes stay -1 until picked; only areaCode is sent to the server, while cityName is shown and
	 * used for the location.
	 */
	private int provinceCode = -1;
	private int cityCode = -1;
	private int areaCode = -1;
	private String provinceName = "";
	private String cityName = "";
	private String areaName = "";

	/**
	 * Replaced by each region response and indexed by the picker's click listener, so it must
	 * match the list the open dialog was built from.
	 */
	private List<RegionBean> listRegion;
	private List<String> nameList;
	private ActionSheetDialog actionSheetDialog;

	@SuppressLint("HandlerLeak")
	public Handler httppostHander = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:
				try {
					if(((CircleActivity) instance).httpView != null){
						((CircleActivity) instance).httpView.setStatus(0);
					}	
				} catch (Exception e) {}

				CicleResponse response = (CicleResponse) msg.obj;
				if (response != null) {					
					pageIndex++;
					parseData(response);
				}
				break;
			// The failure path ends both refresh animations and sets the activity's httpView
			// status to 2, matching what loadData does when offline.
			case -1:
				try {
					pullToRefresh.onHeaderRefreshComplete();
					pullToRefresh.onFooterRefreshComplete();
					if(((CircleActivity) instance).httpView != null){
						((CircleActivity) instance).httpView.setStatus(2);
						}
				} catch (Exception e) {
					e.printStackTrace();
				}							

				break;
			}
		}
	};
	@SuppressLint("HandlerLeak")
	public Handler httpaddress = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:
				CommentResponse adRes = (CommentResponse) msg.obj;
				if (adRes != null) {
					if (adRes.getCode() == 0) {
						if (adRes.getData() != null) {
							cur_city.setText("当前城市:" + adRes.getData().getScalar());
							address_set.setVisibility(View.VISIBLE);
						}
					}
				}
				break;
			}
		}
	};
	/**
	 * On success the region list for the current step replaces listRegion and the picker opens. An
	 * inner non-zero code raises error 4 with the inner message, and missing data raises error 1
	 * with the outer message.
	 */
	private Handler handlerRegion = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:
				RegionResponse regionRes = (RegionResponse) msg.obj;
				if (regionRes != null && regionRes.getData() != null) {
					if (regionRes.getData().getCode() == 0) {
						if (listRegion != null && listRegion.size() > 0) {
							listRegion.clear();
						}
						listRegion = regionRes.getData().getRegion_list();
						initDialog();
					} else {
						HttpHandler.throwError(instance, new CustomHttpException(
								4, regionRes.getData().getMsg()));
					}
				} else {
					HttpHandler.throwError(instance, new CustomHttpException(
							1, regionRes.getMsg()));
				}
				break;
			}
		}

	};
	/**
	 * After the address is saved, the picked city is shown and page 1 reloads with "yes1", so no
	 * waiting dialog appears.
	 */
	private Handler handlerAdd = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				AddressAddResponse addRes = (AddressAddResponse) msg.obj;
				if (addRes != null) {
					if (addRes.getCode() == 0) {
						cur_city.setText("当前城市:" + cityName);
						loadData("yes1");
					}
				}
				break;
			}
		}

	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The "cid" argument must exist and hold a decimal integer, or parseInt throws.
		views = inflater.inflate(R.layout.circlefragmentnew, null);
		category_id = Integer.parseInt(getArguments().getString("cid"));
		instance = (CircleActivity) getActivity();
		initWidget();
		return views;
	}

	/**
	 * The adapters must exist before the first loadData, because parseData writes into them as
	 * soon as a cached page is found.
	 */
	private void initWidget() {
		my_cicle_grid = (NestListViewNew) views.findViewById(R.id.my_cicle_grid);
		my_cicle_grid.setFocusable(false);
		my_cicle_grid.setSelector(new ColorDrawable(0));
		love_cicle_grid = (NestListViewNew) views.findViewById(R.id.love_cicle_grid);
		love_cicle_grid.setFocusable(false);
		love_cicle_grid.setSelector(new ColorDrawable(0));
		LayoutInflater inflaterfoot = LayoutInflater.from(instance);
		View views1 = inflaterfoot.inflate(R.layout.ciclefoot, null);
		
		no_look = (LinearLayout) views.findViewById(R.id.no_look);
		no_look.setVisibility(View.GONE);
		my_look = (LinearLayout) views.findViewById(R.id.my_look);
		my_look.setVisibility(View.GONE);
		address_set = (RelativeLayout) views.findViewById(R.id.address_set);
		cur_city = (TextView) views.findViewById(R.id.cur_city);
		address_set.setVisibility(View.GONE);
		pullToRefresh = (PullToRefreshView) views.findViewById(R.id.pullToRefresh);
		pullToRefresh.mFooterView.setVisibility(View.GONE);
		// Pulling down resets paging so the next response replaces both lists.
		pullToRefresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				pageIndex=1;
				isNoMoreData=false;
				initData("yes1");
			}
		});
		pullToRefresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// With no more pages, no request is made; a toast appears after one second, and
				// the footer animation ends there.
				if (isNoMoreData) {
					// 没有更多圈子了
					new Handler().postDelayed(new Runnable() {
						public void run() {
							UtilToast.show(instance, "没有更多圈子");
							pullToRefresh.onFooterRefreshComplete();
						}
					}, 1000);

				} else {
					initData("no");
				}
			}
		});
		
		my_cicle_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The click position indexes the adapter's mInfos directly to get the circle id to
				// open.
				CircleListActivity.launch(instance, adapter1.mInfos.get(arg2).getCircle_id());
			}
		});
		love_cicle_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				CircleListActivity.launch(instance, adapter2.mInfos.get(arg2).getCircle_id());
			}
		});
		cicle_li2  = (LinearLayout) views.findViewById(R.id.cicle_li2);
		cicle_li2.setOnClickListener(this);
		more_cicle  = (TextView) views.findViewById(R.id.more_cicle);
		// This is the starting state; parseData later shows or hides more_cicle depending on
		// whether offer data came back.
		more_cicle.setVisibility(category_id==0?View.VISIBLE:View.GONE);
		scroll_cicle = (ScrollView) views.findViewById(R.id.scroll_cicle);
		address_update = (TextView) views.findViewById(R.id.address_update);
		address_update.setOnClickListener(this);
		jiaodian = views.findViewById(R.id.jiaodian);

		scroll_cicle.requestChildFocus(jiaodian, null);
		adapter1 = new CicleAdapterNew(instance,my_cicle_grid,1,callBack);
		adapter1.setCateId(category_id);
		my_cicle_grid.setAdapter(adapter1);
		adapter2 = new CicleAdapterNew(instance,love_cicle_grid,2,callBack);
		adapter2.setCateId(category_id);
		love_cicle_grid.setAdapter(adapter2);		
		((CircleActivity) instance).initHttpView(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (HttpUtil.isNetworkAvailable(instance)) {
					if(((CircleActivity) instance).httpView != null){
						((CircleActivity) instance).httpView.setStatus(0);
						}
				}
			}
		});
		// The first load uses "yes1": page 1, cache shown first, no waiting dialog.
		pageIndex=1;
		isNoMoreData=false;
		loadData("yes1");
	}

	private void init_data() {

	}

	/**
	 * Defers loadData through a Handler message; if my_cicle_grid is not yet bound, the message is
	 * re-posted every 600 ms until it is.
	 */
	public void initData(final String type) {
		Handler h = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (my_cicle_grid == null) {
					sendMessageDelayed(new Message(), 600);
				} else {
					loadData(type);
				}
			}
		};
		h.sendMessage(new Message());
	}
	/**
	 * "yes" shows the waiting dialog and restarts at page 1, "yes1" restarts at page 1 silently,
	 * and any other value such as "no" requests the current pageIndex. The same string goes to
	 * HttpHandler and returns as the response obj that parseData branches on.
	 */
	private void loadData(String type) {
		if (HttpUtil.isNetworkAvailable(instance)) {
			if (type.equals("yes")) {
				DialogTools.showWaittingDialog(instance);
				pageIndex = 1;
			}
			if(type.equals("yes1")){
				pageIndex=1;
			}
			// On a first-page load the cached copy for this category is shown before the request so
			// the list is filled while waiting. A cache that fails to parse is ignored, and the
			// network request below still runs.
			String json = getData();
			if ((type.equals("yes") || type.equals("yes1")) && !TextUtils.isEmpty(json)) {
				try {
					if(((CircleActivity) instance).httpView != null){
						((CircleActivity) instance).httpView.setStatus(0);	
						}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					CicleResponse localCache = new Gson().fromJson(json.toString(),	CicleResponse.class);
					if (localCache != null && localCache.getCode()==0&& localCache.getData() != null) {
						parseData(localCache);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Requests page pageIndex with pageSize entries of this category.
			CicleRequest request = new CicleRequest();
			request.setCategory_id(category_id);
			request.setPageIndex(pageIndex);
			request.setPageSize(pageSize);
			HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance, httppostHander, request, type));

		} else {
			// Offline: status 2 is shown and both refresh animations are stopped, so the pull
			// gestures do not hang.
			if(((CircleActivity) instance).httpView != null){
				((CircleActivity) instance).httpView.setStatus(2);
				}
			try {
				pullToRefresh.onHeaderRefreshComplete();
				pullToRefresh.onFooterRefreshComplete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * A "yes" or "yes1" tag means a first page, which clears and refills both adapters; any other
	 * tag appends the new rows to the existing ones.
	 */
	private void parseData(CicleResponse response) {
		if (response != null) {
			if (response.getObj().toString()
					.equals("yes1") ||  response.getObj().toString()
					.equals("yes")) {
				// Only first-page responses are written to the cache, and this happens before the
				// result code is checked.
				putData(response);
				pullToRefresh.onHeaderRefreshComplete();
				if (response.getCode() == 0) {
					if (response.getData() != null) {
						if (response.getData().getCircle_data() != null && response.getData().getCircle_data().size() > 0) {
							adapter1.clear();
							adapter1.addItemLast(response.getData().getCircle_data());
							adapter1.notifyDataSetChanged();
							no_look.setVisibility(View.GONE);
							// In category 0, my_look is shown when the joined list has rows and
							// no_look when it is empty; other categories only toggle the list
							// itself.
							if (category_id==0)
							my_look.setVisibility(View.VISIBLE);
							my_cicle_grid.setVisibility(View.VISIBLE);
							pullToRefresh.mFooterView.setVisibility(View.GONE);
						} else {
							if (category_id==0) {
								no_look.setVisibility(View.VISIBLE);
								my_look.setVisibility(View.GONE);
							}
							my_cicle_grid.setVisibility(View.GONE);
							adapter1.clear();
							adapter1.notifyDataSetChanged();
						}
						if (response.getData().getOfffer_circle_data() != null && response.getData().getOfffer_circle_data().size() > 0) {
							adapter2.clear();
							adapter2.addItemLast(response.getData().getOfffer_circle_data());
							adapter2.notifyDataSetChanged();
							pullToRefresh.mFooterView.setVisibility(View.GONE);
							more_cicle.setVisibility(View.VISIBLE);
						} else {
							adapter2.clear();
							adapter2.notifyDataSetChanged();
							more_cicle.setVisibility(View.GONE);
						}
						// total_count sets the page count that stops further footer loads.
						calTotal(response.getData().getTotal_count());
					}

				}
			} else {
				pullToRefresh.onFooterRefreshComplete();
				if (response.getCode() == 0) {
					if (response.getData() != null) {
						if (response.getData().getCircle_data() != null && response.getData().getCircle_data().size() > 0) {
							adapter1.addItemLast(response.getData().getCircle_data());
							adapter1.notifyDataSetChanged();
						}
						if (response.getData().getOfffer_circle_data() != null && response.getData().getOfffer_circle_data().size() > 0) {
							adapter2.addItemLast(response.getData().getOfffer_circle_data());
							adapter2.notifyDataSetChanged();
						}
						calTotal(response.getData().getTotal_count());
					}

				}
			}
		}
	}
	private int pageSize = 20;
	private int pageIndex = 1;
	boolean isNoMoreData = false;
	/**
	 * Pages are count / pageSize rounded up; for example, 45 gives 2 remainder 5, so 3 pages.
	 * After page 3 pageIndex is 4, and 4 - 1 >= 3 sets isNoMoreData. A count of 0 gives 0 pages,
	 * so the flag is set after the first page. Only the refresh listeners and a join in category 0
	 * clear it again.
	 */
	private void calTotal(int count) {
		int total = count;
		int curPage = 0;
		if (total % pageSize == 0) {
			curPage = total / pageSize;
		} else {
			curPage = total / pageSize + 1;
		}
		if (pageIndex - 1 >= curPage)
			isNoMoreData = true;
	}	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * 将某一分类的圈子数据缓存在本地中
	 * 
	 * @param response
	 */
	private void putData(CicleResponse response) {
		// One entry per category under "cicrle_cates_" plus the id, overwritten by each first
		// page.
		Util.putPreferenceString(instance, "cicrle_cates_" + category_id, new Gson().toJson(response));
	}

	
	/**
	 * 获取某一分类缓存的圈子数据
	 * 
	 * @return
	 */
	private String getData() {
		String t  = Util.getPreferenceString(instance, "cicrle_cates_" + category_id);
		return t;
	}

	private void loadAddress() {
		CommentRequest request = new CommentRequest();
		request.setMethodname("get_user_address");
		HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance, httpaddress, request));
	}

	@Override
	public void onResume() {
		super.onResume();

			// The address is fetched again on every resume, but only for category 4.
			if(category_id==4)
		loadAddress();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.address_update:
				// The picker starts at provinces, using parent code 0.
				type = TYPE_PROVINCE;
				httpGetRegion(0);
			break;
		case R.id.cicle_li1:
		case R.id.cicle_li2:

			// Opens the HTML5 circle list with this category id; only cicle_li2 gets this listener
			// here.
			String url = HttpUtil.getHtml5Url("circle/list?showtitle=true&&buttontype=searchcircle&"+"category_id="+category_id);
			CommentUtils.IntentActivity(instance, url);

			break;
		}
	}

	private void httpGetRegion(int code) {
		DialogTools.showWaittingDialog(instance);
		// 请求地区列表时显示等待弹框
		RegionRequest request = new RegionRequest();
		request.setParent_code(code);
		HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance, handlerRegion, request));
	}

	private void httpAddAddress() {
		AddressAddRequest request = new AddressAddRequest();
		// "市" is stripped from the city name before GeoUtil looks up its location.
		request.setLocation(GeoUtil.getCityGeo(cityName.replace("市", "")));
		request.setRegion_code(areaCode);
		HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance, handlerAdd, request));
	}

	/**
	 * Builds a new dialog for each region response, listing names in the same order as listRegion.
	 */
	private void initDialog() {
		if (nameList == null) {
			nameList = new ArrayList<String>();
		} else {
			nameList.clear();
		}

		for (RegionBean bean : listRegion) {
			String name = bean.getName();
			nameList.add(name);
		}

		actionSheetDialog = new ActionSheetDialog(instance, new ActionSheetDialog.PopupMenuListener() {
			@Override
			public void onClick() {
			}
		}).builder();
		actionSheetDialog.setCancelable(false);
		actionSheetDialog.setCanceledOnTouchOutside(false);

		actionSheetDialog.addSheetList(nameList, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
			@Override
			public void onClick(int which) {
				if (actionSheetDialog.isShowing()) {
					actionSheetDialog.dismiss();
				}
				// The sheet's index is treated as 1-based, so which - 1 selects the matching
				// region.
				RegionBean region = listRegion.get(which - 1);

				// Choosing a province or city advances type and fetches that region's children by
				// code; choosing an area posts the address. type is not reset after the area step.
				switch (type) {
				case TYPE_PROVINCE:
					type = TYPE_CITY;
					provinceCode = region.getCode();
					provinceName = region.getName();
					httpGetRegion(provinceCode);
					break;
				case TYPE_CITY:
					type = TYPE_AREA;
					cityCode = region.getCode();
					cityName = region.getName();
					httpGetRegion(cityCode);
					break;
				case TYPE_AREA:
					areaCode = region.getCode();
					areaName = region.getName();
					httpAddAddress();
					break;
				}
			}
		});

		// type was already advanced before this request, so the title names the level now being
		// listed.
		switch (type) {
		case TYPE_PROVINCE:
			actionSheetDialog.setTitle(R.string.addressedit_dialog_province);
			break;
		case TYPE_CITY:
			actionSheetDialog.setTitle(R.string.addressedit_dialog_city);
			break;
		case TYPE_AREA:
			actionSheetDialog.setTitle(R.string.addressedit_dialog_area);
			break;
		}

		actionSheetDialog.show();
	}

	// 圈子的申请
	private int circle_id=0;
	private int adapter_types=0;
	/**
	 * "addcicle" sends circle_id with set_circle_in, and "follow" sends followid with
	 * set_follow_in. The tag type + "," + pos, for example "addcicle,3", returns as the response
	 * obj.
	 */
	private void AddCicle(final String type,int followid,int pos) {
		DialogTools.showWaittingDialog(instance);
		CommentRequest request = new CommentRequest();
			if (type.equals("addcicle")) {
				request.setId(circle_id);
				request.setMethodname("set_circle_in");
			} else if(type.equals("follow") ){
				request.setFollow_id(followid);
				request.setMethodname("set_follow_in");
			}
			
			HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance, httpcommon, request,type+","+pos));	
	}
	@SuppressLint("HandlerLeak")
	public Handler httpcommon = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:
				CommentResponse cmpRes = (CommentResponse) msg.obj;
				if (cmpRes != null && cmpRes.getCode() == 0 && cmpRes.getData() != null) {
					try {
						// rets[0] is the action and rets[1] the row position; if the position
						// cannot be parsed, row 0 is used.
						String rets[] =  cmpRes.getObj().toString().split(",");
						if(rets[0].equals("addcicle")){
							int id = 0;
							try {
								id = Integer.valueOf(rets[1]);
							} catch (Exception e) {
							}
							// Category 0 reloads page 1; other categories update in_circle on the
							// clicked row of the adapter chosen by adapter_types.
							if(category_id==0){
								pageIndex=1;
								isNoMoreData=false;
								initData("yes1");
							}else{
							if(adapter_types==1){
								adapter1.mInfos.get(id).setIn_circle(cmpRes.getData().getIn_circle());
								adapter1.notifyDataSetChanged();
							}else{
								adapter2.mInfos.get(id).setIn_circle(cmpRes.getData().getIn_circle());
								adapter2.notifyDataSetChanged();
							}
						}
						}else if(rets[0].equals("follow")){
							int id = Integer.valueOf(rets[1]);
							
						}
					} catch (Exception e) {
					}
					
				} else {
					// Failure toast shows the server message, or a default text when it is empty.
					UtilToast.show(instance,!TextUtils.isEmpty(cmpRes.getMsg())?cmpRes.getMsg(): "操作失败！");
				}
				break;
			}
		}
	};
	/**
	 * Shared by both adapters; adapter_type tells httpcommon which list to update.
	 */
	CicleAdapterNew.CommentCallBack callBack = new CicleAdapterNew.CommentCallBack() {
		
		@Override
		public void JoinCicle(CicleDataModel comment, int pos,int adapter_type) {
			circle_id = comment.getCircle_id();
			adapter_types=adapter_type;
			AddCicle("addcicle", 0, pos);
		}
	};
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
