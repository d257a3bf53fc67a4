/*
 * Shows a swipeable set of circle-category pages under a horizontally scrolling strip of tab
 * buttons, one button and one CricleFragment per category. On create it builds the pager, then
 * fills the tabs from a category list cached as JSON in preferences, or fetches the list with a
 * waiting dialog when no cache exists. A second request is always sent, and its handler only
 * rewrites the cache, so a newer list shows on a later launch. The ViewPager and the RadioGroup
 * stay in step through the group's tag, which holds the selected tab index, and through a
 * page-change listener that re-styles the buttons.
 */
package com.evronix.bbs.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.evronix.bbs.R;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.model.CateDataModel;
import com.evronix.bbs.request.CicleTypeRequest;
import com.evronix.bbs.response.CicleTypeResponse;
import com.evronix.bbs.util.CommentUtils;
import com.evronix.bbs.util.HLog;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.widget.DialogTools;

import java.util.ArrayList;
import java.util.List;

public class CircleFragmentActivity extends FragmentActivity implements
		View.OnClickListener {
	/**
	 * Set to this in onCreate before anything else runs, and used as the Context for preferences,
	 * dialogs, requests and tab drawing, so it is null until then.
	 */
	public CircleFragmentActivity instance;
	/**
	 * Backing list for the pager adapter, which reads this field on every call; showTopicChildMenu
	 * swaps in a new list whose indexes match the radio buttons one to one.
	 */
	public List<Fragment> pages = new ArrayList<Fragment>();
	private ViewPager vpPages;
	private RadioGroup radioGroup;
	private HorizontalScrollView horizontalScrollView;
	private TopicListPagerAdapter adapter;
	/**
	 * Tab width in dp: each button is this wide, and the same value sets how far the tab strip
	 * scrolls for each page.
	 */
	private int width =75;

	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, CircleFragmentActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circlefragmentactivity);
		instance = this;

		// Must run before loadData, because showTopicChildMenu adds buttons to radioGroup and
		// notifies the adapter created here.
		initTextView();
		loadData();

		

		// Runs even when the cache was used; its response only refreshes the cache and never
		// rebuilds the tabs on screen.
		loadTag();
	}

	private void initTextView() {
		horizontalScrollView = (HorizontalScrollView) this
				.findViewById(R.id.topic_list_horScrollView_menus);
		radioGroup = (RadioGroup) findViewById(R.id.topic_list_radioGroup_menus);
		// 初始化Adapter
		adapter = new TopicListPagerAdapter(getSupportFragmentManager());
		// 为ViewPager绑定Adapter
		vpPages = (ViewPager) findViewById(R.id.viewpage);
		
		vpPages.setAdapter(adapter);
		// 为ViewPager绑定ChangeListener.
		vpPages.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int currentPage) {
				try {
					if (adapter != null) {
						currentPage = currentPage % adapter.getCount();
						int oldSelectedId = 0;
						// The group's tag holds the index of the tab styled as selected, or 0 when
						// no tag has been set yet.
						oldSelectedId = radioGroup.getTag() != null ? Integer
								.parseInt(radioGroup.getTag().toString())
								: 0;
						RadioButton rbtn = (RadioButton) radioGroup
								.getChildAt(oldSelectedId);
						CommentUtils.setImageNew(instance,rbtn, R.drawable.bg_navigationbar_nothing,getRadioButtonTextWidth(rbtn));
						rbtn.setTextColor(getResources().getColor(
								R.color.post_detail2));
						rbtn = (RadioButton) radioGroup
								.getChildAt(currentPage);
						CommentUtils.setImageNew(instance,rbtn, R.drawable.bg_navigationbar_selected,getRadioButtonTextWidth(rbtn));
						rbtn.setTextColor(getResources().getColor(
								R.color.post_detail3));
						// Scrolls so one tab stays visible to the left of the selected one, e.g.
						// page 3 gives 75dp × (3 − 1) = 150dp from the start.
						int moveLeng = Util.dp2px(width) * (currentPage - 1);
						horizontalScrollView.smoothScrollTo(moveLeng, 0);
						// Records the new selection so the next page change knows which button to
						// reset.
						radioGroup.setTag(currentPage);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {
			}
		});

	
		
	}

	/**
	 * Serves fragments from the outer pages list by position, so the count and items follow
	 * whatever list that field currently holds.
	 */
	class TopicListPagerAdapter extends FragmentPagerAdapter {
		public TopicListPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public Fragment getItem(int position) {
			return pages.get(position);
		}

		public int getCount() {
			return pages.size();
		}

		// Errors while restoring saved fragment state are ignored
		public void restoreState(Parcelable state, ClassLoader loader) {
			try {
				super.restoreState(state, loader);
			} catch (Exception e) {
			}
		}

		public void destroyItem(ViewGroup container, int position,
				Object object) {
			super.destroyItem(container, position, object);
		}

	}

	private void loadData() {

		// Holds the JSON written by httptag, or is empty on the first launch.
		String ret = Util.getPreferenceString(instance,
				"cicrle_tag");

		// A cached list is shown at once with no dialog; otherwise the waiting dialog stays up
		// until httppostHander receives the response.
		if (!TextUtils.isEmpty(ret)) {
			HLog.d("tag1", ret);
			CicleTypeResponse response = new Gson().fromJson(ret,
					CicleTypeResponse.class);
			showTopicChildMenu(response);
		} else {
			
			DialogTools.showWaittingDialog(instance);

			CicleTypeRequest request_post = new CicleTypeRequest();

			HttpUtil.doPost(instance,
					request_post.getTextParams(instance), new HttpHandler(
							instance, httppostHander, request_post));

		}
	}

	/***
	 * 显示菜单
	 * 
	 * @param response
	 */
	private void showTopicChildMenu(CicleTypeResponse response) {

		try {

			// Leaves the tabs and pages empty for a null response, a non-zero code or an empty
			// category list.
			if (response == null || response.getCode() != 0
					|| response.getData() == null
					|| response.getData().getCate_data() == null
					|| response.getData().getCate_data().size() <= 0)
				return;

			List<CateDataModel> items = response.getData().getCate_data();

			final int count = items.size();
			// A fresh list rather than a cleared one; the adapter sees it because it reads the
			// field, and notifyDataSetChanged below tells the pager.
			pages = new ArrayList<Fragment>(count);
			Log.d("count-------------1", count + "");
			for (int i = 0; i < count; i++) {

				CateDataModel entity = items.get(i);
				RadioButton rb = new RadioButton(this);
				rb.setButtonDrawable(R.drawable.transparent);
				rb.setWidth(Util.dp2px(width));
				rb.setGravity(android.view.Gravity.CENTER);
				rb.setTextSize(18);
				rb.setTextColor(getResources().getColor(R.color.post_detail2));
				rb.setPadding(Util.dp2px(8), Util.dp2px(10), Util.dp2px(8),
						Util.dp2px(1));
				rb.setText(entity.getCategory_name());
				CommentUtils.setImageNew(instance,rb, R.drawable.bg_navigationbar_nothing,getRadioButtonTextWidth(rb));
				// The tag is the page index, so a click moves the pager there, and onPageSelected
				// then restyles the tabs.
				rb.setTag(i);
				rb.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						CircleFragmentActivity.this.vpPages
								.setCurrentItem((Integer) v.getTag());
					}
				});

				radioGroup.addView(rb);
				int cid = entity.getCategory_id();
				Bundle bundle = new Bundle();
				// Each fragment receives its category id as a string under "cid".
				bundle.putString("cid", String.valueOf(cid));
				CricleFragment cricleFragment = new CricleFragment();
				cricleFragment.setArguments(bundle);
				pages.add(cricleFragment);
			}
			// The first tab is styled as selected and the group tag set to 0, matching page 0,
			// which the pager shows first.
			RadioButton rb = (RadioButton) radioGroup.getChildAt(0);
			radioGroup.setTag(0);
			CommentUtils.setImageNew(instance,rb, R.drawable.bg_navigationbar_selected,getRadioButtonTextWidth(rb));
			rb.setTextColor(getResources().getColor(R.color.post_detail3));
			vpPages.getAdapter().notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}

	/**
	 * Measures the button's text in pixels at its current text size and passes the width to the
	 * background drawing; returns 0 if measuring throws, e.g. when the text is not a plain String.
	 */
	private int getRadioButtonTextWidth(RadioButton view) {
		int width = 0;

		try {
			Paint paint = new Paint();
			paint.setTextSize(view.getTextSize());

			String string = (String) view.getText();
			width = (int) paint.measureText(string); // 得到总体长度
		} catch (Exception e) {

		}

		return width;
	}

	@SuppressLint("HandlerLeak")
	public Handler httppostHander = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:

				CicleTypeResponse response = (CicleTypeResponse) msg.obj;

				showTopicChildMenu(response);

				break;
			default:
				break;
			}
		};
	};

	@SuppressLint("HandlerLeak")
	public Handler httptag = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:

				CicleTypeResponse response = (CicleTypeResponse) msg.obj;

				if (response != null && response.getCode() == 0
						&& response.getData() != null
						&& response.getData().getCate_data() != null
						&& response.getData().getCate_data().size() > 0) {

					Util.putPreferenceString(instance,
							"cicrle_tag", new Gson().toJson(response));
				}

				break;
			default:
				break;
			}
		};
	};

	private void loadTag() {

		CicleTypeRequest request = new CicleTypeRequest();

		HttpUtil.doPost(instance,
				request.getTextParams(instance), new HttpHandler(instance,
						httptag, request));

	}


	@Override
	public void onClick(View v) {
		v.getId();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			MainActivity.goHome();
		} else
			flag = super.onKeyDown(keyCode, event);
		return flag;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
