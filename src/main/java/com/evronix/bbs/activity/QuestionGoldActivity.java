/*
 * Before a question is posted, this screen asks the user to choose a gold reward: 0, or one of two
 * amounts sent by the server. It also shows the user's credit and an online member count drawn
 * digit by digit. The data is fetched when the screen opens and again on retry, and the reply
 * reaches parseData through the httptag handler. Choosing an amount checks it against the user's
 * credit and then opens PublishActivity. The static instance lets PublishActivity close this
 * screen after a successful post.
 */
package com.evronix.bbs.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.request.QuestionGoldRequest;
import com.evronix.bbs.response.QuestionGoldResponse;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.SettingUtil;
import com.evronix.bbs.util.UtilToast;
import com.evronix.bbs.widget.DialogTools;

import java.util.List;

public class QuestionGoldActivity extends BaseActivity implements
		View.OnClickListener {
	public static final int SPECIAL_REQUEST_CODE = 0;

	/**
	 * Set in onCreate and cleared in onDestroy. PublishActivity checks it for null before calling
	 * close.
	 */
	public static QuestionGoldActivity instance;

	private int question_type = 0;
	private ImageView back;
	private LinearLayout online_li;// 在线人数显示
	private TextView my_glod_num;
	private LinearLayout bg_li;
	private RelativeLayout jin_re1;
	private RelativeLayout jin_re2;
	private RelativeLayout jin_re3;
	private TextView jinbi_show20;
	private TextView jinbi_show50;

	private int my_glod = 0;
	
	public static void launch(Context activity, int type) {
		Intent intent = new Intent(activity, QuestionGoldActivity.class);
		intent.putExtra("question_type", type);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.questionglodactivity);
		instance = this;
		question_type = this.getIntent().getIntExtra("question_type", 1);
		// Type 2 skips the reward choice and opens PublishActivity with reward 0, which
		// PublishActivity replaces with 100. instance is cleared before finish so that
		// PublishActivity does not call close on this finishing activity.
		if (question_type == 2) {
			PublishActivity.launchNew(instance, question_type, 0);
			instance = null;
			finish();
		}else{
			initView();
		}		
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.delete);
		back.setOnClickListener(this);
		
		online_li = (LinearLayout) findViewById(R.id.online_li);
		my_glod_num = (TextView) findViewById(R.id.my_glod_num);
		jin_re1 = (RelativeLayout) findViewById(R.id.jin_re1);
		jin_re1.setOnClickListener(this);
		jin_re2 = (RelativeLayout) findViewById(R.id.jin_re2);
		jin_re2.setOnClickListener(this);
		jin_re3 = (RelativeLayout) findViewById(R.id.jin_re3);
		jin_re3.setOnClickListener(this);
		jinbi_show20 = (TextView) findViewById(R.id.jinbi_show20);
		jinbi_show50 = (TextView) findViewById(R.id.jinbi_show50);
		bg_li = (LinearLayout) findViewById(R.id.bg_li);
		bg_li.setVisibility(View.GONE);
		
		initHttpView(new View.OnClickListener() {// 重新加载
					@Override
					public void onClick(View view) {
						initData();
					}
				});
		
		initData();
		
	}
	/**
	 * With no network, the error status 2 is shown instead of sending a request. The retry
	 * listener set in initView calls this method again.
	 */
	private void initData() {
		
		if (HttpUtil.isNetworkAvailable(this)) {
			DialogTools.showWaittingDialog(instance);// 等待
			// 参数
			QuestionGoldRequest request = new QuestionGoldRequest();
			HttpUtil.doPost(instance,request.getTextParams(instance),new HttpHandler(instance, httptag, request));
		} else {
			if (httpView != null) {// 无网络
				httpView.setStatus(2);
			}
		}
	}
	
	private void parseData(QuestionGoldResponse response) {
		if(response==null||response.getCode()!=0||response.getData()==null){
			return;
		}
		
		LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
		params.rightMargin = SettingUtil.dp2px(5);
		// The count is turned into a string and each digit gets its own tile, so 305 becomes three
		// tiles: "3", "0" and "5". removeAllViews keeps a reload from adding the tiles a second
		// time.
		String str = response.getData().getCount_member()+"";
		
		online_li.removeAllViews();
		for(int i=0;i<str.length();i++){
			RelativeLayout re = new RelativeLayout(this);
			re.setGravity(Gravity.CENTER);
			TextView v = new TextView(this);
			v.setText(str.charAt(i)+"");
			v.setTextSize(20);
			v.setGravity(Gravity.CENTER);
			v.setTextColor(Color.parseColor("#000000"));
			v.setBackgroundResource(R.drawable.bg_online);//设置背景
			v.setPadding(0, 0,0, SettingUtil.dp2px(5));
			TextPaint tp = v.getPaint();
			tp.setFakeBoldText(true);
			ImageView im = new ImageView(this);
			im.setImageResource(R.drawable.bg_line);
			
			re.addView(v);
			re.addView(im);
			re.setLayoutParams(params);
			
			online_li.addView(re);
		}
		
		my_glod_num.setText(response.getData().getCredit() + "");
		// The credit is saved so that jump can compare the chosen reward against it.
		my_glod=response.getData().getCredit();
		
		if(response.getData().getReward_array()!=null&&response.getData().getReward_array().size()>0){
			List<String> list = response.getData().getReward_array();
			// Entry 0 is skipped because the first option is always 0 in jump. Entries 1 and 2
			// fill the two amount labels, and any further entries are ignored. For example, ["0",
			// "20", "50"] shows 20 and 50.
			for(int i=0;i<list.size();i++){
				if(i==0){
				}else if(i==1){
					jinbi_show20.setText(list.get(i));
				}else if(i==2){
					jinbi_show50.setText(list.get(i));
				}
			}
		}
	}
	
	@SuppressLint("HandlerLeak")
	public Handler httptag = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DialogTools.closeWaittingDialog();
			// bg_li is shown for every reply, including errors. It stays hidden from initView
			// until the first reply arrives.
			bg_li.setVisibility(View.VISIBLE);
			
			switch (msg.what) {
			case 1:// 获取正常的数据，并且解析完毕
				if (httpView != null) {
					httpView.setStatus(0);
				}
				QuestionGoldResponse response = (QuestionGoldResponse) msg.obj;
				parseData(response);
				break;
			case -1:// 获取异常的数据
				if (httpView != null) {
					httpView.setStatus(2);
				}
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delete:
			finish();
			break;
		case R.id.jin_re1:
			jump(1);
			break;
		case R.id.jin_re2:
			jump(2);
			break;
		case R.id.jin_re3:
			jump(3);
			break;
		default:
			break;
		}
	}
	
	private int money = 0;
	/**
	 * Type 1 costs nothing. Types 2 and 3 read their amount from the label text, and
	 * Integer.valueOf throws NumberFormatException if that text is not numeric. With a credit of
	 * 30, choosing 50 shows the "not enough gold" toast and stays on this screen. Choosing 20
	 * opens PublishActivity with a reward of 20.
	 */
	private void jump(int type) {
		if(type==1){
			money = 0;
		}else if(type==2){
			money =  Integer.valueOf(jinbi_show20.getText().toString());
		}else{
			money = Integer.valueOf(jinbi_show50.getText().toString());
		}
		if(my_glod<money){//金币不足
			UtilToast.show(instance, "金币不足！");
		}else{
			PublishActivity.launchNew(this, question_type, money);
			finish();
		}
	}
	/**
	 * Called by PublishActivity after a successful post, so this screen does not remain in the
	 * back stack.
	 */
	public void close(){
		finish();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Clearing the static reference after destruction makes PublishActivity's null check
			// skip the close call.
			instance=null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
