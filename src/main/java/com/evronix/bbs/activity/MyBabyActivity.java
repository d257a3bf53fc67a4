/*
 * Collects a date and, for status "3", the baby's sex, then saves them together with the status
 * from the "type" extra using a SaveBabyRequest. onCreate fills saveData with today's date and sex
 * "1", and sizes the background panel by scaling from a 720x1280 reference to the screen size
 * stored in preferences. Tapping the birthday row shows a wheel date picker and attaches scroll
 * listeners. These listeners copy the chosen year, month and day into the text views and saveData.
 * Saving posts the request, and savehandler either opens MainActivity or re-enables the birthday
 * row after an error code. Every key press is consumed by onKeyDown.
 */
package com.evronix.bbs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.model.MyBabyData;
import com.evronix.bbs.model.SaveBabyData;
import com.evronix.bbs.request.SaveBabyRequest;
import com.evronix.bbs.response.BaseResponse;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.wheelview.OnWheelScrollListener;
import com.evronix.bbs.wheelview.WheelMainBaby;
import com.evronix.bbs.wheelview.WheelView;

import java.util.Calendar;

public class MyBabyActivity extends BaseActivity implements View.OnClickListener{
	public static final int GET_CITY_SUCCESS = 99;
	private ImageView icon_sex_boy;
	private ImageView icon_sex_girl;
	private TextView txt_baby_year;
	private TextView txt_baby_month;
	private TextView txt_baby_day;
	private TextView txt_title;
	private LinearLayout ll_baby_timePicker;
	private RelativeLayout rl_baby_birthday;
	private RelativeLayout rl_sex_view;
	private LinearLayout ll_babystatus_bg;
	private WheelMainBaby wheelMainBaby;
	private View ll_baby_wheelmain;
	private WheelView wv_baby_year;
	private WheelView wv_baby_month;
	private WheelView wv_baby_day;
	private MyBabyData data;
	private SaveBabyData saveData;
	/**
	 * Screen size read from preferences; it is the numerator of the getDengBiWidth and
	 * getDengBiHeight scaling.
	 */
	private int width;
	private int height;
	private String type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baby_birthday);
		initView();
		// The defaults equal the 720x1280 reference, so without stored values the scale factor is
		// 1.
		width = Util.getPreferenceInt(this, "screen_width", 720);	
		height = Util.getPreferenceInt(this, "screen_height", 1280);	
		Calendar cal = Calendar.getInstance();
		txt_baby_year.setText(String.valueOf(cal.get(Calendar.YEAR)));
		// Calendar.MONTH counts from 0, so March (2) is shown as 3.
		txt_baby_month.setText(String.valueOf(cal.get(Calendar.MONTH) + 1));
		txt_baby_day.setText(String.valueOf(cal.get(Calendar.DATE)));
		if (saveData == null) {
			saveData = new SaveBabyData();
		}
		// Builds the initial date as year-month-day with no zero padding, so a single-digit month
		// or day stays one digit. This is the value saved if no wheel is ever scrolled.
		StringBuffer baby_birthday = new StringBuffer();
		baby_birthday.append(txt_baby_year.getText()).append("-").
		append(txt_baby_month.getText()).append("-").
		append(txt_baby_day.getText());
		saveData.setBaby_birthday_at(baby_birthday.toString());
		// Defaults to "1", the same value the boy button sets.
		saveData.setBaby_sex("1");
		
		type = getIntent().getStringExtra("type");
		// Status "2" hides the sex row and uses a shorter panel (372 reference pixels high) than
		// status "3" (680).
		if ("2".equals(type)) {//怀孕
			txt_title.setText(getResources().getString(R.string.baby_nominal_age_txt));
			rl_sex_view.setVisibility(View.GONE);
			ll_babystatus_bg.setBackgroundResource(R.drawable.baby_for_pregnant_bg);
			// Example on a 1080x1920 screen: width 620*1080/720 = 930 and height 372*1920/1280 =
			// 558.
			LinearLayout.LayoutParams  layout_params = new LinearLayout.LayoutParams(getDengBiWidth(620),getDengBiHeight(372));
			layout_params.setMargins(getDengBiWidth(50), getDengBiHeight(86), getDengBiWidth(50),0);
			ll_babystatus_bg.setLayoutParams(layout_params);
			// -2 is LayoutParams.WRAP_CONTENT in both dimensions; only the top margin is scaled.
			LinearLayout.LayoutParams  text_params = new LinearLayout.LayoutParams(-2,-2);
			text_params.setMargins(0, getDengBiHeight(160), 0,0);
			txt_title.setLayoutParams(text_params);
		}else if("3".equals(type)){//宝妈
			txt_title.setText(getResources().getString(R.string.baby_birthday_txt));
			rl_sex_view.setVisibility(View.VISIBLE);
			ll_babystatus_bg.setBackgroundResource(R.drawable.baby_birthday_bg);
			LinearLayout.LayoutParams  layout_params = new LinearLayout.LayoutParams(getDengBiWidth(620),getDengBiHeight(680));
			layout_params.setMargins(getDengBiWidth(50), getDengBiHeight(86), getDengBiWidth(50),0);
			ll_babystatus_bg.setLayoutParams(layout_params);
			LinearLayout.LayoutParams  text_params = new LinearLayout.LayoutParams(-2,-2);
			text_params.setMargins(0, getDengBiHeight(160), 0,0);
			txt_title.setLayoutParams(text_params);
		}
	}
	
	
	private void initWheelView() {
		ll_baby_timePicker = (LinearLayout) findViewById(R.id.ll_baby_timePicker);
		ll_baby_wheelmain = (View) findViewById(R.id.ll_baby_wheelmain);
		// WheelMainBaby wraps the picker view and supplies the selected year, month, day and full
		// date string used by the scroll listeners.
		wheelMainBaby = new WheelMainBaby(ll_baby_wheelmain);
		wheelMainBaby.initDateTimePicker();
		wv_baby_year = (WheelView) findViewById(R.id.wv_baby_year);
		wv_baby_month = (WheelView) findViewById(R.id.wv_baby_month);
		wv_baby_day = (WheelView) findViewById(R.id.wv_baby_day);
	}
	
	private void setBabyBirthday(){
		wv_baby_year.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				txt_baby_year.setText(wheelMainBaby.getTimeyear().toString());
				// Each wheel's listener replaces the whole stored date with
				// wheelMainBaby.getTime(), so saveData always holds the full current selection,
				// not just the wheel that moved.
				saveData.setBaby_birthday_at(wheelMainBaby.getTime().toString());
			}
		});
		
		wv_baby_month.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				txt_baby_month.setText(wheelMainBaby.getTimemonth().toString());
				saveData.setBaby_birthday_at(wheelMainBaby.getTime().toString());
			}
		});
		
		wv_baby_day.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				txt_baby_day.setText(wheelMainBaby.getTimeday().toString());
				saveData.setBaby_birthday_at(wheelMainBaby.getTime().toString());
			}
		});
	}
	
	private void initView() {
		ll_babystatus_bg = (LinearLayout)findViewById(R.id.ll_babystatus_bg);
		findViewById(R.id.ib_activity_mybabay_back)
				.setOnClickListener(this);
		findViewById(R.id.txt_save_birthday)
		.setOnClickListener(this);
		icon_sex_boy=(ImageView)findViewById(R.id.icon_sex_boy);
		findViewById(R.id.img_sex_boy)
		.setOnClickListener(this);
		findViewById(R.id.img_sex_girl)
		.setOnClickListener(this);
		icon_sex_girl=(ImageView)findViewById(R.id.icon_sex_girl);
		txt_baby_year =(TextView)findViewById(R.id.txt_baby_year);
		txt_baby_month = (TextView)findViewById(R.id.txt_baby_month);
		txt_baby_day = (TextView)findViewById(R.id.txt_baby_day);
		txt_title = (TextView)findViewById(R.id.txt_title);
		rl_sex_view = (RelativeLayout)findViewById(R.id.rl_sex_view);
		rl_baby_birthday = (RelativeLayout)findViewById(R.id.rl_baby_birthday);
		initWheelView();
		// The picker is hidden until the birthday row is tapped. The wheel listeners are attached
		// only at that point.
		rl_baby_birthday.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ll_baby_timePicker.setVisibility(View.VISIBLE);
				setBabyBirthday();
			}
		});
	}

	/**
	 * Disables the birthday row so the date cannot be reopened while the save is pending.
	 * savehandler re-enables it when the server returns an error code.
	 */
	private void closeOperation(){
		this.closeInputMethod();
		rl_baby_birthday.setEnabled(false);
		ll_baby_timePicker.setVisibility(View.GONE);
	}
	
	protected void closeInputMethod() {
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
	
	private void showSave(){
		ll_baby_timePicker.setVisibility(View.GONE);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_save_birthday:
			// checkData currently accepts everything, so every tap on save sends a request.
			if (checkData()) {				
				sendService();
				closeOperation();
			}
			break;
		case R.id.img_sex_boy:
			icon_sex_boy.setVisibility(View.VISIBLE);
			icon_sex_girl.setVisibility(View.GONE);
			saveData.setBaby_sex("1");
			break;
		case R.id.img_sex_girl:
			icon_sex_girl.setVisibility(View.VISIBLE);
			icon_sex_boy.setVisibility(View.GONE);
			saveData.setBaby_sex("2");
			break;
		default:
			break;
		}
	}
	
	
	private boolean checkData() {

		return true;
	}
	
	private void sendService() {
		// Checking isShowing avoids showing the dialog a second time on repeated taps.
		if (!isFinishing() && !dialog.isShowing()) {
			dialog.show();
		}
		SaveBabyRequest savebabyRequest = new SaveBabyRequest();
		savebabyRequest.setBaby_name(saveData.getBaby_name());
		// The single picked date fills both pre_date and baby_birthday_at. user_status tells the
		// request which case applies.
		savebabyRequest.setPre_date(saveData.getBaby_birthday_at());
		savebabyRequest.setBaby_birthday_at(saveData.getBaby_birthday_at());
		savebabyRequest.setBaby_sex(saveData.getBaby_sex());
		savebabyRequest.setUser_status(type);
		HttpUtil.doPost(MyBabyActivity.this,
				savebabyRequest.getTextParams(mContext), new HttpHandler(
						MyBabyActivity.this, savehandler, savebabyRequest));
	}
	
	private Handler savehandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (MyBabyActivity.this.dialog != null
					&& MyBabyActivity.this.dialog.isShowing()) {
				MyBabyActivity.this.dialog.dismiss();
			}
			switch (msg.what) {
			case 1:

				BaseResponse mResponse = (BaseResponse) msg.obj;
				try {
					// As in MomStatusActivity, a null response or code 0 counts as success and
					// opens MainActivity.
					if (mResponse != null && mResponse.getCode() != 0) {
						rl_baby_birthday.setEnabled(true);
						// 抛出异常 弹出错误Toast
						HttpHandler.throwError(
								MyBabyActivity.this,
								new CustomHttpException(4, mResponse
										.getMsg()));

						return;
					} else {
						Intent mIntent = new Intent(
								MyBabyActivity.this, MainActivity.class);
						MyBabyActivity.this.startActivity(mIntent);
						MyBabyActivity.this.finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press is consumed, including back.
        return true;
    }

	/**
	 * Scales a width given against a 720-pixel-wide reference. Multiplying before dividing keeps
	 * integer precision: 620*1080/720 = 930, while 620*(1080/720) would give 620.
	 */
	public int getDengBiWidth(int view_width){
		return width*view_width/720;
	}
	
	/**
	 * Same scaling for heights against a 1280-pixel reference, e.g. 86*1920/1280 = 129.
	 */
	public int getDengBiHeight(int view_height){
		return height*view_height/1280;
	}
}
