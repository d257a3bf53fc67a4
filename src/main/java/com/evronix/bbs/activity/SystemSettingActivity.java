/*
 * Settings screen that clears the image disk cache after a confirmation dialog, toggles push
 * messages, checks for a newer version, opens the user agreement page and offers two logout items.
 * VersionManager is started in initViews and reports through callBack; only downResult makes the
 * update row act on taps, by setting canUpgrade. onResume shows each logout item and its divider
 * only while the matching login is active, so their visibility follows login changes made
 * elsewhere. A quick second tap on the title shows the build's channel values and version code in
 * a toast.
 */
package com.evronix.bbs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.igexin.sdk.PushManager;
import com.evronix.bbs.R;
import com.evronix.bbs.baichuan.BaiChuanBusiness;
import com.evronix.bbs.manager.VersionManager;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.widget.CustomDialog;
import com.evronix.bbs.widget.WidgetMenuItem;

/**
 * 系统设置
 */
public class SystemSettingActivity extends BaseActivity implements View.OnClickListener {
    /** 清空缓存 **/
    private WidgetMenuItem cleanCacheMenu;
    /** 接受推送消息设置 **/
    private WidgetMenuItem receiveMsgMenu;
    /** 检查更新设置 **/
    private WidgetMenuItem updateMenu;
    /** 用户协议 **/
    private WidgetMenuItem settingsmenu_user_agreement;
    /** 退出登录 **/
    private WidgetMenuItem mLogoutItem;
    
    /** 退出淘宝登录 **/
    private WidgetMenuItem mTbLogoutItem;
    

    /**
     * Created in initViews with the same callBack that initiate receives; showVersionDialog is
     * only called after downResult has run.
     */
    private VersionManager version;

    View view_line;
    View view_linetaobao;

    /**
     * False until VersionManager reports through downResult; until then the update row ignores
     * taps.
     */
    private boolean canUpgrade = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_systemsetting);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.topbar_back).setOnClickListener(this);
        findViewById(R.id.topbar_title).setOnClickListener(this);
        view_line = findViewById(R.id.view_line);
        cleanCacheMenu = (WidgetMenuItem) findViewById(R.id.settingsmenu_clean_cache);
        cleanCacheMenu.setOnClickListener(this);
        receiveMsgMenu = (WidgetMenuItem) findViewById(R.id.settingsmenu_msg);
        // The switch starts from the saved "push_receive" value, which is true when nothing has
        // been saved yet.
        receiveMsgMenu.setChecked(Util.getPreferenceBoolean(this, "push_receive", true));
        receiveMsgMenu.setCheckChangedListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            	// The choice is stored under "push_receive", which MainActivity reads at the start,
            	// before the push service is started or stopped.
            	Util.putPreferenceBoolean(SystemSettingActivity.this,"push_receive", isChecked);
				if (isChecked) {
					// Turning the switch on initializes the PushManager service for this screen's
					// context, and turning it off stops it.
					PushManager.getInstance().initialize(SystemSettingActivity.this);
				} else {
					PushManager.getInstance().stopService(SystemSettingActivity.this);
				}
            }
        });

        findViewById(R.id.settingsmenu_about).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        mLogoutItem = (WidgetMenuItem) findViewById(R.id.settingsmenu_logout);
        mLogoutItem.setOnClickListener(this);
        mLogoutItem.setArrowImage(R.drawable.icon_logout);

        updateMenu = (WidgetMenuItem) findViewById(R.id.settingsmenu_update);
        updateMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (canUpgrade) {
                    version.showVersionDialog();
                }
            }
        });
        // The arrow stays hidden and the current version name is shown in grey until downResult
        // replaces both.
        updateMenu.setArrowVisible(View.INVISIBLE);

        updateMenu.setInfoText(Util.getCurrenVersionName(this), getResources().getColor(R.color.black_text_group_666666));

        version = new VersionManager(this, 2, callBack);
        version.initiate(this, 2, callBack);
        
        settingsmenu_user_agreement = (WidgetMenuItem) findViewById(R.id.settingsmenu_user_agreement);
        settingsmenu_user_agreement.setOnClickListener(this);
        
        mTbLogoutItem = (WidgetMenuItem) findViewById(R.id.settingsmenu_logouttaobao);
        mTbLogoutItem.setOnClickListener(this);
        mTbLogoutItem.setArrowImage(R.drawable.icon_logout);
        view_linetaobao = findViewById(R.id.view_linetaobao);
        
    }

    VersionManager.IDownStatus callBack = new VersionManager.IDownStatus() {

        @Override
        public void downloadSuccess(String info) {
        }

        @Override
        public void downloadFailed() {

        }

        // Prefixes the current version name with the given text in the highlight colour, shows the
        // arrow and enables the update tap; the other two callbacks do nothing.
        @Override
        public void downResult(String s) {
            updateMenu.setInfoText(s + " " + Util.getCurrenVersionName(SystemSettingActivity.this),
            		getResources().getColor(R.color.lmh_text_color));
            updateMenu.setArrowVisible(View.VISIBLE);
            canUpgrade = true;
        }
    };

    /**
     * Time of the last recorded title tap, 0 before any tap, read by the double-tap check in
     * onClick.
     */
    private long firstTime = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.topbar_title:
                // With taps at 5000 ms and 5600 ms, 600 is not over 1000, so the toast shows.
                // firstTime is only updated by a slow tap, so a third tap at 5900 ms also shows
                // it.
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 1000) {// 两次点击间隔大于1秒时只记录本次时间
                    firstTime = secondTime;
                } else {
                    // 获取友盟渠道号
                    String channel = Util.getMetaDataValue(SystemSettingActivity.this, "UMENG_CHANNEL", "1000");
                    // 获取talkingdata渠道号
                    String channel_talkingdata = Util.getMetaDataValue(SystemSettingActivity.this, "TD_CHANNEL_ID",
                            "1000");
                    int versionCode = Util.getAppVersionCode(this);
                    toast.shortToast("友盟渠道号是：" + channel + ",talkingdata渠道号是:" + channel_talkingdata + "versionCode="
                            + versionCode);
                }
                break;
            case R.id.topbar_back:
                finish();
                break;
            case R.id.settingsmenu_clean_cache:
                // A new dialog is built on each tap, and both buttons cancel it; only OK clears
                // imageLoader's disk cache, then shows the success toast.
                final CustomDialog dialog = new CustomDialog(this, R.layout.widget_custom_dialog);
                dialog.setMessage(R.string.settings_dialog_msg_cleancache);
                dialog.setOKListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        imageLoader.clearDiscCache();

                        if (dialog.isShowing()) {
                            dialog.cancel();
                        }
                        toast.shortToast(R.string.settings_toast_cleancache_success);
                    }
                });
                dialog.setCancelListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (dialog.isShowing()) {
                            dialog.cancel();
                        }
                    }
                });

                if (!dialog.isShowing()) {
                    dialog.show();
                }

                break;
                
            case R.id.settingsmenu_user_agreement:
                // Opens the agreement page in WebViewActivity and passes the address, the title
                // and a "certificate" type as extras, with NEW_TASK set on the intent.
                Intent intentOnlineService = new Intent(SystemSettingActivity.this, WebViewActivity.class);
                intentOnlineService.putExtra("url", "http://m.bbs-site.example/help");
                intentOnlineService.putExtra("title", "用户协议");
                intentOnlineService.putExtra("type", "certificate");
                intentOnlineService.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentOnlineService);
                break;
                
            case R.id.settingsmenu_logout:
                // Logout goes through the application object; this screen recalculates the item's
                // visibility only in onResume.
                mApplication.loginOut();
                break;
            case R.id.settingsmenu_logouttaobao:
            	// Logs out through BaiChuanBusiness; the item stays visible until onResume or
            	// another call to showLogoutTaobaoItem hides it.
            	BaiChuanBusiness.logout(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the logout item and its divider follow the current login
        // state; INVISIBLE keeps their space in the layout.
        if (mLogoutItem != null && mApplication != null) {
            mLogoutItem.setVisibility(mApplication.isLogin()?View.VISIBLE:View.INVISIBLE);
            view_line.setVisibility(mApplication.isLogin()?View.VISIBLE:View.INVISIBLE);
        }
        
        // The second logout item is shown or hidden from the application's own login flag for that
        // account.
        if (mApplication != null ) {
            showLogoutTaobaoItem(mApplication.isLoginedForTaobao());
        }
    }
    
    /**
     * Shows or hides mTbLogoutItem together with its divider view_linetaobao, so the two never get
     * out of step; hidden views keep their space.
     */
    public void showLogoutTaobaoItem(boolean isShow){
        mTbLogoutItem.setVisibility(isShow?View.VISIBLE:View.INVISIBLE);
        view_linetaobao.setVisibility(isShow?View.VISIBLE:View.INVISIBLE);
    }

}
