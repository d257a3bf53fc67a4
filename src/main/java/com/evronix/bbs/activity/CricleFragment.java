/*
 * Shows one circle category in two grids, the user's own circles and offered circles, loaded page
 * by page from the server with pull-down refresh and pull-up paging. Each first-page reply is
 * cached in preferences for its category and replayed at the next first-page load, so the grids
 * fill before the network answers. Replies arrive on handlers: httppostHander advances pageIndex
 * and hands the reply to parseData, which replaces the grids on a first page or appends on later
 * pages, and then calTotal sets isNoMoreData. The city picker walks province, city and area
 * through handlerRegion and an action-sheet dialog, driven by the shared type field, and saving an
 * area reloads the first page.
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
import com.evronix.bbs.adapter.CicleAdapter;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.model.AddressBean;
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
import com.evronix.bbs.widget.NestGridView;
import com.evronix.bbs.widget.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class CricleFragment extends Fragment implements View.OnClickListener {
	private View views;
	private NestGridView my_cicle_grid;
	private NestGridView love_cicle_grid;
	private RelativeLayout address_set;
	private CicleAdapter adapter1, adapter2;
	private LinearLayout no_look;
	private TextView address_update, cur_city;

	private View jiaodian;
	/**
	 * Parsed from the "cid" argument. 0 shows more_cicle and the empty-state view, 4 loads the
	 * user's address on every resume, and the value is part of the cache key.
	 */
	private int category_id = 0;
	private CircleActivity instance;
	private ScrollView scroll_cicle;
	private List<RegionBean> listRegion;
	private ActionSheetDialog actionSheetDialog;
	private final int TYPE_PROVINCE = 0, TYPE_CITY = 1, TYPE_AREA = 2;
	/**
	 * Current step of the region picker, one of the TYPE_ constants; it picks both the dialog
	 * title and what a chosen row does. In initData and loadData the String parameter named type
	 * shadows this field.
	 */
	private int type = 0;
	/**
	 * Each code stays -1 until the user picks that level; areaCode is the one httpAddAddress
	 * sends.
	 */
	private int provinceCode = -1, cityCode = -1, areaCode = -1;
	private String provinceName = "", cityName = "", areaName = "";
	private List<String> nameList;
	private AddressBean addressBean;
	private PullToRefreshView pullToRefresh;
	private LinearLayout cicle_li1, cicle_li2;
	private TextView more_cicle;
	private int pageSize = 20;
	/**
	 * The next page to request. httppostHander raises it after each reply, so pageIndex - 1 counts
	 * the pages received.
	 */
	private int pageIndex = 1;
	/**
	 * Set only by calTotal and cleared only by a header refresh or onActivityCreated.
	 */
	boolean isNoMoreData = false;

	@SuppressLint("HandlerLeak")
	public Handler httppostHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Closed for every reply, success or failure, because loadData("yes") opens the
			// waiting dialog before the request.
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:
				CicleResponse response = (CicleResponse) msg.obj;
				if (response != null) {
					// The increment comes before parseData, so calTotal already counts the page
					// just received.
					pageIndex++;
					parseData(response);
				}
				break;
			case -1:
				try {
					// On failure both indicators are stopped, because a failed reply does not say
					// whether a pull-down or a pull-up started it.
					pullToRefresh.onHeaderRefreshComplete();
					pullToRefresh.onFooterRefreshComplete();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
	};

	@SuppressLint("HandlerLeak")
	public Handler httpcommon = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:// 获取用户收货地址
				CommentResponse response = (CommentResponse) msg.obj;
				// Only a successful reply with data reveals the city bar; otherwise address_set
				// stays hidden as initWidget left it.
				if (response != null && response.getCode() == 0 && response.getData() !=null) {
					cur_city.setText("当前城市:" + response.getData().getScalar());
					address_set.setVisibility(View.VISIBLE);
				}
				break;
			}

		};
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		views = inflater.inflate(R.layout.ciclefragmentitem, null);
		// "cid" must be a numeric string: parseInt throws on anything else, and a missing
		// arguments bundle fails here as well.
		category_id = Integer.parseInt(getArguments().getString("cid"));
		// The cast fails unless the host activity is a CircleActivity.
		instance = (CircleActivity) getActivity();
		initWidget();
		return views;
	}

	private void initWidget() {
		my_cicle_grid = (NestGridView) views.findViewById(R.id.my_cicle_grid);
		my_cicle_grid.setFocusable(false);
		// A transparent selector removes the press highlight on grid cells.
		my_cicle_grid.setSelector(new ColorDrawable(0));

		love_cicle_grid = (NestGridView) views.findViewById(R.id.love_cicle_grid);
		love_cicle_grid.setFocusable(false);
		love_cicle_grid.setSelector(new ColorDrawable(0));

		no_look = (LinearLayout) views.findViewById(R.id.no_look);
		no_look.setVisibility(View.GONE);
		address_set = (RelativeLayout) views.findViewById(R.id.address_set);
		cur_city = (TextView) views.findViewById(R.id.cur_city);
		address_set.setVisibility(View.GONE);

		pullToRefresh = (PullToRefreshView) views.findViewById(R.id.pullToRefresh);
		pullToRefresh.mFooterView.setVisibility(View.GONE);
		pullToRefresh.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			@Override
			public void onHeaderRefresh(PullToRefreshView view) {
				// Pull-down restarts at page 1 and clears the end flag; "yes1" reloads without the
				// waiting dialog.
				pageIndex = 1;
				isNoMoreData = false;
				initData("yes1");
			}
		});
		pullToRefresh.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			@Override
			public void onFooterRefresh(PullToRefreshView view) {
				// Once every page is loaded no request is sent; after 1 second the toast is shown
				// and the footer indicator is stopped.
				if (isNoMoreData) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							UtilToast.show(instance, "没有更多圈子");
							pullToRefresh.onFooterRefreshComplete();
						}
					}, 1000);
				} else {
					// "no" keeps pageIndex, so the next page is fetched and appended.
					initData("no");
				}
			}
		});

		my_cicle_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the adapter's own list, so the click opens the circle shown in
				// that cell.
				CircleListActivity.launch(instance, adapter1.mInfos.get(position).getCircle_id());
			}
		});
		love_cicle_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CircleListActivity.launch(instance, adapter2.mInfos.get(position).getCircle_id());
			}
		});
		cicle_li1 = (LinearLayout) views.findViewById(R.id.cicle_li1);
		cicle_li1.setOnClickListener(this);
		cicle_li2 = (LinearLayout) views.findViewById(R.id.cicle_li2);
		cicle_li2.setOnClickListener(this);
		// Both branches hide cicle_li2; parseData shows it when a first page has no own circles.
		if (category_id != 0) {
			cicle_li2.setVisibility(View.GONE);
		} else {
			cicle_li2.setVisibility(View.GONE);
		}
		more_cicle = (TextView) views.findViewById(R.id.more_cicle);
		// This depends only on the category; parseData later sets more_cicle from whether offered
		// circles came back.
		more_cicle.setVisibility(category_id == 0 ? View.VISIBLE : View.GONE);
		scroll_cicle = (ScrollView) views.findViewById(R.id.scroll_cicle);
		address_update = (TextView) views.findViewById(R.id.address_update);
		address_update.setOnClickListener(this);
		jiaodian = views.findViewById(R.id.jiaodian);
		scroll_cicle.requestChildFocus(jiaodian, null);
		adapter1 = new CicleAdapter(instance, my_cicle_grid);
		my_cicle_grid.setAdapter(adapter1);
		adapter2 = new CicleAdapter(instance, love_cicle_grid);
		love_cicle_grid.setAdapter(adapter2);
	}

	/**
	 * Defers loading until the widgets exist. A handler on the calling thread checks my_cicle_grid
	 * and re-posts itself every 600 ms while it is null, then calls loadData. Handler() binds to
	 * the calling thread, so that thread needs a Looper.
	 */
	public void initData(final String type) {
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (my_cicle_grid == null) {
					sendMessageDelayed(new Message(), 600);
				} else {
					loadData(type);
				}
			}
		};
		handler.sendMessage(new Message());
	}

	/**
	 * type sets the mode. "yes" shows the waiting dialog and restarts at page 1, "yes1" restarts
	 * at page 1 without a dialog, and any other value, such as "no", requests the current
	 * pageIndex so the reply is appended. The same string is handed to HttpHandler, and parseData
	 * compares response.getObj() with "yes" and "yes1" to choose between replacing and appending.
	 */
	private void loadData(String type) {
		if (type.equals("yes")) {
			DialogTools.showWaittingDialog(instance);
			pageIndex = 1;
		}
		if (type.equals("yes1")) {
			pageIndex = 1;
		}
		// For a first-page load, the cached JSON for this category is shown before the network
		// reply. putData is only called for first-page replies, so the cache always holds a first page.
		String data = getData();
		if (pageIndex == 1 && !TextUtils.isEmpty(data)) {
			try {
				// Replaying the cache does not raise pageIndex, so the network request below still
				// asks for page 1 and replaces the grids again when it answers.
				CicleResponse response = new Gson().fromJson(data, CicleResponse.class);
				if (response != null && response.getCode() == 0 && response.getData() !=null) {
					parseData(response);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		CicleRequest request = new CicleRequest();
		request.setCategory_id(category_id);
		request.setPageIndex(pageIndex);
		request.setPageSize(pageSize);
		HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance, httppostHander, request, type));
	}

	private void parseData(CicleResponse response) {
		if (response != null) {
			// A first-page reply is cached, stops the header indicator and replaces both grids
			// instead of appending.
			if (response.getObj().toString().equals("yes1") || response.getObj().toString().equals("yes")) {// 是第一页
				putData(response);
				pullToRefresh.onHeaderRefreshComplete();
				if (response.getCode() == 0 && response.getData() !=null) {
					if (response.getData().getCircle_data() != null && response.getData().getCircle_data().size() > 0) {
						adapter1.clear();
						adapter1.addItemLast(response.getData().getCircle_data());
						adapter1.notifyDataSetChanged();
						no_look.setVisibility(View.GONE);
						cicle_li1.setVisibility(View.VISIBLE);
						cicle_li2.setVisibility(View.GONE);
						pullToRefresh.mFooterView.setVisibility(View.GONE);
					} else {
						// With no own circles, the empty-state view appears only for category 0,
						// and cicle_li2 takes the place of cicle_li1.
						if (category_id == 0) {
							no_look.setVisibility(View.VISIBLE);
						}
						cicle_li1.setVisibility(View.GONE);
						cicle_li2.setVisibility(View.VISIBLE);
						adapter1.clear();
						adapter1.notifyDataSetChanged();
					}

					// Whether offered circles came back decides if more_cicle is shown.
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
					calTotal(response.getData().getTotal_count());
				}
			} else {
				// Later pages append only non-empty lists, so an empty page leaves both grids as
				// they were.
				pullToRefresh.onFooterRefreshComplete();
				if (response.getCode() == 0 && response.getData() !=null) {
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

	/**
	 * totalPage is total / pageSize rounded up. For example, total 45 with pageSize 20 gives 45 %
	 * 20 = 5, so 45 / 20 + 1 = 3 pages. After the third reply pageIndex is 4, and 4 - 1 = 3 ≥ 3
	 * sets isNoMoreData. A total of 0 gives 0 pages, so the first reply already ends paging. The
	 * flag is only ever set here, never cleared.
	 */
	private void calTotal(int total) {
		int totalPage = 1;
		if (total % pageSize == 0) {
			totalPage = total / pageSize;
		} else {
			totalPage = total / pageSize + 1;
		}
		if (pageIndex - 1 >= totalPage) {
			isNoMoreData = true;
		}
	}

	/**
	 * 获取用户收货地址
	 */
	private void loadAddress() {
		// Asks the server for the user's address by method name; httpcommon shows the returned
		// city.
		CommentRequest request = new CommentRequest();
		request.setMethodname("get_user_address");
		HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(
				instance, httpcommon, request));
	}

	private void putData(CicleResponse response) {
		// One entry per category, overwritten by each first-page reply, whether it came from the
		// network or from this cache.
		Util.putPreferenceString(instance, "cicrle_cates_" + category_id, new Gson().toJson(response));
	}

	private String getData() {
		String result = Util.getPreferenceString(instance, "cicrle_cates_" + category_id);
		return result;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first load uses "yes1": cached data appears at once and no waiting dialog is shown.
		// It calls loadData directly because onCreateView has already built the views.
		pageIndex = 1;
		isNoMoreData = false;
		loadData("yes1");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only category 4 fetches the address, on every resume, so the city bar is refreshed when
		// the fragment returns.
		if (category_id == 4) {
			loadAddress();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.address_update:
			// The picker always restarts at province level with parent code 0, even after an
			// earlier walk ended at TYPE_AREA.
			type = TYPE_PROVINCE;
			httpGetRegion(0);
			break;
		case R.id.cicle_li1:
			// Both entries open the same HTML5 circle-search page, built by getHtml5Url.
			String url = "circle/list?showtitle=true&&buttontype=searchcircle";
			url = HttpUtil.getHtml5Url(url);
			CommentUtils.IntentActivity(instance, url);
			break;
		case R.id.cicle_li2:
			String url2 = "circle/list?showtitle=true&&buttontype=searchcircle";
			url2 = HttpUtil.getHtml5Url(url2);
			CommentUtils.IntentActivity(instance, url2);
			break;
		}
	}

	private void httpGetRegion(int parent_code) {
		// handlerRegion closes this dialog when the reply arrives.
		DialogTools.showWaittingDialog(instance);
		RegionRequest request = new RegionRequest();
		request.setParent_code(parent_code);
		HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance, handlerRegion, request));
	}

	private void httpAddAddress() {
		AddressAddRequest request = new AddressAddRequest();
		// "市" is stripped from the chosen city name before the geo lookup, while the region code
		// sent is the area's.
		request.setLocation(GeoUtil.getCityGeo(cityName.replace("市", "")));
		request.setRegion_code(areaCode);
		HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance, handlerAdd, request));
	}

	@SuppressLint("HandlerLeak")
	private Handler handlerRegion = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:
				RegionResponse response = (RegionResponse) msg.obj;
				// On success the received list replaces listRegion and a new sheet is built for
				// the current type. A nonzero inner code is reported with the server's message.
				if (response != null && response.getData() !=null) {
					if (response.getData().getCode() == 0) {
						if (listRegion != null && listRegion.size() > 0)
							listRegion.clear();
						listRegion = response.getData().getRegion_list();
						initDialog();
					} else {
						HttpHandler.throwError(instance, new CustomHttpException(4, response.getData().getMsg()));
					}
				} else {
					HttpHandler.throwError(instance, new CustomHttpException(1, response.getMsg()));
				}

				break;
			}
			;
		};
	};

	@SuppressLint("HandlerLeak")
	private Handler handlerAdd = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:// 保存数据
				AddressAddResponse response = (AddressAddResponse) msg.obj;
				if (response != null && response.getCode() == 0) {
					// After a successful save the label shows the chosen cityName, and the first
					// page is reloaded without a dialog.
					cur_city.setText("当前城市:" + cityName);
					loadData("yes1");
				}
				break;
			}
		};
	};

	private void initDialog() {
		// nameList is reused and refilled in listRegion order, so row positions match listRegion
		// entries.
		if (nameList == null) {
			nameList = new ArrayList<String>();
		} else {
			nameList.clear();
		}

		for (RegionBean regionDB : listRegion) {
			String name = regionDB.getName();
			nameList.add(name);
		}
		actionSheetDialog = new ActionSheetDialog(instance, new ActionSheetDialog.PopupMenuListener() {
			@Override
			public void onClick() { }
		}).builder();
		// Back presses and touches outside the sheet do not dismiss it.
		actionSheetDialog.setCancelable(false);
		actionSheetDialog.setCanceledOnTouchOutside(false);
		actionSheetDialog.addSheetList(nameList, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
			@Override
			public void onClick(int which) {
				if (actionSheetDialog.isShowing()) {
					actionSheetDialog.dismiss();
				}
				// which is 1-based here: the first row maps to listRegion index 0.
				RegionBean region = listRegion.get(which - 1);
				// A province or city pick advances type and fetches the chosen region's children;
				// an area pick saves the address. type then stays TYPE_AREA until address_update
				// resets it.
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
		// type has already been advanced by the previous pick, so the title names the level now
		// being listed.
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

	@Override
	public void onDestroy() {
		super.onDestroy();
	};

}
