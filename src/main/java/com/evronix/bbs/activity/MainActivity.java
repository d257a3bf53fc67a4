/*
 * Hosts the app's five bottom tabs in a TabHost, and each tab runs its own activity through an
 * Intent; the last tab opens a web view of the current user's profile page. The TabHost is kept in
 * a static field so the static helpers can switch tabs from other code, and those helpers do
 * nothing until onCreate has run. On creation the activity also turns the push service on or off
 * from a stored preference, starts a version check, and opens any page that a push message click
 * stored. Tab label colours are repainted on every tab change.
 */
package com.evronix.bbs.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.evronix.bbs.R;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.broadcast.NotifyclickReceiver;
import com.evronix.bbs.manager.VersionManager;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.SharedPreferencesUtil;
import com.evronix.bbs.util.StringUtil;
import com.evronix.bbs.util.Util;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 程序运行主页
 * 
 */
public class MainActivity extends TabActivity implements TabHost.OnTabChangeListener {
	public static String ACTION_NO_NEW = "no_new";
	/**
	 * Set to true in onStop and never reset in this class.
	 */
	public static boolean needSplash = false;

	/**
	 * Static and shared by setCurrentTab and goHome; it stays null until the first onCreate
	 * assigns it, which is why both helpers check for null.
	 */
	private static TabHost tabHost;
	/**
	 * Last category id passed to setCurrentTab(int, String); it is also copied into the
	 * application object.
	 */
	private static int category_id;
	
	/**
	 * False right after creation and true once the activity has stopped.
	 */
	public static Boolean needReLocation;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because Android rejects feature
		// requests once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		this.setTheme(R.style.activityTheme);
		tabHost = getTabHost();
		needReLocation = false;
		// Registers with the application's activity list; onDestroy removes it again.
		BbsApplication.getInstance().addActivity(this);
		
		initSDK();
		
		String tab_home = getString(R.string.tab_home);
		// The order of the addTab calls fixes the indexes used by setCurrentTab and goHome: home
		// 0, circle 1, weal 2, find 3, mine 4.
		TabHost.TabSpec tab1 = tabHost.newTabSpec(tab_home).setContent(new Intent(this, HomePageActivity.class));
		tab1.setIndicator(getTabView(R.drawable.tab_home_selector,tab_home));
		tabHost.addTab(tab1);
		
		String tab_circle = getString(R.string.tab_circle);
		TabHost.TabSpec tab2 = tabHost.newTabSpec(tab_circle);
		Intent intent1 = new Intent(this, CircleActivity.class);
		tab2.setContent(intent1);
		tab2.setIndicator(getTabView(R.drawable.tab_circle_selector, tab_circle));
		tabHost.addTab(tab2);

		String tab_goodgoods = getString(R.string.tab_weal);
		TabHost.TabSpec tab3 = tabHost.newTabSpec(tab_goodgoods);
		Intent intent2 = new Intent(this, FondGoodsActivity.class);
		tab3.setContent(intent2);
		tab3.setIndicator(getTabView(R.drawable.tab_goodgoods_selector, tab_goodgoods));
		tabHost.addTab(tab3);

		String tab_find = getString(R.string.tab_find);
		TabHost.TabSpec tab4 = tabHost.newTabSpec(tab_find);
		Intent intent3 = new Intent(this, FindActivity.class);
		tab4.setContent(intent3);
		tab4.setIndicator(getTabView(R.drawable.tab_find_selector, tab_find));
		tabHost.addTab(tab4);

		String tab_mine = getString(R.string.tab_my);
		TabHost.TabSpec tab5 = tabHost.newTabSpec(tab_mine);
		Intent intent5 = new Intent(this, WebViewActivity.class);
		String url = null;
		
		// The user id is read once and built into the URL, so with id 42 the page gets
		// person_id=42; a later change of user does not reach this tab until the activity is
		// recreated.
		long user_id = ((BbsApplication) getApplication()).getUserId_2();
		url = HttpUtil.getHtml5Url("user/index?showtitle=false&buttontype=setting&person_id=" + user_id);
		intent5.putExtra("url", url);
		intent5.putExtra("type", "mine");
		intent5.putExtra("title", "个人中心");
		
		tab5.setContent(intent5);
		tab5.setIndicator(getTabView(R.drawable.tab_mine_selector, tab_mine));
		tabHost.addTab(tab5);

		tabHost.setOnTabChangedListener(this);
		// The listener only fires on a change, so this first call colours the initially selected
		// tab.
		updateTab(tabHost);

		// The callback's methods are empty, so the result of the version check is not handled
		// here.
		new VersionManager(this, 1, callBack);
		
		// 个推指定页面
		String message =SharedPreferencesUtil.getStringValueByKey("getuiMessage", "");
		if(!StringUtil.isStringEmpty(message)){
			// The stored message is cleared before the page is launched, so a push click opens its
			// page only once.
			SharedPreferencesUtil.setStringValueByKey("getuiMessage", "");
			NotifyclickReceiver.launchPage(MainActivity.this, message);
		}
		
	}

	/**
	 * 跳转到指定的tab
	 * @param tab 
	 * @param cateid 
	 */
	public static void setCurrentTab(int tab,String cateid) {
		if (tabHost != null){
			// Integer.valueOf throws NumberFormatException for a non-numeric cateid, and in that
			// case the tab is not switched.
			category_id = Integer.valueOf(cateid);
			// 将栏目id保存到全局变量
			BbsApplication.getInstance().category_id = category_id;
			// The category id is stored globally before switching, so it is already set when the
			// tab change happens.
			tabHost.setCurrentTab(tab);
		}
	}
	/**
	 * 跳转到第一个tab
	 */
	public static void goHome() {
		if (tabHost != null){
			tabHost.setCurrentTab(0);
		}
	}
	public static void setCurrentTab(int index) {
		if (tabHost != null) {
			tabHost.setCurrentTab(index);
		}

	}

	/**
	 * Passed to VersionManager; all three callbacks do nothing.
	 */
	VersionManager.IDownStatus callBack = new VersionManager.IDownStatus() {

		@Override
		public void downloadSuccess(final String info) {

		}

		@Override
		public void downloadFailed() {

		}

		@Override
		public void downResult(String info) {

		}
	};

	/**
	 * Builds a tab indicator from the shared nav layout, with an icon selector and a label.
	 */
	private View getTabView(int resourceId, String itemName) {
		View view = View.inflate(this, R.layout.tab_main_nav, null);
		ImageView iv = (ImageView) view.findViewById(R.id.tab_menu_icon);
		TextView tv = (TextView) view.findViewById(R.id.tab_menu_label);
		iv.setImageResource(resourceId);
		tv.setText(itemName);
		return view;
	}

	private void updateTab(TabHost tabHost) {

		// Walks every tab indicator and gives only the current one the "on" label colour.
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			View v = (View) tabHost.getTabWidget().getChildAt(i);

			TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(R.id.tab_menu_label);
			if (tabHost.getCurrentTab() == i) {
				tv.setTextColor(this.getResources().getColor(R.color.tab_menu_label_on));

			} else {
				tv.setTextColor(this.getResources().getColor(R.color.tab_menu_label_off));
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onTabChanged(String tabId) {
		updateTab(tabHost);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {

		super.onResume();

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Both flags are raised each time the activity leaves the screen.
		needSplash = true;
		needReLocation = true;
	}

	@Override
	protected void onDestroy() {
		BbsApplication.getInstance().removeActivity(this);
		super.onDestroy();

	}

	/**
	 * 监听后退键
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// back按键监听
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back presses are only logged here and still passed on, so the default back handling
			// runs.
			System.out.println("=====================Mainactivity");

		}
		// 其它按键没有监听，传递分发事件
		return super.dispatchKeyEvent(event);
	}
	
	private void initSDK() {
		/** 个推推送消息 **/
		boolean receiveMsg = Util.getPreferenceBoolean(this, "push_receive", true);
		if(receiveMsg ) {
			PushManager.getInstance().initialize(this.getApplicationContext());
		}else {
			PushManager.getInstance().stopService(this.getApplicationContext());
		}
		//实例化友盟分享
		UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		// Turns off the share service's toast messages.
		mController.getConfig().closeToast();
	}
}
