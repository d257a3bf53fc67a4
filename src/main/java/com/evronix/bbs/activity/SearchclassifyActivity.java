/*
 * Runs a search screen where the user picks a search category, types keywords and sees results in
 * a list fragment chosen by that category. On start it posts a request for the category list and
 * per-category search history, then fills the category popup and the history list from the reply.
 * Tapping a history entry or the search button swaps the history view for a result fragment;
 * cancel swaps it back. The shared field type holds the chosen category id and drives every
 * request, the fragment choice and the retry action. A separate request clears the server-side
 * history for the current category and empties the local list.
 */
package com.evronix.bbs.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.activity.fragment.CircleListFragment;
import com.evronix.bbs.activity.fragment.PostListFragment;
import com.evronix.bbs.activity.fragment.ProductListFragment;
import com.evronix.bbs.activity.fragment.QuestionsListFragment;
import com.evronix.bbs.activity.fragment.UserListFragment;
import com.evronix.bbs.adapter.SearchClassfyAdapter;
import com.evronix.bbs.adapter.SearchHistoryAdapter;
import com.evronix.bbs.adapter.SearchHistoryAdapter.SearchCallBack;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.manager.UmengShareManger;
import com.evronix.bbs.request.DelSearchHistoryRequest;
import com.evronix.bbs.request.SearchClassfyRequest;
import com.evronix.bbs.response.SearchClassfyResponse;
import com.evronix.bbs.response.data.SearchClassfyData;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.ToastUtil;
import com.evronix.bbs.util.Util;

import java.util.ArrayList;
import java.util.List;

public class SearchclassifyActivity extends BaseActivity implements
		OnClickListener {
	private LinearLayout search_view;
	private FrameLayout fragment_layout;
	private ImageView img_clear_search;
	private TextView txt_search_classfy, txt_delete_searchdata, imgbtn_search_data,imgbtn_cancel;
	private ListView listview_classfy, search_listview;
	private EditText edt_search_classfy;
	private PopupWindow popUpwindow;
	private SearchClassfyAdapter searchClassfyadapter;
	private SearchHistoryAdapter searchHistotyAdapter;
	private SearchClassfyData listdata;
	/**
	 * width is the screen width in pixels, used only to size the popup; type is the selected
	 * category id, where 2 to 6 map to result fragments and any other value shows no fragment.
	 */
	private int width, type = 0, circleid;
	private String keywords;
	QuestionsListFragment questionlistfragment;
	PostListFragment postlistfragment;
	CircleListFragment circleframgment;
	ProductListFragment productListfragment;
	UserListFragment userListFragment;
	List<String> historylist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_classfy);
		// Falls back to 720 when no width is stored, so the popup width then resolves to exactly
		// 200.
		width = Util.getPreferenceInt(this, "screen_width", 720);
		fragment_layout = (FrameLayout) findViewById(R.id.fragment_layout);
		search_view = (LinearLayout) findViewById(R.id.search_view);
		// initView and initPopWindow must both run before httpdoPost, because the reply handler
		// writes into the label, the history adapter and the category adapter they create.
		initView();
		type = getIntent().getIntExtra("type", 0);
		circleid = getIntent().getIntExtra("circleid", 0);
		initPopWindow();
		httpdoPost();
		// Retry action for the shared loading view: it refreshes whichever result fragment matches
		// the current type, if one was already built, and then re-requests the category and
		// history data.
		initHttpView(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				switch (type) {
				case 2:// 帖子
					if (postlistfragment != null)
						postlistfragment.refleshData();
					break;
				case 3:// 用户
					if (userListFragment != null)
						userListFragment.refleshData();
					break;
				case 4:// 提问
					if (questionlistfragment != null)
						questionlistfragment.refleshData();
					break;
				case 5:// 公会
					if (circleframgment != null)
						circleframgment.refleshData();
					break;
				case 6:// 道具
					if (productListfragment != null)
						productListfragment.refleshData();
					break;
				default:
					break;
				}
				httpdoPost();
			}
		});

	}

	/**
	 * Posts the current type and keywords field through HttpHandler, which delivers the outcome to
	 * httpHander as what 1 with the parsed response or what -1 on failure.
	 */
	private void httpdoPost() {
		SearchClassfyRequest request = new SearchClassfyRequest();
		request.setType(type);
		request.setKeywords(keywords);
		HttpUtil.doPost(
				SearchclassifyActivity.this,
				request.getTextParams(SearchclassifyActivity.this),
				new HttpHandler(SearchclassifyActivity.this, httpHander,
						request), "http://sns.api.example/api/");
	}

	/** 改变状态 */
	public Handler httpHander = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (dialog != null && dialog.isShowing()) {
				dialog.hide();
			}
			// The loading view is marked done (status 0) before the response code is checked, so a
			// reply with a non-zero code leaves the screen showing stale content with no error
			// state.
			switch (msg.what) {
			case 1:// 成功
				if (httpView != null)
					httpView.setStatus(0);
				SearchClassfyResponse response = (SearchClassfyResponse) msg.obj;
				if (response == null || response.getCode() != 0) {
					return;
				}
				listdata=response.getData();
				// Finds the category whose id equals type and shows its name and history; the
				// history is read at the same index i, so history_data must be ordered and sized
				// like search_type. If no id matches, the label and history list stay as they
				// were.
				for (int i = 0; i < listdata.
						getSearch_type().size(); i++) {
					if (type == listdata.
							getSearch_type().get(i).getId()) {
						txt_search_classfy.setText(listdata.
								getSearch_type().get(i).getName());
						type = listdata.
								getSearch_type().get(i).getId();
						searchHistotyAdapter.setListData(listdata
								.getHistory_data().get(i).getData());
						searchHistotyAdapter.notifyDataSetChanged();
					}
				}
				// The full category list is given to the popup adapter on every success, even when
				// no category matched.
				searchClassfyadapter.setAdatperData(listdata.getSearch_type());
				searchClassfyadapter.notifyDataSetChanged();
				break;
			case -1:// 失败
				if (httpView != null)
					httpView.setStatus(2);
				break;
			}
		}
	};
	/** 初始化View控件 */
	private void initView() {
		findViewById(R.id.topbar_back).setOnClickListener(this);
		img_clear_search = (ImageView) findViewById(R.id.img_clear_search);
		edt_search_classfy = (EditText) findViewById(R.id.edt_search_classfy);
		txt_search_classfy = (TextView) findViewById(R.id.txt_search_classfy);
		txt_delete_searchdata = (TextView) findViewById(R.id.txt_delete_searchdata);
		search_listview = (ListView) findViewById(R.id.search_listview);
		imgbtn_search_data = (TextView) findViewById(R.id.imgbtn_search_data);
		imgbtn_search_data.setOnClickListener(this);
		imgbtn_cancel = (TextView) findViewById(R.id.imgbtn_cancel);
		imgbtn_cancel.setOnClickListener(this);
		findViewById(R.id.ll_search_type).setOnClickListener(this);
		txt_delete_searchdata.setOnClickListener(this);

		// 搜索历史
		searchHistotyAdapter = new SearchHistoryAdapter(this);
		searchHistotyAdapter.setSearchCallBack(new SearchCallBack() {

			@Override
			public void doSearch(String search_content) {
				edt_search_classfy.setText(search_content);
				setFragMent();
			}
		});

		search_listview.setAdapter(searchHistotyAdapter);

		edt_search_classfy.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String edtstr = edt_search_classfy.getText().toString();
				if ("".equals(edtstr)) {
					img_clear_search.setVisibility(View.INVISIBLE);
					
				} else {
					img_clear_search.setVisibility(View.VISIBLE);
				}
			}
		});
		img_clear_search.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				edt_search_classfy.setText("");
				imgbtn_cancel.setVisibility(View.GONE);
				imgbtn_search_data.setVisibility(View.VISIBLE);
			}
		});
	}

	/** 初始化popWindow */
	private void initPopWindow() {
		View popView = LayoutInflater.from(this).inflate(
				R.layout.search_classfy_popwindow, null);
		listview_classfy = (ListView) popView.findViewById(R.id.listview_classfy);
		searchClassfyadapter = new SearchClassfyAdapter(this);
		listview_classfy.setAdapter(searchClassfyadapter);
		// The popup keeps a 200/720 share of the screen width; for example a 1080-pixel screen
		// gives 1080 * 200 / 720 = 300 pixels.
		popUpwindow = new PopupWindow(popView, width * 200 / 720,
				LayoutParams.WRAP_CONTENT, true);
		popUpwindow.setFocusable(true);
		popUpwindow.setTouchable(true);
		popUpwindow.setOutsideTouchable(true);
		// A background drawable is set so that, together with outside touch, tapping outside the
		// popup dismisses it.
		popUpwindow.setBackgroundDrawable(new BitmapDrawable());
		listview_classfy.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Choosing a category resets the typed text and the clear icon, then shows that
				// category's stored history. This reads listdata, which is assigned only by a
				// successful reply, and the popup list is also filled only then.
				type = searchClassfyadapter.getItem(arg2).getId();
				txt_search_classfy
						.setText(searchClassfyadapter.getItem(arg2).getName());
				popUpwindow.dismiss();
				edt_search_classfy.setText("");
				img_clear_search.setVisibility(View.INVISIBLE);
				for (int i = 0; i < listdata.
						getSearch_type().size(); i++) {
					if (type == listdata.
							getSearch_type().get(i).getId()) {
						txt_search_classfy.setText(listdata.
								getSearch_type().get(i).getName());
						type = listdata.
								getSearch_type().get(i).getId();
						searchHistotyAdapter.setListData(listdata
								.getHistory_data().get(i).getData());
						searchHistotyAdapter.notifyDataSetChanged();
					}
				}
				imgbtn_search_data.setVisibility(View.VISIBLE);
				imgbtn_cancel.setVisibility(View.GONE);
			}
		});
	}

	/** 点击事件Onclick */
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.topbar_back:
			finish();
			break;
		case R.id.ll_search_type:// 显示类型
			showpopWindow();
			break;
		case R.id.imgbtn_search_data:
			// Searching needs at least one character; an empty field only shows a toast.
			if (edt_search_classfy.getText().length() > 0) {
				setFragMent();
			} else {
				ToastUtil.shortToast(this, "请输入搜索词");
			}
			
			break;
		case R.id.imgbtn_cancel:
			// Returns from results to the history view without removing the fragment, so the retry
			// action can still refresh it.
			imgbtn_cancel.setVisibility(View.GONE);
			search_view.setVisibility(View.VISIBLE);
			fragment_layout.setVisibility(View.GONE);
			imgbtn_search_data.setVisibility(View.VISIBLE);
			break;
		case R.id.txt_delete_searchdata:
			// The delete request carries only the current type, so only that category's history is
			// cleared.
			httpDeleteHistoryPost();

			break;
		}
	}

	/** 显示PopWindow */
	public void showpopWindow() {
		popUpwindow.showAsDropDown(
				SearchclassifyActivity.this
						.findViewById(R.id.txt_search_classfy), 0, 20);
	}

	/** 监听返回事件 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Only the post list fragment offers a share board; a back press first closes that
			// board if it is showing and is consumed, otherwise back behaves normally.
			UmengShareManger umengShareManger = null;
			if (postlistfragment != null) {
				umengShareManger = postlistfragment.getShareManger();
			}
			if (umengShareManger != null
					&& umengShareManger.shareBoardIsShow()) {
				umengShareManger.dismissShareBoard();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 根据类型跳转至frgament */
	public void setFragMent() {
		// The history view is hidden and the result frame shown before the switch, so for a type
		// outside 2 to 6 the frame turns visible but an empty transaction is committed.
		fragment_layout.setVisibility(View.VISIBLE);
		search_view.setVisibility(View.GONE);
		imgbtn_search_data.setVisibility(View.GONE);
		imgbtn_cancel.setVisibility(View.VISIBLE);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		Bundle bundle = new Bundle();
		// Keywords are taken from the text field at call time, so a history tap must set the field
		// text first, as doSearch does.
		bundle.putString("keywords", edt_search_classfy.getText().toString());
		switch (type) {

		case 2:// 帖子
			// Each search builds a new fragment and replaces the frame contents; the field keeps
			// only the latest instance for the retry and back-key logic.
			postlistfragment = new PostListFragment();
			postlistfragment.setArguments(bundle);
			fragmentTransaction.replace(R.id.fragment_layout, postlistfragment);
			break;
		case 3:// 用户
			userListFragment = new UserListFragment();
			userListFragment.setArguments(bundle);
			fragmentTransaction.replace(R.id.fragment_layout, userListFragment);
			break;
		case 4:// 提问
			questionlistfragment = new QuestionsListFragment();
			questionlistfragment.setArguments(bundle);
			fragmentTransaction.replace(R.id.fragment_layout,
					questionlistfragment);
			break;
		case 5:// 公会
			circleframgment = new CircleListFragment();
			circleframgment.setArguments(bundle);
			fragmentTransaction.replace(R.id.fragment_layout, circleframgment);
			break;
		case 6:// 道具
			productListfragment = new ProductListFragment();
			productListfragment.setArguments(bundle);
			fragmentTransaction.replace(R.id.fragment_layout,
					productListfragment);
			break;
		}
		fragmentTransaction.commit();
	}

	public Handler delHistoryHander = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (dialog != null && dialog.isShowing()) {
				dialog.hide();
			}
			switch (msg.what) {
			case 1:// 成功
				if (httpView != null)
					httpView.setStatus(0);
				// The delete reply is cast to the same response type as the classification reply,
				// and only its code is read.
				SearchClassfyResponse response = (SearchClassfyResponse) msg.obj;
				if (response == null || response.getCode() != 0) {
					return;
				}
				// Clearing a local list empties the adapter without another round trip; the
				// history entries in listdata are not changed, so switching categories can show
				// the old entries again until the next reload.
				if (historylist == null) {
					historylist = new ArrayList<String>();
				}
				historylist.clear();
				searchHistotyAdapter.setListData(historylist);
				searchHistotyAdapter.notifyDataSetChanged();

				break;
			case -1:// 失败
				if (httpView != null)
					httpView.setStatus(2);
				break;
			}
		}

	};

	private void httpDeleteHistoryPost() {
		DelSearchHistoryRequest request = new DelSearchHistoryRequest();
		request.setType(type);
		HttpUtil.doPost(
				SearchclassifyActivity.this,
				request.getTextParams(SearchclassifyActivity.this),
				new HttpHandler(SearchclassifyActivity.this, delHistoryHander,
						request), "http://sns.api.example/api/");

	}
}
