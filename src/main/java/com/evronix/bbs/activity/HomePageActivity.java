/*
 * Builds the home screen: a title bar whose search and news buttons start other screens, a
 * two-page ViewPager with the recommended and followed fragments, and a tab row kept in step with
 * the pager. Tab clicks only move the pager. The pager's page-change listener then calls
 * selectTab, so swiping and tapping share one path for the checked state and colours. The retry
 * view from initHttpView refreshes whichever page is current. The back key asks that same page's
 * share manager to close its board before the activity handles back.
 */
package com.evronix.bbs.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.activity.fragment.BaseFragment;
import com.evronix.bbs.activity.fragment.HomeConcernFragment;
import com.evronix.bbs.activity.fragment.HomeRecomFragment;
import com.evronix.bbs.manager.UmengShareManger;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab: a title bar with search and news, over two pages, recommended (0) and followed (1),
 * switched by the tab row or by swiping.
 */
public class HomePageActivity extends BaseActivity implements View.OnClickListener {

	private ViewPager mViewPager;
	/**
	 * The index in this list is the page position: 0 is recomFragment and 1 is concernFragment.
	 * The adapter and the retry handler both read it, so the add order below must match tab_rb_1
	 * and tab_rb_2.
	 */
	private List<BaseFragment> list = new ArrayList<BaseFragment>();
	private HomeRecomFragment recomFragment;
	private HomeConcernFragment concernFragment;

	private RadioButton firstBtn, secondBtn;
	private TextView mes_number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_page);

		findViewById(R.id.img_search).setOnClickListener(this);
		findViewById(R.id.mes_re).setOnClickListener(this);
		mes_number = (TextView) findViewById(R.id.mes_number);
		// Starts with the badge hidden (0 takes the GONE branch) until a count comes in.
		setNewsTitle(0);

		firstBtn = (RadioButton) findViewById(R.id.tab_rb_1);
		secondBtn = (RadioButton) findViewById(R.id.tab_rb_2);
		firstBtn.setOnClickListener(this);
		secondBtn.setOnClickListener(this);

		// Both pages take httpView in onAttach, so it must exist before the pager adds them.
		initHttpView(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Refreshes only the page on screen; the other page keeps its data.
				list.get(mViewPager.getCurrentItem()).refleshData();
			}
		});

		recomFragment = new HomeRecomFragment();
		concernFragment = new HomeConcernFragment();
		list.add(recomFragment);
		list.add(concernFragment);

		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(new PageAdapter(getSupportFragmentManager()));
		// This listener keeps the tab row in sync after swipes and after the clicks in onClick,
		// which only move the pager and never set tab state themselves.
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		mViewPager.setCurrentItem(0);
		// Sets the first tab's state directly rather than waiting on the listener for the initial
		// page.
		selectTab(0);
	}

	/**
	 * Unread notice total from the pages' replies, shown on the news icon; hidden at 0.
	 */
	public void setNewsTitle(int count) {
		if (count > 0) {
			mes_number.setVisibility(View.VISIBLE);
			mes_number.setText(String.valueOf(count));
		} else {
			mes_number.setVisibility(View.GONE);
		}
	}

	/**
	 * Checks and colours exactly one tab for positions 0 and 1; any other position leaves both
	 * unchecked and grey (#666666).
	 */
	private void selectTab(int position) {
		firstBtn.setChecked(position == 0);
		secondBtn.setChecked(position == 1);
		firstBtn.setTextColor(position == 0 ? Color.parseColor("#ff6c8a") : Color.parseColor("#666666"));
		secondBtn.setTextColor(position == 1 ? Color.parseColor("#ff6c8a") : Color.parseColor("#666666"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_search:
			// Search opens on posts, as from the pages' own search bar.
			Intent intent = new Intent(this, SearchclassifyActivity.class);
			intent.putExtra("type", 2);
			startActivity(intent);
			break;
		case R.id.mes_re:
			startActivity(new Intent(this, NewsActivity.class));
			break;
		case R.id.tab_rb_1:
			mViewPager.setCurrentItem(0);
			break;
		case R.id.tab_rb_2:
			mViewPager.setCurrentItem(1);
			break;
		}
	}

	/** Back first closes the current page's share board when it is open. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			UmengShareManger umengShareManger;
			// Any position other than 0 is treated as the followed page. If the manager is null or
			// its board is closed, back falls through to the normal handling below.
			if (mViewPager.getCurrentItem() == 0) {
				umengShareManger = recomFragment.getShareManger();
			} else {
				umengShareManger = concernFragment.getShareManger();
			}
			if (umengShareManger != null && umengShareManger.shareBoardIsShow()) {
				umengShareManger.dismissShareBoard();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * FragmentPagerAdapter keeps each page's fragment once made, so getItem is asked only for a
	 * position with no fragment yet, and list must already be filled when the adapter is set.
	 */
	class PageAdapter extends FragmentPagerAdapter {
		public PageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}
	}
}
