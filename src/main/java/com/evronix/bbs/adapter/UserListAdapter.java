/*
 * Shows user profile rows with an avatar, nickname, level image, baby birthday text and a concern
 * button. Sizes are scaled from a 720 by 1280 design, using the screen size stored in preferences.
 * getSearchContent sets a substring to highlight in nicknames, setAdapterdata hands over the row
 * list, and setData refreshes the view. Tapping the concern button posts a follow-in or follow-out
 * request for that row through HttpUtil. handlerConcern receives the response, cancels the
 * activity's dialog, and on success writes the new concern state into the row and refreshes it.
 * Tapping the profile area opens the user's index URL in WebViewActivity.
 */
package com.evronix.bbs.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.activity.BaseActivity;
import com.evronix.bbs.activity.WebViewActivity;
import com.evronix.bbs.listener.AnimateFirstDisplayListener;
import com.evronix.bbs.listener.HttpHandler;
import com.evronix.bbs.model.BaseBean;
import com.evronix.bbs.request.UserConcernRequest;
import com.evronix.bbs.response.UserConcernResponse;
import com.evronix.bbs.response.data.UserConcernData;
import com.evronix.bbs.util.CustomHttpException;
import com.evronix.bbs.util.HttpUtil;
import com.evronix.bbs.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class UserListAdapter extends BaseAdapter {
	private ViewHoler holder;
	private AnimateFirstDisplayListener displayListener = new AnimateFirstDisplayListener();
	private int width, height;
	private BaseActivity context;
	private String search_content = "";
	private int adapterPosition;
	List<BaseBean> productArray;

	public UserListAdapter(Context mcontext) {
		// The Context must be a BaseActivity or the cast throws; its dialog and finishing state
		// are used later by handlerConcern.
		this.context = (BaseActivity) mcontext;
		// The defaults equal the 720 by 1280 design base, so when no size is stored every scaled
		// value keeps its design number.
		width = Util.getPreferenceInt(mcontext, "screen_width", 720);
		height = Util.getPreferenceInt(mcontext, "screen_height", 1280);
	}

	public void getSearchContent(String search) {
		search_content = search;
	}

	public void setAdapterdata(List<BaseBean> productlists) {
		this.productArray = productlists;
	}

	public void setData() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (productArray == null || productArray.size() == 0) ? 0
				: productArray.size();
	}

	@Override
	public Object getItem(int position) {
		return productArray.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// holder is a field, but it is reset and filled on each call and used only within the
		// current bind.
		holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.user_profile_view, parent, false);
			holder = new ViewHoler();
			holder.click_skip_usercenter = ((LinearLayout) convertView
					.findViewById(R.id.ll_user_profile));
			holder.img_avatar = ((ImageView) convertView
					.findViewById(R.id.img_avatar));
			holder.txt_nickname = ((TextView) convertView
					.findViewById(R.id.txt_nickname));
			holder.ll_nick_level = ((LinearLayout) convertView
					.findViewById(R.id.ll_nick_level));
			holder.imgbtn_interest = ((ImageButton) convertView
					.findViewById(R.id.imgbtn_interest));
			holder.img_level = ((ImageView) convertView
					.findViewById(R.id.img_level));
			holder.txt_baby_birthday = (TextView) convertView
					.findViewById(R.id.txt_baby_birthday);
			convertView.setTag(holder);
		} else
			holder = (ViewHoler) convertView.getTag();

		// Any exception thrown while starting the avatar load is dropped, so the rest of the row
		// still binds.
		try {
			ImageLoader.getInstance().displayImage(productArray.get(position)
					.getUser_avatar(), holder.img_avatar, displayListener);
		} catch (Exception e) {
		}

		// The avatar is 66 by 66 design units. On a 1080 by 1920 screen that is 99 by 99 px, with
		// left, top, right and bottom margins of 30, 30, 24 and 30.
		LinearLayout.LayoutParams logo_params = new LinearLayout.LayoutParams(
				getDengBiWidth(66), getDengBiHeight(66));
		logo_params.setMargins(getDengBiWidth(20), getDengBiHeight(20),
				getDengBiWidth(16), getDengBiHeight(20));
		holder.img_avatar.setLayoutParams(logo_params);

		String txt_nickname = productArray.get(position).getNickname();
		// Only the first occurrence of search_content is styled. For the nickname "abcab" and the
		// search "ab", the span covers characters 0 to 2; a nickname without a match is shown
		// plain.
		if ("".equals(search_content)) {
			holder.txt_nickname.setText(txt_nickname);
		} else {
			if (txt_nickname.indexOf(search_content) != -1) {
				SpannableString styledText = new SpannableString(txt_nickname);
				styledText.setSpan(new TextAppearanceSpan(context,
						R.style.search_style), txt_nickname
						.indexOf(search_content), txt_nickname
						.indexOf(search_content) + search_content.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.txt_nickname.setText(styledText,
						TextView.BufferType.SPANNABLE);
			} else {
				holder.txt_nickname.setText(txt_nickname);
			}
		}

		// Text size scales with the height only: 30 px at 1280 and 45 px at 1920. The float
		// division keeps the fraction.
		holder.txt_nickname.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30.0F * (height / 1280.0F));
		ImageLoader.getInstance().displayImage(
				productArray.get(position).getLevel(), holder.img_level,
				displayListener);

		LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ll_params.setMargins(0, getDengBiHeight(20), 0, 0);
		holder.ll_nick_level.setLayoutParams(ll_params);

		holder.txt_baby_birthday.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20.0F * (height / 1280.0F));
		holder.txt_baby_birthday.setText(productArray.get(position)
				.getBaby_birthday_at());
		// The grey colour is set first because a recycled row may still carry the expert colour
		// from an earlier user.
		holder.txt_nickname.setTextColor(context.getResources().getColor(
				R.color.black_text_group_999999));
		// ======== 判断是否为专家身份 ===========
		if (productArray.get(position).getMedal() == 2) {
			holder.txt_nickname.setTextColor(context.getResources().getColor(
					R.color.expert_name_color));
		}

		// 设置关注状态
		if (productArray.get(position).getIs_concern() == 1) {
			// An is_concern of 1 shows the concerning background, and any other value shows the
			// add background.
			holder.imgbtn_interest
					.setBackgroundResource(R.drawable.btn_add_concerning);
		} else {
			holder.imgbtn_interest.setBackgroundResource(R.drawable.btn_add_concern);
		}

		holder.imgbtn_interest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The tapped position travels with its request, so each response updates its own row.
				adapterPosition = position;
				HttpPostConcern(productArray.get(position).getFollow_id());
			}
		});

		// 个人中心
		holder.click_skip_usercenter
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent(context,
								WebViewActivity.class);
						// The URL is read when the tap happens, so it comes from whatever list is
						// set at that moment.
						intent.putExtra("url", productArray.get(
								position).getUser_index_url());
						context.startActivity(intent);
					}
				});
		return convertView;
	}

	static class ViewHoler {
		LinearLayout click_skip_usercenter;
		ImageView img_avatar;
		TextView txt_nickname;
		LinearLayout ll_nick_level;
		ImageView img_level;
		ImageButton imgbtn_interest;
		TextView txt_baby_birthday;
	}

	public int getDengBiWidth(int viewWidth) {
		// Multiplies before dividing, so only one integer truncation occurs: a width of 1080 and a
		// value of 66 give 71280 / 720 = 99.
		return (width * viewWidth) / 720;
	}

	public int getDengBiHeight(int viewHeight) {
		// Uses the same order for the height: 1920 * 20 / 1280 = 30.
		return (height * viewHeight) / 1280;
	}

	public void cleanAnimImageList() {
		displayListener.cleanAnimImageList();
	}

	/** 关注 */
	private void HttpPostConcern(int follow_id) {
		UserConcernRequest concernRequest = new UserConcernRequest();
		concernRequest.setFollow_id(follow_id);
		// The method name follows the row's current state: a followed row (is_concern 1) sends
		// set_follow_out, and any other row sends set_follow_in.
		concernRequest.setMethodName(productArray.get(adapterPosition).getIs_concern() == 1
				? "set_follow_out" : "set_follow_in");
		// The row's position is the request tag; handlerConcern reads it back from getObj() to
		// update that row.
		HttpUtil
				.doPost(context, concernRequest.getTextParams(context),
						new HttpHandler(context, handlerConcern, concernRequest, adapterPosition + ""));
	}

	/** 关注 */
	public Handler handlerConcern = new Handler() {
		// The field initialiser creates this Handler with the no-argument constructor, so it is
		// bound to the Looper of the thread that builds the adapter.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The dialog is cancelled only while the activity is not finishing, and this happens
			// before the message type is checked.
			if (!context.isFinishing()) {
				if (context.dialog != null && context.dialog.isShowing()) {
					context.dialog.cancel();
				}
			}
			// Only what 1 is handled; any other message only closes the dialog.
			switch (msg.what) {
			case 1:
				UserConcernResponse response = (UserConcernResponse) msg.obj;
				// A non-zero code is reported through HttpHandler.throwError as a
				// CustomHttpException with code 4 and the server's message, and the row is left
				// unchanged.
				if (response != null && response.getCode() != 0) {
					HttpHandler.throwError(context,
							new CustomHttpException(
									4, response
											.getMsg()));
				} else {
					UserConcernData data = response.getData();
					if (data != null) {
						// The new state comes from the server's data rather than a local toggle,
						// and notifyDataSetChanged then redraws the button.
						productArray.get(Integer.valueOf(response.getObj().toString())).setIs_concern(
								data.getIs_concern());
						notifyDataSetChanged();
					}

				}
				break;
			}
		}
	};
}
