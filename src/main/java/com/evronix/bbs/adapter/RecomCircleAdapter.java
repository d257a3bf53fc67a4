/*
 * Lists recommended circles, each with an avatar, name, description and join button, scaling sizes
 * from a 720x1280 design. getView highlights the first match of the search term in the circle
 * name, picks the button background from is_circle, and opens CircleListActivity when the row is
 * tapped. Tapping the join button stores the row position and posts a CircleChangeRequest through
 * HttpUtil. The result comes back to circleHander, which dismisses the activity's dialog and then
 * either reports an error or writes the new is_circle value into the stored row and refreshes.
 */
package com.evronix.bbs.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.activity.BaseActivity;
import com.evronix.bbs.activity.CircleListActivity;
import com.evronix.bbs.listener.AnimateFirstDisplayListener;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.model.BaseBean;
import com.evronix.bbs.request.CircleChangeRequest;
import com.evronix.bbs.response.BaseResponse;
import com.evronix.bbs.response.ConstantsResponse;
import com.evronix.bbs.response.data.ConstantsData;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

@SuppressLint("NewApi")
public class RecomCircleAdapter extends BaseAdapter {

	private ViewHoler holder;
	private BaseActivity context;
	private int width;
	private int height;
	private AnimateFirstDisplayListener displayListener = new AnimateFirstDisplayListener();
	List<BaseBean> productArray;  
	private String search_content = "";
	/**
	 * Row whose join button was tapped last; the handler writes the server's result into this row,
	 * so a second tap before a reply makes that reply update the second row.
	 */
	private int adapterPosition;

	public RecomCircleAdapter(Context mcontext) {
		// The context must be a BaseActivity, since the handler uses its dialog and isFinishing;
		// any other Context makes this cast throw ClassCastException.
		context = (BaseActivity) mcontext; 
		width = Util.getPreferenceInt(context, "screen_width", 720);
		height = Util.getPreferenceInt(context, "screen_height", 1280);
	}

	public void getSearchContent(String search_content) {
		this.search_content = search_content;
	}

	public void setAdapterdata(List<BaseBean> productlists) {
		this.productArray = productlists;
	}

	public void setData() {
		this.notifyDataSetChanged();
	}
	
	/**
	 * Built with the no-argument constructor, so it delivers on the looper of the thread that
	 * creates the adapter.
	 */
	public Handler circleHander = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The progress dialog is closed for every message, before the result is inspected,
			// unless the activity is finishing.
			if (!context.isFinishing() &&
					context.dialog != null &&context.dialog.isShowing())
				context.dialog.cancel();
			switch (msg.what) {
			case 1:
				BaseResponse response = (BaseResponse) msg.obj;
				// A non-zero code is treated as a server error and passed to
				// HttpHandler.throwError with code 4 and the server's message; the row is left
				// unchanged.
				if (response != null
						&& response.getCode() != 0) {
					CustomHttpException e = new CustomHttpException(
							4,
							response.getMsg());
					HttpHandler.throwError(context, e);
					break;
				}
				// A successful reply is expected to be a ConstantsResponse; its is_circle value
				// replaces the row's value, and the redraw swaps the button image.
				ConstantsData data = ((ConstantsResponse) response).getData();
				if (data != null) {
					productArray.get(adapterPosition).setIs_circle(data.getIs_circle());
					RecomCircleAdapter.this.notifyDataSetChanged();
				}
				
				break;
		
			}
		}
	};
	

	@Override
	public int getCount() {
		return productArray != null && productArray.size() != 0 ? productArray
				.size() : 0;

	}

	@Override
	public Object getItem(int position) {
		return productArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.recom_circle_list_itemview, parent, false);
			holder = new ViewHoler();
			holder.ll_circle_view = (LinearLayout) convertView
					.findViewById(R.id.ll_circle_view);
			holder.img_avatar = (ImageView) convertView
					.findViewById(R.id.img_avatar);
			holder.txt_circle_title = (TextView) convertView
					.findViewById(R.id.txt_circle_title);
			holder.imgbtn_add_circle = (ImageButton) convertView
					.findViewById(R.id.imgbtn_add_circle);
			holder.txt_circle_info = (TextView) convertView
					.findViewById(R.id.txt_circle_info);
			convertView.setTag(holder);
		} else {
			holder = (ViewHoler) convertView.getTag();
		}

		// 头像加载
		try {
			ImageLoader.getInstance().displayImage(
					productArray.get(position).getCircle_image(),
					holder.img_avatar, displayListener);
		} catch (Exception e) {
		}

		// 头像尺寸
		LayoutParams logo_params = new LayoutParams(getDengBiWidth(66),
				getDengBiHeight(66));
		// Only the right margin is set, scaled by width; e.g. 24 on a 1080-wide screen becomes 36.
		logo_params.setMargins(0, 0, getDengBiWidth(24), 0);
		holder.img_avatar.setLayoutParams(logo_params);

		holder.txt_circle_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				30.0F * (height / 1280.0F));
		holder.txt_circle_info.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				20.0F * (height / 1280.0F));

		String circle_title = productArray.get(position).getCircle_name();
		// With no search term the name is shown plain; otherwise only the first occurrence is
		// styled, e.g. the name "Sleep Training" with the term "Train" gets a span from 6 to 11.
		if ("".equals(search_content)) {
			holder.txt_circle_title.setText(circle_title);
		} else {
			if (circle_title.indexOf(search_content) != -1) {
				SpannableString styledText = new SpannableString(circle_title);
				styledText.setSpan(
						new TextAppearanceSpan(context, R.style.search_style),
						circle_title.indexOf(search_content),
						circle_title.indexOf(search_content)
								+ search_content.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.txt_circle_title.setText(styledText,
						TextView.BufferType.SPANNABLE);
			} else {
				holder.txt_circle_title.setText(circle_title);
			}
		}

		holder.txt_circle_info
				.setText(productArray.get(position).getDescription());

		// is_circle 1 shows the joined background, and any other value shows the join background.
		if (productArray.get(position).getIs_circle() == 1) {
			holder.imgbtn_add_circle
					.setBackgroundResource(R.drawable.btn_add_circleing);
		} else {
			holder.imgbtn_add_circle
					.setBackgroundResource(R.drawable.btn_add_circle);
		}

		holder.imgbtn_add_circle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The position is recorded before the request so the handler knows which row to
				// update.
				adapterPosition = position;
				httpUpdate((String) v.getTag(), productArray.get(position).getCircle_id());
			}
		});

		holder.ll_circle_view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CircleListActivity.launch(context, productArray.get(position)
						.getCircle_id());
			}
		});

		return convertView;
	}

	static class ViewHoler {
		ImageButton imgbtn_add_circle;
		LinearLayout ll_circle_view;
		ImageView img_avatar; // 圈子头像
		TextView txt_circle_title; // 圈子标题
		TextView txt_circle_info; // 圈子简述
	}

	// 根据手机分辨率从 720*1280 缩放
	public int getDengBiWidth(int viewWidth) {
		return width * viewWidth / 720;
	}

	// 根据手机的分辨率从 720*1280 缩放
	public int getDengBiHeight(int viewHeight) {
		return height * viewHeight / 1280;
	}

	public void cleanAnimImageList() {
		displayListener.cleanAnimImageList();
	}
	
	private void httpUpdate(String method_name, int circle_id) {
		
		// The response is routed to circleHander through HttpHandler, so handleMessage runs when
		// the post finishes.
		CircleChangeRequest request = new CircleChangeRequest();
		request.setCircle_id(circle_id);
		request.setMethod_name("set_circle_in");
		HttpUtil.doPost(context,
				request.getTextParams(context),
				new HttpHandler(context, circleHander, request),
				"http://api.forum.example/api/");
	}

}
