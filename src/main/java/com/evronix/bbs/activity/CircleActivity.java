/*
 * Shows circle categories as a row of tab buttons above a ViewPager that has one
 * CircleActivityFragment per category. loadData shows the categories from JSON cached under the
 * "cicrle_tag" preference if present; otherwise it posts a CicleTypeRequest whose reply reaches
 * httppostHander. loadTag always posts the same request, and httptag saves only a successful,
 * non-empty reply into that cache, so a cached list appears at once and is refreshed for the next
 * launch. showTopicChildMenu builds buttons and pages together, and the radio group's tag holds
 * the selected index that onPageSelected reads to restyle the tabs.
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
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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

public class CircleActivity extends BaseActivity implements View.OnClickListener
{

	public CircleActivity instance;

	/**
	 * TopicListPagerAdapter reads this field on every call, so replacing the list in
	 * showTopicChildMenu changes what the pager shows after notifyDataSetChanged.
	 */
	public List<Fragment>    pages=new ArrayList<>();

	private ViewPager vpPages;
	private HorizontalScrollView horizontalScrollView;
	private RadioGroup radioGroup;
	private TopicListPagerAdapter adapter;
	/**
	 * Tab width in dp, used both for each button's size and for the scroll offset when a page is
	 * selected.
	 */
	private int width=75;

	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, CircleActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circlemainactivity);
		instance=this;

		initTextView();
	}


	private void initTextView() {
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.topic_list_horScrollView_menus);
		radioGroup = (RadioGroup) findViewById(R.id.topic_list_radioGroup_menus);

		adapter=new TopicListPagerAdapter(this.getSupportFragmentManager());
		vpPages = (ViewPager) findViewById(R.id.viewpage);
		vpPages.setAdapter(adapter);
		vpPages.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				try {
					if (adapter!=null) {
						position = position % adapter.getCount();

						int curr = 0;
						// The group's tag holds the index of the highlighted tab:
						// showTopicChildMenu sets it to 0, and it is set to the new position at
						// the end, so the old tab can be restyled first.
						if (radioGroup.getTag() != null) {
							curr = Integer.parseInt(radioGroup.getTag().toString());
						}
						RadioButton rb = (RadioButton) radioGroup.getChildAt(curr);
						CommentUtils.setImageNew(instance, rb, R.drawable.bg_navigationbar_nothing, getRadioButtonTextWidth(rb));
						rb.setTextColor(getResources().getColor(R.color.post_detail2));

						curr = position;
						rb = (RadioButton) radioGroup.getChildAt(position);
						CommentUtils.setImageNew(instance, rb, R.drawable.bg_navigationbar_selected, getRadioButtonTextWidth(rb));
						rb.setTextColor(getResources().getColor(R.color.post_detail3));

						// Scrolls so the selected tab sits one tab from the left edge. Example:
						// with 75 dp tabs, selecting position 3 scrolls by 2 × 75 dp; position 0
						// gives a negative offset, which HorizontalScrollView clamps to 0.
						int moveLeng = (position - 1) * Util.dp2px(width);
						horizontalScrollView.smoothScrollTo(moveLeng, 0);

						radioGroup.setTag(curr);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Retry runs both the display load and the cache refresh again.
		initHttpView(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				loadData();
				loadTag();
			}
		});

		loadData();
		loadTag();

	}

	@SuppressLint("HandlerLeak")
	public Handler  httppostHander = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			CicleTypeResponse response=null;
			switch (msg.what)
			{
				case 1://success

					if(httpView!=null){
						httpView.setStatus(0);
					}
					response=(CicleTypeResponse)msg.obj;
					showTopicChildMenu(response);

					break;
				case -1://faile

					if(httpView!=null){
						httpView.setStatus(2);
					}
					break;
			}
		}
	};
	private void loadData() {
		if(HttpUtil.isNetworkAvailable(this))
		{
			// A non-empty cached category list is shown with no request; the status is switched to
			// content first.
			String ret = Util.getPreferenceString(instance, "cicrle_tag");
			if(!TextUtils.isEmpty(ret)){
				HLog.d("tag1", ret);
				if(httpView!=null)
				{
					httpView.setStatus(0);
				}
				CicleTypeResponse response=new Gson().fromJson(ret, CicleTypeResponse.class);
				showTopicChildMenu(response);
			}else
			{
				DialogTools.showWaittingDialog(instance);
				CicleTypeRequest request=new CicleTypeRequest();
				HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance, httppostHander, request));
			}
		}else{
			if(httpView!=null)
			{
				httpView.setStatus(2);
			}
		}
	}

	private void showTopicChildMenu(CicleTypeResponse response)
	{
		try
		{
			// Nothing is built unless the reply succeeded and has at least one category.
			if (response != null && response.getCode() == 0				&& response.getData() != null && response.getData().getCate_data() != null&& response.getData().getCate_data().size() > 0)
			{
				List<CateDataModel> items = response.getData().getCate_data();
				int count = items.size();
				pages = new ArrayList<Fragment>(count);
				Log.d("count-------------1",String.valueOf(count));
				for (int i = 0; i < count; i++) {
					CateDataModel entity = items.get(i);
					RadioButton rb = new RadioButton(this);
					rb.setButtonDrawable(R.drawable.transparent);
					rb.setGravity(Gravity.CENTER);
					rb.setTextSize(18);
					RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(Util.dp2px(width), Util.dp2px(48));
					rb.setLayoutParams(params);
					rb.setTextColor(getResources().getColor(R.color.post_detail2));
					int px = Util.dp2px(8);
					int px1 = Util.dp2px(8);
					int px2 = Util.dp2px(10);
					rb.setPadding(px1, px2, px1, px);
					rb.setText(entity.getCategory_name());
					CommentUtils.setImageNew(instance, rb, R.drawable.bg_navigationbar_nothing, getRadioButtonTextWidth(rb));
					// The tag holds the button's index so the click handler can switch the pager
					// to the matching page.
					rb.setTag(i);
					rb.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							vpPages.setCurrentItem((Integer) v.getTag());
						}
					});
					radioGroup.addView(rb);

					int cid=entity.getCategory_id();
					Bundle args = new Bundle();
					// The category id is passed to each page as a string under "cid".
					args.putString("cid",String.valueOf(cid));
					CircleActivityFragment page = new CircleActivityFragment();
					page.setArguments(args );
					pages.add(page);
				}


				// The first tab starts out selected, matching the pager's first page.
				RadioButton rb = (RadioButton) radioGroup.getChildAt(0);
				radioGroup.setTag(0);
				CommentUtils.setImageNew(instance, rb, R.drawable.bg_navigationbar_selected, getRadioButtonTextWidth(rb));
				rb.setTextColor(getResources().getColor(R.color.post_detail3));
				vpPages.getAdapter().notifyDataSetChanged();
			}
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Measures the button's text width in pixels at the button's text size; returns 0 if measuring
	 * fails, for example when the text is not a plain String.
	 */
	private int getRadioButtonTextWidth(RadioButton rb) {
		int width = 0;
		try {
			Paint paint = new Paint();
			paint.setTextSize(rb.getTextSize());
			width = (int) paint.measureText((String) rb.getText());
		} catch (Exception e) {

		}
		return width;
	}

	@SuppressLint("HandlerLeak")
	public Handler  httptag = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			CicleTypeResponse response=null;
			switch (msg.what) {
				case 1:
					response=(CicleTypeResponse)msg.obj;

					if(response!=null&&response.getCode()==0
							&&response.getData()!=null&&response.getData().getCate_data()!=null
							&&response.getData().getCate_data().size()>0)
					{
						// Only a successful, non-empty reply overwrites the cache, so a failed or
						// empty reply keeps the previous list.
						Util.putPreferenceString(instance, "cicrle_tag", new Gson().toJson(response));
					}
					break;
			}
		}
	};

	/**
	 * Unlike loadData, this request has no network check and no wait dialog, and its reply only
	 * updates the cache.
	 */
	private void loadTag()
	{
		CicleTypeRequest request=new CicleTypeRequest();
		HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance, httptag, request));
	}

	class TopicListPagerAdapter extends FragmentPagerAdapter {
		public TopicListPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return pages.get(position);
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			// Any failure while restoring saved pager state is ignored, so the pager starts
			// without it.
			try {
				super.restoreState(state, loader);
			} catch (Exception e) {
			}
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);
		}
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}



	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rs = false;
		// Back is consumed here and sends the user home through MainActivity instead of finishing
		// this activity; all other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			MainActivity.goHome();
			rs = true;
		} else {
			rs = super.onKeyDown(keyCode, event);
		}
		return rs;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
}
