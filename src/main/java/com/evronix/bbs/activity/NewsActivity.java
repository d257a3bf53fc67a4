package com.evronix.bbs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.activity.fragment.BaseFragment;
import com.evronix.bbs.activity.fragment.MessageFragment;
import com.evronix.bbs.activity.fragment.NotificationFragment;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.request.TotalMessageRequst;
import com.evronix.bbs.response.TotalMessageResponse;
import com.evronix.bbs.response.data.TotalMessageData;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.Util;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity implements View.OnClickListener{

	private ViewPager mViewPager;
	
	private List<BaseFragment> list = new ArrayList<BaseFragment>();
	MessageFragment msgFragment;
	NotificationFragment notifiFragment;
	
	private RadioGroup rg;
	private int height;
	
	 private TextView txt_notif_num,txt_message_num;
	 
	 private RadioButton firstBtn,secondBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_main);
		
		dopostMessage();
		
		findViewById(R.id.img_topback).setOnClickListener(this);
		height = Util.getPreferenceInt(this, "screen_height", 1280);
		mViewPager = (ViewPager) findViewById(R.id.pager);
		msgFragment = new MessageFragment();
		notifiFragment = new NotificationFragment();
		
		rg = (RadioGroup) findViewById(R.id.tab_rg_menu);
		
		txt_notif_num = (TextView) findViewById(R.id.txt_notif_num);
		txt_notif_num.setTextSize(0, height/1280f * 24);
		txt_message_num = (TextView) findViewById(R.id.txt_message_num);
		txt_message_num.setTextSize(0, height/1280f * 24);
		
		firstBtn = (RadioButton) findViewById(R.id.tab_rb_1);
		firstBtn.setText(getResources().getString(R.string.news_notif_title));
		secondBtn = (RadioButton) findViewById(R.id.tab_rb_2);
		secondBtn.setText(getResources().getString(R.string.news_msg_title));
		
		firstBtn.setTextSize(0, height/1280f * 36);
		secondBtn.setTextSize(0, height/1280f * 36);
		
		firstBtn.setOnClickListener(this);
		secondBtn.setOnClickListener(this);
		
		list.add(notifiFragment);
		list.add(msgFragment);
		
		mViewPager.setAdapter(new MenuAdapter(getSupportFragmentManager()));
		mViewPager.setOnPageChangeListener(new ViewPagerListener());
		mViewPager.setCurrentItem(0);
		
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int id) {
				switch (id) {
				case R.id.tab_fl_1:
					mViewPager.setCurrentItem(0);
					break;
				case R.id.tab_fl_2:
					mViewPager.setCurrentItem(1);
					break;
				}	
			}
		});
		
		initHttpView(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BaseFragment fragmen = list.get(mViewPager.getCurrentItem());
				fragmen.refleshData();
			}
		});

	}
	
	
	
	public void setNotifTitle(int num) {
		if (num >= 10) {
			txt_notif_num.setVisibility(View.VISIBLE);
			txt_notif_num.setText("");
			txt_notif_num.setBackgroundResource(R.drawable.icon_no_message_num);
		}else {
			txt_notif_num.setVisibility(View.VISIBLE);
			if (num <= 0) {
				txt_notif_num.setVisibility(View.GONE);
			}
			txt_notif_num.setBackgroundResource(R.drawable.icon_no_msg_num_bg);
			txt_notif_num.setText(String.valueOf(num));
		}
	}
	
	public void setMessageTitle(int num) {
		if (num >= 10) {
			txt_message_num.setVisibility(View.VISIBLE);
			txt_message_num.setText("");
			txt_message_num.setBackgroundResource(R.drawable.icon_no_message_num);
		}else {
			txt_message_num.setVisibility(View.VISIBLE);
			if (num <= 0) {
				txt_message_num.setVisibility(View.GONE);
			}
			txt_message_num.setBackgroundResource(R.drawable.icon_no_msg_num_bg);
			txt_message_num.setText(String.valueOf(num));
		}
	}

	
	/**
	 * ViewPager适配器
	 */
	class MenuAdapter extends FragmentPagerAdapter {
		public MenuAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			return list.get(arg0);
		}

		@Override
		public int getCount() {
			return list.size();
		}
	}
	
	/**
	 * 页面变化事件
	 */
	class ViewPagerListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
		}

		@SuppressWarnings("static-access")
		@Override
		public void onPageSelected(int arg0) {
			mViewPager.setCurrentItem(arg0);
			if (arg0 == 0) {
				firstBtn.setChecked(true);
				secondBtn.setChecked(false);
			}else if (arg0 == 1) {
				firstBtn.setChecked(false);
				secondBtn.setChecked(true);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_rb_1:
			mViewPager.setCurrentItem(0);
			firstBtn.setChecked(true);
			secondBtn.setChecked(false);
			break;
		case R.id.tab_rb_2:
			mViewPager.setCurrentItem(1);
			firstBtn.setChecked(false);
			secondBtn.setChecked(true);
			break;
		case R.id.img_topback:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(final int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);

	}
	
	private void dopostMessage() {
		TotalMessageRequst totalRequest = new TotalMessageRequst();
		totalRequest.setPage_no(1);
		HttpUtil.doPost(this, totalRequest.getTextParams(this), new HttpHandler(this,httpHander,totalRequest));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		dopostMessage();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	
	public Handler httpHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (dialog != null && dialog.isShowing()) {
				dialog.hide();
			}
			switch (msg.what) {
			case -1:
				if (httpView != null) {
					httpView.setStatus(2);
				}
				break;
			case 1:
				if (httpView != null) {
					httpView.setStatus(0);
				}
				TotalMessageResponse response = (TotalMessageResponse) msg.obj;
				if (response != null && response.getCode() == 0) {
					TotalMessageData data = response.getData();
					if (data != null) {
						setMessageTitle(data.getTotal_message());
						setNotifTitle(data.getCount_notice());
					}
				}
			}
		}
	};

}
