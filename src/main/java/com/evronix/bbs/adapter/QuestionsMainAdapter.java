/*
 * Renders question posts from a list of BaseBean items as rows showing the asker's avatar, level,
 * medal, nickname and baby birthday, plus the question text, time, reward and reply count. Sizes
 * and text sizes are scaled from a 720x1280 design, using the screen width and height that the
 * constructor reads from preferences. The owner sets the list with setAdapterdata, optionally sets
 * a search term with getSearchContent, then calls setData to refresh. getView highlights the term
 * inside the question text and puts an image marker before questions that have pictures. Tapping
 * the profile area opens the user's page in WebViewActivity, and tapping the row opens
 * QuesttionDetail.
 */
package com.evronix.bbs.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.activity.QuesttionDetail;
import com.evronix.bbs.activity.WebViewActivity;
import com.evronix.bbs.listener.AnimateFirstDisplayListener;
import com.evronix.bbs.model.BaseBean;
import com.evronix.bbs.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

@SuppressWarnings("deprecation")
public class QuestionsMainAdapter extends BaseAdapter {

	/**
	 * Shared across getView calls; each call reassigns it before use, so it only holds the holder
	 * of the row being bound.
	 */
	private ViewHoler holder;
	private AnimateFirstDisplayListener displayListener = new AnimateFirstDisplayListener();
	List<BaseBean> productArray;
	LayoutParams img_params;
	private HomeCallBack callback;
	private Context context;
	/**
	 * Empty means no search is active; the title branch below tests it with equals.
	 */
	private String search_content = "";
	private int width;
	private int height;

	public QuestionsMainAdapter(Context mcontext) {
		context = mcontext;
		// Defaults of 720 and 1280 match the design size, giving a scale of 1 when no screen size
		// was stored.
		width = Util.getPreferenceInt(context, "screen_width", 720);
		height = Util.getPreferenceInt(context, "screen_height", 1280);
	}
	
	public void getSearchContent(String search_content) {
		this.search_content = search_content;
	}

	public void setHomeCallBack(HomeCallBack home_back) {
		callback = home_back;
	}

	public void setAdapterdata(List<BaseBean> productlists) {
		this.productArray = productlists;
	}

	public List<BaseBean> getAdaterData() {
		return this.productArray;
	}

	public void setData() {
		this.notifyDataSetChanged();
	}

	public interface HomeCallBack {

		public void add_concern_follow(int type, int article_id, String is_type);

		public void share_post(int post_id);

		public void add_post_support(int state, int article_id);
	}

	@Override
	public int getCount() {
		// Returns 0 while no list has been set, so the list can be attached before data arrives.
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
			// Inflating with parent and false applies the row layout's params without attaching
			// the row; recycled rows reuse the cached holder instead.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.questions_listview, parent, false);
			holder = new ViewHoler();
			holder.ll_questions = (LinearLayout) convertView
					.findViewById(R.id.ll_questions);
			holder.click_skip_usercenter = (LinearLayout) convertView
					.findViewById(R.id.ll_user_profile);
			holder.ll_content = (LinearLayout) convertView
					.findViewById(R.id.ll_content);
			holder.ll_nick_level = (LinearLayout) convertView
					.findViewById(R.id.ll_nick_level);
			holder.img_avatar = (ImageView) convertView
					.findViewById(R.id.img_avatar);
			holder.txt_nickname = (TextView) convertView
					.findViewById(R.id.txt_nickname);
			holder.img_level = (ImageView) convertView
					.findViewById(R.id.img_level);
			holder.img_medal = (ImageView) convertView
					.findViewById(R.id.img_medal);
			holder.txt_baby_birthday = (TextView) convertView
					.findViewById(R.id.txt_baby_birthday);
			holder.txt_post_title = (TextView) convertView
					.findViewById(R.id.txt_post_title);
			holder.ll_reward = (LinearLayout) convertView
					.findViewById(R.id.ll_reward);
			holder.txt_money = (TextView) convertView
					.findViewById(R.id.txt_money); 
			holder.txt_reply_count = (TextView) convertView
					.findViewById(R.id.txt_reply_count);
			holder.img_reply_count = (ImageView) convertView
					.findViewById(R.id.img_reply_count);
			holder.txt_post_create_time = (TextView) convertView
					.findViewById(R.id.txt_post_create_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHoler) convertView.getTag();
		}

		// 头像加载
		try {
			// A missing user profile makes these calls throw; the exception is swallowed, and the
			// null-profile branch below clears the level image instead.
			ImageLoader.getInstance().displayImage(
					productArray.get(position).getUser_profile()
							.getAvatar_image_url(),
					holder.img_avatar, displayListener);
			// 用户等级加载
			ImageLoader.getInstance().displayImage(
					productArray.get(position).getUser_profile()
							.getLevel(),
					holder.img_level, displayListener);
		} catch (Exception e) {
		}

		// 头像尺寸
		LayoutParams logo_params = new LayoutParams(getDengBiWidth(66),
				getDengBiHeight(66));
		// Design values scale per axis; e.g. on a 1080x1920 screen, 66 becomes 1080 * 66 / 720 =
		// 99 wide and 1920 * 66 / 1280 = 99 high, and the margin 20 becomes 30.
		logo_params.setMargins(getDengBiWidth(20), getDengBiHeight(20), getDengBiWidth(16), getDengBiHeight(20));
		holder.img_avatar.setLayoutParams(logo_params);

		// Rows are recycled, so the medal visibility and nickname colour are reset on every bind
		// before the medal value decides them; otherwise a row would keep the previous item's
		// styling.
		holder.img_medal.setVisibility(View.VISIBLE);
		if (productArray.get(position).getUser_profile() != null) {
			// 用户昵称
			holder.txt_nickname.setTextColor(context.getResources().getColor(R.color.black_text_group_999999));
			// Medal 2 gets the expert name colour and the specialist icon, medal 1 gets only the
			// expert icon with the grey name, and any other value hides the medal.
			if (productArray.get(position).getUser_profile().getMedal() == 2) {
				holder.txt_nickname.setTextColor(context.getResources().getColor(R.color.expert_name_color));
				holder.img_medal.setImageResource(R.drawable.icon_specialist_label);
			} else if (productArray.get(position).getUser_profile().getMedal() == 1){
				holder.img_medal.setImageResource(R.drawable.icon_expert_label);
			} else {
				holder.img_medal.setVisibility(View.GONE);
			}
			holder.txt_nickname.setText(productArray.get(position)
					.getUser_profile().getNickname());
			// Text sizes scale with height only; e.g. 26 on a 1920-pixel-high screen gives 26 *
			// 1.5 = 39 px.
			holder.txt_nickname.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					26.0F * (height / 1280.0F));

			LayoutParams ll_params = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			ll_params.setMargins(0, getDengBiHeight(20), 0, 0);
			holder.ll_nick_level.setLayoutParams(ll_params);
			
			// 用户宝宝生日
			holder.txt_baby_birthday.setText(productArray.get(position)
					.getUser_profile().getBaby_birthday_at());
			holder.txt_baby_birthday.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					22.0F * (height / 1280.0F));
		} else {
			// Without a profile, the recycled row's medal, nickname, level image and birthday are
			// blanked.
			holder.img_medal.setVisibility(View.GONE);
			holder.txt_nickname.setText("");
			ImageLoader.getInstance().displayImage(null, holder.img_level);
			holder.txt_baby_birthday.setText("");
		}

		String post_title = productArray.get(position).getQuestion_content();
		// Spans are needed only when the question has images or a search is active; otherwise the
		// plain text is set.
		if (productArray.get(position).getHas_image() == 1
				|| !"".equals(search_content)) {

			StringBuffer spost_title = new StringBuffer();
			if (productArray.get(position).getHas_image() == 1) {
				// Four placeholder characters that the ImageSpan below covers exactly with its
				// range of 0 to 4.
				spost_title.append("icon");
			}
			spost_title.append(productArray.get(position).getQuestion_content());
			SpannableString styledText = new SpannableString(spost_title);
			if (productArray.get(position).getHas_image() == 1) {
				Bitmap b = BitmapFactory.decodeResource(context.getResources(),
						R.drawable.icon_question_item_img);
				ImageSpan imgSpan = new ImageSpan(context, b);

				styledText.setSpan(imgSpan, 0, 4,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			// The match is tested on the raw question text but located in the prefixed buffer, so
			// the offset already includes the four marker characters; e.g. the question "how to
			// sleep" with an image and the search "sleep" give the buffer "iconhow to sleep" and a
			// span from 11 to 16. Only the first occurrence is styled.
			if (post_title.indexOf(search_content) != -1) {
				styledText.setSpan(new TextAppearanceSpan(context,
						R.style.search_style), spost_title.indexOf(search_content),
						spost_title.indexOf(search_content)
								+ search_content.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			holder.txt_post_title.setText(styledText, TextView.BufferType.SPANNABLE);
		} else {
			holder.txt_post_title.setText(post_title);  
		}
		holder.txt_post_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				30.0F * (height / 1280.0F));

		// 帖子发布时长
		holder.txt_post_create_time.setText(productArray.get(position)
				.getCreate_at());
		holder.txt_post_create_time.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				22.0F * (height / 1280.0F));

		// 帖子金钱赏金
		holder.txt_money.setText(String.valueOf(productArray.get(position)
				.getReward())); 
		
		// 帖子回复数
		holder.txt_reply_count
				.setText(String.valueOf(productArray.get(position)
						.getReply_count()));
		// A positive count shows the number; zero or less shows the reply icon in its place.
		if (productArray.get(position).getReply_count() > 0) {
			holder.txt_reply_count.setVisibility(View.VISIBLE);
			holder.img_reply_count.setVisibility(View.GONE);
		} else {
			holder.txt_reply_count.setVisibility(View.GONE);
			holder.img_reply_count.setVisibility(View.VISIBLE);
		}

		// 悬赏金额
		if (productArray.get(position).getReward() > 0) {
			// Only a positive reward is shown; zero or less hides the amount.
			holder.txt_money.setVisibility(View.VISIBLE);
		} else {
			holder.txt_money.setVisibility(View.GONE);
		}

		holder.txt_money.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				22.0F * (height / 1280.0F));

		// Listeners are set anew on each bind so a recycled row captures the current position; a
		// row without a profile ignores the tap.
		holder.click_skip_usercenter.setOnClickListener(new OnClickListener() {
			 
			@Override
			public void onClick(View v) {
				if (productArray.get(position).getUser_profile() == null) {
					return;
				}
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("url", productArray.get(position)
						.getUser_profile().getUser_index_url());
				context.startActivity(intent);
			}
		});

		// Opens the detail screen for this row's question id.
		holder.ll_questions.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				QuesttionDetail.launch(context, productArray.get(position)
						.getQuestion_id());
			}
		});

		return convertView;
	}

	static class ViewHoler {
		LinearLayout click_skip_usercenter;
		LinearLayout ll_questions; // 问题条目
		LinearLayout ll_content; // 帖子、经验内容
		ImageView img_avatar; // 用户头像
		TextView txt_nickname; // 用户昵称
		LinearLayout ll_nick_level; // 昵称背景
		ImageView img_medal; // 用户专家
		ImageView img_level; // 用户等级
		TextView txt_baby_birthday; // 用户宝宝生日

		TextView txt_post_title; // 帖子、经验标题
		TextView txt_post_create_time; // 帖子、经验发布时长
		TextView txt_money; // 帖子回复赏金
		TextView txt_reply_count; // 帖子回复数
		LinearLayout ll_reward;
		ImageView img_reply_count; // 帖子回复数图片

	}

	// 根据手机分辨率从 720*1280 缩放
	public int getDengBiWidth(int viewWidth) {
		// Multiplies before dividing so integer math keeps precision; e.g. a width of 1080 turns
		// 24 into 36.
		return width * viewWidth / 720;
	}

	// 根据手机的分辨率从 720*1280 缩放
	public int getDengBiHeight(int viewHeight) {
		return height * viewHeight / 1280;
	}

	/**
	 * Lets the owner reset the listener that every row's image loads share.
	 */
	public void cleanAnimImageList() {
		displayListener.cleanAnimImageList();
	}
}
