/*
 * Opens an advert page from JSON passed in the "data" extra, without showing any layout of its
 * own. The JSON is parsed into a ProductBean, handed to BeandOpenManager.openBeandPage, and
 * returned to the caller under the "advert" extra with RESULT_OK.
 */
package com.evronix.bbs.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.evronix.bbs.manager.BeandOpenManager;
import com.evronix.bbs.model.ProductBean;

public class AdActivity extends Activity {
	private static final String TAG = "AdActivity";
	private ProductBean advert;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String data = getIntent().getStringExtra("data");
		if (data != null && !"".equals(data)) {
			advert = new Gson().fromJson(data, ProductBean.class);
			if (advert != null) {
				BeandOpenManager.openBeandPage(this,advert);
				setResult(Activity.RESULT_OK, new Intent().putExtra("advert", advert));
			}
		}
		// Finishing is unconditional, so a missing, empty or unparseable extra ends the screen
		// with no result set.
		finish();
	}
}
