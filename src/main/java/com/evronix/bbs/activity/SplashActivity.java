/*
 * Runs the app's launch screen. It shows a launcher image and prepares local state. It then
 * fetches start-up settings from the server, or replays the cached copy when offline, and uses
 * them to decide whether to show a paged guide of splash images before routing to the login,
 * status or main screen. Server replies reach the handler field, which caches the reply JSON under
 * "startup_get_info", tracks the cache key "start_info" and may start ImageDownLoadService after
 * emptying the /evronix_splash/ folder on external storage. loadMainUI chooses between the guide
 * and a timed jump using is_show and the PLAY_COUNT preference, and initNavigationView and
 * OnViewChange keep pages and indicator dots in step. The isClick field is shared by the jump
 * button and every timed runnable, so only the first of them acts.
 */
package com.evronix.bbs.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.evronix.bbs.R;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.dataanalysis.DataAnalysis;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.listener.OnViewChangeListener;
import com.evronix.bbs.manager.BaiDuLocation;
import com.evronix.bbs.manager.ShutCutManager;
import com.evronix.bbs.request.CicleTypeRequest;
import com.evronix.bbs.request.StartInfoRequest;
import com.evronix.bbs.response.CicleTypeResponse;
import com.evronix.bbs.response.StartInfoResponse;
import com.evronix.bbs.response.data.StartInfoResponseData;
import com.evronix.bbs.service.ImageDownLoadService;
import com.evronix.bbs.util.ACache;
import com.evronix.bbs.util.FileUtil;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.SettingUtil;
import com.evronix.bbs.util.SharedPreferencesUtil;
import com.evronix.bbs.util.Util;
import com.evronix.bbs.widget.DialogTools;
import com.evronix.bbs.widget.MyScrollLayout;
import com.evronix.bbs.widget.WidgetHttpLoadView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SplashActivity extends BaseActivity implements
		OnViewChangeListener {
	private static final String TAG = "UninstalledObserverActivity";
	private static final String WEBSITE = "http://wap.example/app/unload";
	/**
	 * Read when a timed jump fires: if this and the getui_flag preference are both true, both are
	 * cleared and the activity closes without routing.
	 */
	public static boolean geTuiUp = false;

	/**
	 * Intent of the most recent ImageDownLoadService start made by downImage.
	 */
	private Intent serveerIntent;
	private WidgetHttpLoadView httpView;
	
	private RelativeLayout rl_main,rl_splasgProhress_bg,navigation;
	private ImageView iv_jump,iv_launcher;
	/**
	 * Number of guide pages, set by initNavigationView; setcurrentPoint treats count-1 as the last
	 * page.
	 */
	private int count ;
	private MyScrollLayout mScrollLayout;
	private LinearLayout pointLLayout;
	/**
	 * One indicator dot per guide page, indexed by page position; a disabled dot marks the
	 * selected page.
	 */
	private ImageView[] imgs;
	// 当前页
	private int currentItem;
	/**
	 * Launcher image decoded in onCreate; recycled once the guide is shown and again in onDestroy
	 * if still alive.
	 */
	private Bitmap bitmap;
	
	private SplashActivity instance;
	
	/**
	 * Holds decoded guide bitmaps, not URLs; refilled on each initNavigationView, then recycled
	 * and set to null in onDestroy.
	 */
	private ArrayList<Bitmap> imageUrlArraylist = new ArrayList<Bitmap>();
	private int mObserverProcessPid = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		iv_launcher=(ImageView) findViewById(R.id.iv_launcher);
		
		instance=this;
		// Decodes through readBitMap to save memory; on any exception the ImageView loads the same
		// resource itself at its default config.
		try {
			bitmap = readBitMap(this, R.drawable.launcher);
			iv_launcher.setImageBitmap(bitmap);
		} catch (Exception e) {
			iv_launcher.setImageResource(R.drawable.launcher);
		}
		mCache=ACache.get(this);
		rl_main=(RelativeLayout) findViewById(R.id.rl_main);
		rl_splasgProhress_bg=(RelativeLayout) findViewById(R.id.rl_splasgProhress_bg);
		rl_splasgProhress_bg.setBackgroundColor(Color.BLACK);
		// Alpha 150 of 255 turns the black background into a partly transparent overlay.
		rl_splasgProhress_bg.getBackground().setAlpha(150);
		navigation=(RelativeLayout) findViewById(R.id.navigation);
		SettingUtil.SetDisplayMetrics(this);

		// The shortcut is added only while the createShortcut preference is still false.
		if(!SharedPreferencesUtil.getBooleanValueByKey("createShortcut", false)){
			ShutCutManager.addShortcut(mContext);
		}
			
			createFile();

		HttpUtil.getScreenDensity(this);
		
		DataAnalysis.init(this);
		
		// Network requests start before the location request so the slower server call begins
		// first.
		StartSplashActivity();

		//获取当前位置
		BaiDuLocation.getIns().requestLocation(); 
	}
	
	
	
	/**
	 * 以最省内存的方式读取本地资源的图片
	 * @param context
	 * @param resId
	 * @return
	 */
	public static Bitmap readBitMap(Context context, int resId){
		// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving memory for an image
		// without transparency.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565; 
		// Purgeable and shareable input let older platforms free the pixel data under memory
		// pressure; newer platforms ignore both flags.
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		//获取资源图片
		InputStream is = context.getResources().openRawResource(resId);
		return BitmapFactory.decodeStream(is,null,opt);
	}
	

	private void time(){
		String beginDate = "1328007600000";

		//将毫秒数转成日期时间字符串
		SimpleDateFormat   sdf   =   new   SimpleDateFormat( "yyyy-MM-dd hh-mm-ss");
		String   date   = sdf.format(new Date(Long.parseLong(beginDate)));

	}

	/**
	 * @describe 显示广告页，否则重新走启动流程
	 */
	private void showNavigationView() {
		Util.getPreferenceBoolean(this, "FIRST_LOAD", true);
		boolean isFirst = true;
		if (isFirst) {
			rl_main.setVisibility(View.GONE);
			navigation.setVisibility(View.VISIBLE);
			// Writing false records that the guide has been shown once.
			Util.putPreferenceBoolean(this, "FIRST_LOAD", false);
		} else {
			StartSplashActivity();
		}
	}
	
	private void getWebUri(){
		// Only acts when the activity was started with a data URI; a plain launch has none.
		Uri uri = getIntent().getData();
		if(uri != null){
			String data =uri.getQueryParameter("data");
		    StringBuffer sb = new StringBuffer();
		    // url
		    sb.append("url: " + uri.toString());
		    // scheme部分
		    sb.append("\nscheme: " + uri.getScheme());
		    // host部分
		    sb.append("\nhost: " + uri.getHost());
		    // 访问路径
		    sb.append("\npath: ");
		    List<String> pathSegments = uri.getPathSegments();
		    for (int i = 0; pathSegments != null && i < pathSegments.size(); i++) {
		        String segment = pathSegments.get(i);
		        sb.append("/" + segment);
		    }
		    // 执行查询
		    sb.append("\nquery: ?" + uri.getQuery());
		}
	}
	
	private void createFile(){
		//创建 observedFile 文件
        File observedFile = new File("/data/data/com.evronix.bbs/files/", "observedFile");

        // createNewFile is tried only when the file is missing, so an existing observedFile is
        // left untouched.
        if(!observedFile.exists()) {
            try {
                //先判断父目录是否存在
                File parentFile = new File("/data/data/com.evronix.bbs/files");
                if(!parentFile.exists()) {
                    // mkdir creates only the last directory level; if it fails, no file is created
                    // and the method returns.
                    boolean isSuccess = parentFile.mkdir();
                    if(!isSuccess) {
                        Log.e(TAG, "创建files目录失败");
                        return;
                    }
                    Log.e(TAG, "创建files目录成功");
                }

                // createNewFile returns false when it could not create the file; an IOException is
                // logged the same way.
                boolean isSuccess = observedFile.createNewFile();
                if(isSuccess) {
                    Log.e(TAG, "创建observedFile成功");
                } else {
                    Log.e(TAG, "创建observedFile失败");
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, "创建observedFile失败");
            }
        } else {
            Log.e(TAG, "observedFile存在");
        }
	}
	
	private String getUserSerial(){
		/**
	     * 获取用户信息，兼容多用户的情况
	     */

	    String userSerial = null;

	    // Without a user manager, null is returned before any reflection runs.
	    Object userManager = getSystemService(USER_SERVICE);
	    if(null == userManager){
	        Log.e(TAG, "userManager not exsit !!!");
	        return userSerial;
	    }

	    try {
	        // Looks up Process.myUserHandle by reflection. It is static, so the receiver passed to
	        // invoke is ignored.
	        Method myUserHandleMethod = android.os.Process.class.
	                getMethod("myUserHandle", (Class<?>[]) null);
	        Object myUserHandle = myUserHandleMethod.invoke(android.os.Process.class, (Object[]) null);

	        Method getSerialNumberForUser = userManager.getClass().
	                getMethod("getSerialNumberForUser", myUserHandle.getClass());

	        // The serial for the current user comes back boxed as a Long. Any reflection failure
	        // is logged and leaves userSerial null.
	        long userSerialInt = (Long) getSerialNumberForUser.invoke(userManager, myUserHandle);
	        userSerial = String.valueOf(userSerialInt);
	    } catch (NoSuchMethodException e) {
	        Log.e(TAG, "", e);
	    } catch (IllegalArgumentException e) {
	        Log.e(TAG, "", e);
	    } catch (IllegalAccessException e) {
	        Log.e(TAG, "", e);
	    } catch (InvocationTargetException e) {
	        Log.e(TAG, "", e);
	    }

		return userSerial;

	}

	/**
	 * @describe 初始化广告页
	 */
	private void initNavigationView(final StartInfoResponse response) {
		// The whole build sits in one try block, so any exception stops it partway and is only
		// printed.
		try {
			mScrollLayout = (MyScrollLayout) navigation
					.findViewById(R.id.ScrollLayout);
			pointLLayout = (LinearLayout) navigation.findViewById(R.id.llayout);
			iv_jump=(ImageView) navigation.findViewById(R.id.iv_jump);
			// Clears old pages so a repeat call does not stack them.
			mScrollLayout.removeAllViews();
			File file = new File(Environment
					.getExternalStorageDirectory() + "/evronix_splash/");
			if (null==imageUrlArraylist) {
				imageUrlArraylist = new ArrayList<Bitmap>();
			}
			imageUrlArraylist.clear();
			// Uses downloaded images when the splash folder has files; otherwise shows one bundled
			// image, navigation4.
			if (file != null && file.exists() && file.listFiles().length > 0) {
				getLocationImageFile(file);
			}else{
				imageUrlArraylist.add(BitmapFactory.decodeResource(getResources(), R.drawable.navigation4));
			}
			if (imageUrlArraylist != null && imageUrlArraylist.size() > 0) {
				for (int i = 0; i < imageUrlArraylist.size(); i++) {
					// The jump button's listener is attached once, when the loop reaches the last
					// index.
					if (i==imageUrlArraylist.size()-1) {
						iv_jump.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								//以下代码 防止点击事件被执行多次
								
								if (!isClick) {
									isClick=true;
									startUpMain(response.getData());
								}
							}
						});
					}
					RelativeLayout relat=new RelativeLayout(this);
					ViewGroup.LayoutParams pparams=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					relat.setLayoutParams(pparams);
					// Each bitmap becomes the background of a full-size page inside the scroll
					// layout.
					relat.setBackgroundDrawable(new BitmapDrawable(imageUrlArraylist.get(i)));
					mScrollLayout.addView(relat);
					
				}

			}
			pointLLayout.removeAllViews();
			try {
				// Page count equals the views just added, for example 3 downloaded images give 3
				// pages.
				count = mScrollLayout.getChildCount();
				
			} catch (Exception e) {
				count=0;
			}
			if (count>0) {
				// With no pages imgs is not rebuilt, and the loop below adds no dots.
				imgs = new ImageView[count];
			}

			for (int i = 0; i < count; i++) {
				ImageView imageView = new ImageView(SplashActivity.this);
				// 布局参数
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				// Each dot gets an 8-pixel margin on all sides.
				params.bottomMargin = 8;
				params.topMargin = 8;
				params.rightMargin = 8;
				params.leftMargin = 8;

				imageView.setLayoutParams(params);
				imageView.setEnabled(true);// 未选中
				// 设置位置tag，方便取出与当前位置对应
				imageView.setTag(i);
				imageView
						.setBackgroundResource(R.drawable.page_indicator_bg);
				pointLLayout.addView(imageView);
				imgs[i] = imageView;
			}

			currentItem = 0;
			// 设置为选中状态
			if (imgs!=null&&imgs.length>0) {
				// Disabling dot 0 marks the first page as selected.
				imgs[currentItem].setEnabled(false);
			}
			mScrollLayout.SetOnViewChangeListener(this);
			// A single page can never be swiped onto, so the last-page timer in setcurrentPoint
			// never fires. Instead dots are hidden, the jump button is shown and the jump is
			// scheduled here after tutorials_time seconds, at least 1: a value of 0 gives 1 s, 3
			// gives 3 s.
			if (count == 1) {
				pointLLayout.setVisibility(View.GONE);
				iv_jump.setVisibility(View.VISIBLE);
				if (response.getData().getTutorials_time() <= 0) {
					delayLoadMainActivity(response,1);
				}else{
					delayLoadMainActivity(response,response.getData().getTutorials_time());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据登录状态跳转到对应页面
	 */
	public void startUpMain(StartInfoResponseData data){
		Intent intent;
		// is_login 1 stores the user id app-wide, then status 0 goes to MomStatusActivity and any
		// other status to MainActivity. Any other is_login goes to LoginActivity.
		if(data.getIs_login()==1){
			long  mUserId = data.getUser_info().getUser_id();
			BbsApplication.getInstance().setUserId(mUserId);
			
			if(data.getStatus()==0){
				intent = new Intent(mContext, MomStatusActivity.class);
			}else{
				intent = new Intent(mContext, MainActivity.class);
			}
		}else{
			intent = new Intent(mContext, LoginActivity.class);
		}
		mContext.startActivity(intent);
		// finish takes the splash screen off the back stack so Back does not return to it.
		finish();
	}
	
	public void getLocationImageFile(File file) {
		Bitmap bitmap = null;
		// Files are decoded in listFiles order, which the platform does not sort.
		for (int i = 0; i < file.listFiles().length; i++) {
			File imageFile = file.listFiles()[i];
			bitmap = null;
			try {
				File fileImage = new File(imageFile.getAbsolutePath());
				if (fileImage != null && fileImage.exists()) {
					bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
			// Files that fail to decode are simply left out of the page list.
			if (bitmap != null) {
				imageUrlArraylist.add(bitmap);
			}
		}
	}

	/**
	 * 第一次启动app的时候
	 */
	private void StartSplashActivity() {
		// Turns on debug logging for the analytics libraries.
		com.umeng.socialize.utils.Log.LOG = true;
	    MobclickAgent.updateOnlineConfig(this);
	    MobclickAgent.setDebugMode(true);
		httpView=(WidgetHttpLoadView) findViewById(R.id.httpview);
		// The reload button on the loading view sends the start request again.
		if(httpView!=null){
			httpView.setReLoadListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					httpGetData();
				}
			});
		}
		//进行联网访问，该请求后台线程处理需要耗时，所里率先进行
		if(HttpUtil.isNetworkAvailable(this)){
			httpGetData();
		}else{
			readdata();
		}
		//首次打开时清理个推库文件和数据库
	    boolean is_first_open = Util.getPreferenceBoolean(mContext,"SPLASH_IS_FIRST_OPEN", true);
		if(is_first_open){
			try {
				if(FileUtil.isSdCardExist()){
					FileUtil.deleteFile(FileUtil.getGeTuiLibs());
				}
				FileUtil.deleteDB(mContext);
				Util.putPreferenceBoolean(mContext,"SPLASH_IS_FIRST_OPEN", false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The circle-category request is sent whether or not the network check passed.
		loadTag();
	}

	private ACache mCache;
	private void loadTag(){
		CicleTypeRequest request = new CicleTypeRequest();
		// The reply goes to httppostHander as a CicleTypeResponse.
		HttpUtil.doPost(instance, request.getTextParams(instance), new HttpHandler(instance, httppostHander, request));
	}
	@SuppressLint("HandlerLeak")
	public Handler httppostHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The waiting dialog is closed for every message, including failures.
			DialogTools.closeWaittingDialog();
			switch (msg.what) {
			case 1:
				CicleTypeResponse response = (CicleTypeResponse) msg.obj;
				if (response != null) {
					// The reply is saved only with code 0 and a non-empty cate_data list;
					// otherwise any earlier cicrle_tag value stays.
					if (response.getCode() == 0) {
						if (response.getData() != null && response.getData().getCate_data() != null && response.getData().getCate_data().size() > 0) {
							Util.putPreferenceString(SplashActivity.this, "cicrle_tag",new Gson().toJson(response));
						}
					}
				}
				break;
			}
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles the launcher and guide bitmaps to free their pixel memory when the screen
		// closes.
		if (null!=bitmap&&!bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap=null;
		}
		if (null!=imageUrlArraylist) {
			for (Bitmap b:imageUrlArraylist) {
				if (null!=b) {
					b.recycle();
				}
			}
			imageUrlArraylist.clear();
			// Nulling the list makes a later initNavigationView create a fresh one.
			imageUrlArraylist=null;
		}
	}
	Handler handlers = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// what -1 means the request failed, and status 2 is the same failure state every other
			// handler here sets.
			if (msg.what == -1) {
				httpView.setStatus(2);
			} else {
				StartInfoResponse response = (StartInfoResponse) msg.obj;
				String ret1 = response.getData().getApp_cache_secret();
				String ret2 = Util.getPreferenceString(mContext, "start_info");
				// A non-empty secret equal to the saved start_info means the cache is current, so
				// it is replayed; any other secret caches the new reply and shows it.
				if (!TextUtils.isEmpty(ret1) && ret1.equals(ret2)) {
					readdata();
				} else {
					Util.putPreferenceString(mContext, "service_phone", response.getData().getService_phone());
					if (response != null) {
						writedata(new Gson().toJson(response));
					}
					loadMainUI(response);
				}
			}
		}
	};
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// what -1 is a failed request; status 2 puts the loading view into its failure state.
			if (msg.what == -1) {
				httpView.setStatus(2);
			} else {
				StartInfoResponse response = (StartInfoResponse) msg.obj;
				if(response != null && response.getData() != null){
					StartInfoResponseData data = response.getData();
					int code = data.getCode();
					// Only code 0 is handled; any other code or a reply without data shows the
					// failure state.
					if (code == 0) {
						Util.putPreferenceString(mContext, "service_phone", data.getService_phone());
						//设置第三方登录
						if(response.getData().getThird_login_list()!=null){
							// Each listed provider turns its login flag on; nothing here turns a
							// flag off.
							for (int i = 0; i < response.getData().getThird_login_list().size(); i++) {
								if ("sina".equals(response.getData().getThird_login_list().get(i))) {
									BbsApplication.getInstance().SINA_LOGIN = true;
								} else if ("weixin".equals(response.getData().getThird_login_list().get(i))) {
									BbsApplication.getInstance().WEIXIN_LOGIN = true;
								} else if ("qq".equals(response.getData().getThird_login_list().get(i))) {
									BbsApplication.getInstance().QQ_LOGIN = true;
								}
							}
						}
						String  ret2=Util.getPreferenceString(mContext, "start_info");
						// A secret equal to the saved start_info replays the cached reply, and
						// this fresh reply is not written.
						if (data.getApp_cache_secret() != null && data.getApp_cache_secret().equals(ret2)) {
							readdata();
							//增加一种情况 避免用户把SD卡手动清除，ImageLoader缓存的图片也无效
							String imageGsonSP=Util.getPreferenceString(mContext,"FIRST_LOAD_IMAGES");
							File file = new File(Environment
									.getExternalStorageDirectory() + "/evronix_splash/");
							// If the splash folder was emptied but a tutorial list was saved
							// earlier, the images are downloaded again.
							if ((null==file||!file.exists() || file.listFiles().length<=0)&&!TextUtils.isEmpty(imageGsonSP)) {
								downImage();
							} 
							
						} else {
							if(response != null){
								writedata(new Gson().toJson(response));
							}
							//下载轮播图片
							if(data.getTutorials() != null && data.getTutorials().size() > 0){
							 	// The old tutorial JSON is read before being overwritten, so the
							 	// fallback check below uses the previous value.
							 	String imageGsonSP=Util.getPreferenceString(mContext,"FIRST_LOAD_IMAGES");
								Util.putPreferenceString(mContext, "FIRST_LOAD_IMAGES", new Gson().toJson(data.getTutorials()));
								// A new secret is stored as start_info only here, inside the
								// tutorial branch; a reply with no tutorials leaves start_info
								// unchanged, so the next start compares against the old key again.
								if(data.getApp_cache_secret() != null &&!data.getApp_cache_secret().equals(ret2)){
									Util.putPreferenceString(mContext, "start_info", data.getApp_cache_secret());
									downImage();
								}else{
									File file = new File(Environment
											.getExternalStorageDirectory() + "/evronix_splash/");
									if ((null==file||!file.exists() || file.listFiles().length<=0)&&!TextUtils.isEmpty(imageGsonSP)) {
										downImage();
									} 
								}
							}
							// The guide or jump is decided from the fresh reply, not from the
							// cache.
							loadMainUI(response);
						}
					} else {
						httpView.setStatus(2);
					}
				} else {
					httpView.setStatus(2);
				}
			}
		}
	};

	private void httpGetData() {
		// The saved start_info secret is sent as the verify value; the reply is delivered to the
		// handler field.
		String md5=Util.getPreferenceString(mContext,"start_info");
		StartInfoRequest request = new StartInfoRequest();
		request.setVerify(md5);
		HttpUtil.doPost(this,request.getTextParams(mContext),new HttpHandler(this, handler,request));
	}


	/**
	 * 根据 is_show 决定显示广告页或直接进入主页面
	 */
	
	private void loadMainUI(final StartInfoResponse response) {
		// 起始界面（0：不显示，1：只显示第一次登录的界面，2：每次冷启动都显示）
		if(response != null && response.getData() != null){
			// is_show: 2 shows the guide each start, 1 shows it depending on PLAY_COUNT, anything
			// else skips it.
			int is_show = response.getData().getIs_show();
			if (is_show == 2) {
				rl_main.setVisibility(View.GONE);
				navigation.setVisibility(View.VISIBLE);
				// The launcher bitmap is freed before the guide bitmaps are decoded.
				if (bitmap != null) {
					bitmap.recycle();
					bitmap=null;
				}
				try {
					new Thread();
					// Blocks the calling thread for 1 s before the guide is built.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// is_show 2 shows the guide on every start and clears PLAY_COUNT so a later switch
				// to 1 shows it once more.
				Util.putPreferenceBoolean(this, "PLAY_COUNT", false);
				initNavigationView(response);
			} else if(is_show == 1){
				// PLAY_COUNT true means the guide was shown with downloaded images, so this start
				// goes straight on after 1 second. This branch leaves the flag true, so later
				// starts with is_show 1 keep skipping the guide until another branch here writes
				// false.
				boolean flag = Util.getPreferenceBoolean(this, "PLAY_COUNT", false);
				if (flag) {
					rl_main.setVisibility(View.VISIBLE);
					navigation.setVisibility(View.GONE);
					delayLoadMainActivity(response,1);
				} else {
					rl_main.setVisibility(View.GONE);
					navigation.setVisibility(View.VISIBLE);
					if (bitmap != null) {
						bitmap.recycle();
						bitmap=null;
					}
					try {
						new Thread();
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					File file = new File(Environment
							.getExternalStorageDirectory() + "/evronix_splash/");
					// PLAY_COUNT becomes true only when downloaded images exist, so the bundled
					// fallback image leaves it false and the guide is shown again next start.
					if (file != null && file.exists() && file.listFiles().length > 0) {
						Util.putPreferenceBoolean(this, "PLAY_COUNT", true);
					} else {
						Util.putPreferenceBoolean(this, "PLAY_COUNT", false);
					}
					initNavigationView(response);
				}
			}else{
				// is_show 0 or any unknown value shows the launcher, clears PLAY_COUNT and moves
				// on after 1 s.
				rl_main.setVisibility(View.VISIBLE);
				navigation.setVisibility(View.GONE);
				Util.putPreferenceBoolean(this, "PLAY_COUNT", false);
				delayLoadMainActivity(response,1);
			}
		}
	}
	/**
	 * 清空本地轮播图片并启动下载服务
	 */
	private void downImage(){
		File file = new File(Environment
				.getExternalStorageDirectory() + "/evronix_splash/");
		// The old images are deleted before the download service starts, so old and new files
		// never mix.
		FileUtil.deleteFile(file);
		serveerIntent = new Intent(this,ImageDownLoadService.class);
		startService(serveerIntent);
	}


	/**
	 * Opens MainActivity after 1 s without checking isClick or the login state.
	 */
	private void delayLoadMainActivity(){
		long delayMillis = 1000;
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			private Intent intent;
			@Override
			public void run() {
				intent = new Intent(mContext,MainActivity.class);
				mContext.startActivity(intent);
				finish();
			}
		}, delayMillis);
	}

	private void delayLoadMainActivity(final StartInfoResponse response,long time){
		// Seconds become milliseconds, for example time 3 gives 3000 ms.
		long delayMillis = time * 1000;
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			private Intent intent;
			@Override
			public void run() {
				// The timer and the jump button share isClick, so whichever runs first routes
				// onward and later ones do nothing.
				if (!isClick) {
					isClick=true;
					//在点击之前是否有收到了个推消息
					if(Util.getPreferenceBoolean(SplashActivity.this, "getui_flag",false) && geTuiUp){
						geTuiUp = false;
						Util.putPreferenceBoolean(SplashActivity.this, "getui_flag", false);
						Util.putPreferenceString(SplashActivity.this, "newMain_json",new Gson().toJson(response.getData()));
						finish();
					}else{
						startUpMain(response.getData());
					}
				}
			}
		}, delayMillis);
	}

	public void startmain(View view) {
		// Shows the launcher layout again and reruns the whole start sequence, including the
		// network request.
		rl_main.setVisibility(View.VISIBLE);
		navigation.setVisibility(View.GONE);
		StartSplashActivity();
	}
	@Override
	public void OnViewChange(int position) {
		setcurrentPoint(position);
	}

	/**
	 * @describe 更新指示点
	 * @param position
	 */
	private void setcurrentPoint(int position) {
		// The jump button is visible only on the last page.
		if(position==count-1){
			iv_jump.setVisibility(View.VISIBLE);
		}else {
			iv_jump.setVisibility(View.GONE);
		}
		// Uses the response field, which only readhandler assigns. When it is null no timer starts
		// and the jump button is the only way on. Each arrival on the last page schedules another
		// runnable, and isClick lets only the first act.
		if (position==count-1&&response!=null) {
			if (response.getData().getTutorials_time() <= 0) {
				delayLoadMainActivity(response,1);
			}else{
				delayLoadMainActivity(response,response.getData().getTutorials_time());
			}
		}
		// Out-of-range positions or the current page change no dots. From page 0 to 2 with count
		// 3, dot 0 is enabled, dot 2 disabled and currentItem becomes 2.
		if (position < 0 || position > count - 1 || currentItem == position) {
			return;
		}
		if (imgs!=null) {
			if (imgs.length>currentItem) {
				imgs[currentItem].setEnabled(true);
			}
			if (imgs.length>position) {
				imgs[position].setEnabled(false);
			}
			currentItem = position;
		}
	}
	
	
	public class MyButton extends Button{
		private int mIndex;
		public MyButton(Context context) {
			// Styles the button with the viewpagerTabPageIndicatorStyle theme attribute; getIndex
			// returns mIndex, which starts at 0.
			super(context, null, R.attr.viewpagerTabPageIndicatorStyle);
		}
		public int getIndex() {
			return mIndex;
		}
	}
	//得到缓存数据
	Handler readhandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				String startup_info=(String)msg.obj;
				// Cached text shorter than 5 characters counts as no cache and shows the failure
				// state. A parse error leaves the loop with no status change.
				if (null!=startup_info&&startup_info.length()>=5) {
					try {
						response=new Gson().fromJson(startup_info, StartInfoResponse.class);
					} catch (Exception e) {
						break;
					}
					if (response!=null&&response.getCode()==0) {
						Handler handler=new Handler();
						// loadMainUI is posted so it runs after the current message has been
						// handled.
						handler.post(new Runnable() {
							
							@Override
							public void run() {
								loadMainUI(response);
							}
						});
					}else {
						httpView.setStatus(2);
					}
				}else {
					httpView.setStatus(2);
				}
				break;
			}
		}
	};
	
	private StartInfoResponse response;
	
	private void readdata() {
		new Thread() {
			
			public void run() {
				try {
					// Reads the cached reply off the main thread and hands it to readhandler after
					// 1 s.
					String stringbuffer = Util.getPreferenceString(mContext, "startup_get_info");
					Message message = new Message();
					message.what = 1;
					message.obj = stringbuffer.toString();
					readhandler.sendMessageDelayed(message, 1000);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

	// 写值：缓存
	private void writedata(String data) {
		try {
			System.out.println("======================data"+data);
			// The whole reply JSON replaces the previous cache under startup_get_info.
			Util.putPreferenceString(mContext, "startup_get_info", data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private native int init(String isAddPhoto,String photoPath);

	/**
	 * Set once routing starts and never reset here.
	 */
	boolean isClick=false;
}
