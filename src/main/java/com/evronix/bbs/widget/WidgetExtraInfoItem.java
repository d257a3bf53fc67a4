/*
 * Renders one title/value row from an ExtraKeyValueBean, reading the bean once when the row is
 * built. The title gets a trailing separator. The value shows as text or, for a LOGO entry holding
 * an http URL, as an image loaded through ImageLoader.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.model.ExtraKeyValueBean;
import com.nostra13.universalimageloader.core.ImageLoader;

public class WidgetExtraInfoItem extends LinearLayout {
	
	private Context mContext;
	private ExtraKeyValueBean mBean;
	
	private TextView mKeyTextView;
	private TextView mValueTextView;
	private ImageView mPictureImageView;
	
	public WidgetExtraInfoItem(Context context, ExtraKeyValueBean bean) {
		super(context);
		mContext = context;
		mBean = bean;
		initViews();
	}
	
	/**
	 * This constructor inflates nothing and keeps no bean, so the row stays empty.
	 */
	public WidgetExtraInfoItem(final Context context) {
		super(context);
	}
	
	private void initViews() {
		View view = View.inflate(mContext, R.layout.layout_extra_info_item,
				this);
		mKeyTextView = (TextView) this.findViewById(R.id.widget_extra_key);
		mValueTextView = (TextView) this.findViewById(R.id.widget_extra_value);
		mPictureImageView= (ImageView) this.findViewById(R.id.widget_extra_image);
		this.refreshData();
	}
	
	private void refreshData() {
		
		if (mKeyTextView != null && mValueTextView != null && mPictureImageView != null) {
			if (mBean != null && mBean.getInfo() != null && mBean.getTitle() != null) {
				mKeyTextView.setText(mBean.getTitle() + "\uff1a");
				
				if ("LOGO".equals(mBean.getTitle()) && mBean.getInfo().startsWith("http://")) {
					mValueTextView.setVisibility(View.GONE);
					mPictureImageView.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(mBean.getInfo(), mPictureImageView);
				} else {
					mValueTextView.setVisibility(View.VISIBLE);
					mPictureImageView.setVisibility(View.GONE);
					mValueTextView.setText(mBean.getInfo());
				}

			}

		}

	}
	
}
