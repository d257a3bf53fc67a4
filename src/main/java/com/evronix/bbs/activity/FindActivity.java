/*
 * Builds the discovery screen: a fixed link to the goods page plus tool rows fetched from the
 * server. getTools posts the request, httpHander stores the returned list in findTools, and
 * initTools turns each entry into a menu row tagged with its index, which clickListener uses to
 * open the matching page through BeandOpenManager. httpView from the base class gets status 0
 * after a reply and 2 when offline or when the request fails, and its retry action calls getTools
 * again. The back key calls MainActivity.goHome and is consumed.
 */
package com.evronix.bbs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.evronix.bbs.R;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.manager.BeandOpenManager;
import com.evronix.bbs.model.FindToolBean;
import com.evronix.bbs.model.MenuBean;
import com.evronix.bbs.model.ProductBean;
import com.evronix.bbs.request.GetFindToolsRequest;
import com.evronix.bbs.response.FindToolsResponse;
import com.evronix.bbs.util.DensityUtil;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.widget.WidgetMenuItem;

import java.util.List;

public class FindActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout ll_tools;
	private WidgetMenuItem mi_goodgoods;
	/**
	 * The last list received; row tags are indexes into it.
	 */
	private List<FindToolBean> findTools;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_activity_layout);
		initView();
		getTools();
	}

	private void initView() {
		mi_goodgoods = (WidgetMenuItem) findViewById(R.id.mi_goodgoods);
		mi_goodgoods.setOnClickListener(this);

		ll_tools = (LinearLayout) findViewById(R.id.ll_tools);
		// Retry from httpView simply repeats getTools.
		initHttpView(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getTools();
			}
		});
	}

	private void getTools() {
		if (HttpUtil.isNetworkAvailable(FindActivity.this)) {
			GetFindToolsRequest request = new GetFindToolsRequest();
			HttpUtil.doPost(FindActivity.this, request.getTextParams(this), new HttpHandler(this, httpHander, request));
		} else {
			// When offline no request is sent, and the view gets the same status 2 as a failed
			// request.
			if (httpView != null)
				httpView.setStatus(2);
		}
	}

	public Handler httpHander = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Status 0 is set for any successful reply, even one without a tool list.
				if (httpView != null)
					httpView.setStatus(0);
				FindToolsResponse findToolsResponse = (FindToolsResponse) msg.obj;
				// Without data or find_ad, findTools and the existing rows are left unchanged.
				if (findToolsResponse != null && findToolsResponse.getData() != null && findToolsResponse.getData().getFind_ad() != null) {
					findTools = findToolsResponse.getData().getFind_ad();
					initTools();
				}
				break;
			case -1:
				if (httpView != null)
					httpView.setStatus(2);
				break;
			}
		};
	};

	private void initTools() {
		if (findTools == null || findTools.size() == 0) {
			return;
		}

		DensityUtil.dip2px(this, 5);
		// Each row is 48 dp high.
		int itemHeight = DensityUtil.dip2px(this, 48);
		float textSize = 15;

		// The old rows are cleared first, so a repeated reply does not duplicate them.
		ll_tools.removeAllViews();
		for (int i = 0; i < findTools.size(); i++) {
			FindToolBean findToolBean = findTools.get(i);
			MenuBean menuBean = new MenuBean(1, i, findToolBean.getTitle());
			WidgetMenuItem menuItem = new WidgetMenuItem(this, menuBean);
			// The index tag is how clickListener finds this row's entry.
			menuItem.setTag(i);
			menuItem.setLeftIcon(imageLoader, findToolBean.getImage_url());
			menuItem.setTextInfoForTitle(findToolBean.getTitle(), textSize, 0xFF333333);
			menuItem.setBackgroundColor(0xFFFFFFFF);
			LinearLayout.LayoutParams menu_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
			menuItem.setLayoutParams(menu_params);
			ll_tools.addView(menuItem);
			// Style 1 entries get a 10 dp gap below them instead of a divider. Other entries get a
			// 1 px divider, except the last row.
			if (findToolBean.getStyle() == 1) {
				menu_params.bottomMargin = DensityUtil.dip2px(this, 10);
			} else {
				if (i != findTools.size() - 1) {
					View line = new View(this);
					LinearLayout.LayoutParams line_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
					line.setLayoutParams(line_params);
					line.setBackgroundColor(0xFFEFEFEF);
					ll_tools.addView(line);
				}
			}
			menuItem.setOnClickListener(clickListener);
		}
	}

	private android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Object tag = v.getTag();
			if (tag != null) {
				int index = (Integer) tag;
				// The tag indexes the current findTools, which initTools rebuilt the rows from, so
				// row and entry match.
				FindToolBean findToolBean = findTools.get(index);
				// Only type, ad_key, title and image URL are copied into the ProductBean used to
				// open the page.
				ProductBean productBean = new ProductBean();
				productBean.setType(findToolBean.getType());
				productBean.setAd_key(findToolBean.getAd_key());
				productBean.setTitle(findToolBean.getTitle());
				productBean.setImage_url(findToolBean.getImage_url());
				BeandOpenManager.openBeandPage(FindActivity.this, productBean);
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mi_goodgoods:
			Intent intent = new Intent(FindActivity.this, FondGoodsActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isCanClose = false;
		// On a back key press goHome is called and true is returned, marking the key as handled.
		// Other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			MainActivity.goHome();
			isCanClose = true;
		} else {
			isCanClose = super.onKeyDown(keyCode, event);
		}
		return isCanClose;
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
