/*
 * Gives every screen shared setup. It registers with BbsApplication on create and removes itself
 * on destroy, and it provides a loading dialog and a toast helper. It also offers an optional
 * reload overlay, a warning dialog with an overridable confirm hook, and analytics pause and
 * resume calls. Subclasses must call through to onCreate before using mApplication, dialog or
 * toast.
 */
package com.evronix.bbs.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.evronix.bbs.R;
import com.evronix.bbs.base.BbsApplication;
import com.evronix.bbs.dataanalysis.DataAnalysis;
import com.evronix.bbs.util.ToastUtil;
import com.evronix.bbs.widget.AlertDialog;
import com.evronix.bbs.widget.LoadingDialog;
import com.evronix.bbs.widget.WidgetHttpLoadView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends FragmentActivity {
	public BbsApplication mApplication;
	public LoadingDialog dialog;
	public WidgetHttpLoadView httpView;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	// AlertDialog 控制变量
	private AlertDialog builder;
	protected Context mContext;
	public ToastUtil toast;
	private boolean mCalled = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mApplication = (BbsApplication) getApplication();
		mApplication.addActivity(this);
		dialog = new LoadingDialog(this);
		mContext = this;
		toast = new ToastUtil(mContext);
	}

	/**
	 * Adds a hidden WidgetHttpLoadView on top of the window's decor view, with reLoad as its retry
	 * listener. Callers reveal it by changing its visibility.
	 */
	public void initHttpView(View.OnClickListener reLoad) {
		httpView = new WidgetHttpLoadView(this);
		httpView.setVisibility(View.GONE);
		httpView.setReLoadListener(reLoad);
		ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
		rootView.addView(httpView);
	}

	@Override
	protected void onDestroy() {
		// The null check covers a loading dialog already cleared by isDialogOk.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
		mApplication.removeActivity(this);
		super.onDestroy();
	}

	/**
	 * 弹出警告框
	 * @param mContext
	 * @param data 需要显示的内容
	 */
	public void showDialog(final Context mContext,String data) {
		builder = new AlertDialog(mContext).builder();
		builder.setTitle(R.string.warn_str);
		builder.setMsg(data);
		builder.setPositiveButton("确认", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isDialogOk();
			}
		});
		builder.setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		builder.show();
	}
	
	/**
	 * Only the first call takes effect; mCalled makes every later orientation request on this
	 * instance a no-op.
	 */
	@Override  
    public void setRequestedOrientation(int requestedOrientation) {  
        if (!mCalled) {  
            super.setRequestedOrientation(requestedOrientation);  
            mCalled = true;  
        }  
    }  
	
	/**
	 * 警告框确认按钮
	 */
	private void isDialogOk(){
		// Confirm dismisses and drops the loading dialog rather than the warning box, then runs
		// the isAlertOk2 hook that subclasses override.
		if(builder != null && dialog != null){
			dialog.dismiss();
			dialog = null;
		}
		isAlertOk2();
	}
	
	/**
	 * dialog点击确认
	 */
	public void isAlertOk2() {

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		TCAgent.onResume(this);
		// SplashActivity is left out of DataAnalysis, while MobclickAgent and TCAgent still get
		// every resume.
		if (!(this instanceof SplashActivity)) {
			DataAnalysis.onResume(this);
		}
	}
}
