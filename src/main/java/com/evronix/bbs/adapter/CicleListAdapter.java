/*
 * Binds post records to a feed list. Each row shows an author block (name, avatar, level, age
 * text, badge images and a row of medal icons), the post title and body, and then either an inline
 * nine-image grid or a forwarded-post block with one thumbnail. Below that come the date, view and
 * reply counts and a top or essence marker. Because rows are recycled through a ViewHolder in the
 * view tag, getView rebinds all of these on every call and resets hidden or cleared state
 * explicitly. Taps open the author's web page or the post detail screen, or hand follow, collect
 * and share actions to the CommentCallBack given to the constructor. Only clear() refreshes the
 * list.
 */
package com.evronix.bbs.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.activity.ForwardPostDetailActivity;
import com.evronix.bbs.activity.PostDetailActivity;
import com.evronix.bbs.activity.WebViewActivity;
import com.evronix.bbs.listener.AnimateFirstDisplayListener;
import com.evronix.bbs.model.PostListModel;
import com.evronix.bbs.util.CommentUtils;
import com.evronix.bbs.util.HLog;
import com.evronix.bbs.util.ImageLoadingUtil;
import com.evronix.bbs.util.SettingUtil;
import com.evronix.bbs.widget.CustomPopupMenu;
import com.evronix.bbs.widget.NineGridView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CicleListAdapter extends BaseAdapter implements View.OnClickListener {

	private Context mContext;
	public List<PostListModel> mInfos;
	private CommentCallBack callBack;
	DisplayImageOptions options;
	private ImageLoader imageLoader;
	private View mListView;
	private int w = 0;
	private int totalWidth = 0;
	private AnimateFirstDisplayListener displayListener = new AnimateFirstDisplayListener();

	/**
	 * callBack must be non-null, because the share, follow and collect listeners call it without
	 * checking.
	 */
	public CicleListAdapter(Context context, CommentCallBack callBack) {
		mContext = context;
		this.callBack = callBack;
		mInfos = new ArrayList<PostListModel>();
		w = (SettingUtil.getDisplaywidthPixels() - SettingUtil.dip2px(40)) / 2;
		totalWidth = (SettingUtil.getDisplaywidthPixels() - SettingUtil
				.dip2px(130)) / 3;
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			LayoutInflater layoutInflator = LayoutInflater.from(parent
					.getContext());
			holder = new ViewHolder();
			convertView = layoutInflator.inflate(R.layout.cicrlelistitem, null);
			holder.cicrle_user_name = (TextView) convertView
					.findViewById(R.id.cicrle_user_name);
			holder.cicrle_user_level = (ImageView) convertView
					.findViewById(R.id.cicrle_user_level);
			holder.cicrle_user_age = (TextView) convertView
					.findViewById(R.id.cicrle_user_age);
			holder.cicrle_look = (TextView) convertView
					.findViewById(R.id.cicrle_look);
			holder.cicrle_content = (TextView) convertView
					.findViewById(R.id.cicrle_content);
			holder.cicrle_date = (TextView) convertView
					.findViewById(R.id.cicrle_date);
			holder.cicrle_share = (TextView) convertView
					.findViewById(R.id.cicrle_share);
			holder.cicrle_dianzan = (TextView) convertView
					.findViewById(R.id.cicrle_dianzan);
			holder.cicrle_comments = (TextView) convertView
					.findViewById(R.id.cicrle_comments);

			holder.cicrle_user_img = (ImageView) convertView
					.findViewById(R.id.cicrle_user_img);
			holder.cicrle_nine_view = (NineGridView) convertView
					.findViewById(R.id.cicrle_nine_view);

			holder.cicrle_title = (TextView) convertView
					.findViewById(R.id.cicrle_title);

			holder.cicrle_nine_view.setWidth(120);

			holder.cicle_re_1 = (RelativeLayout) convertView
					.findViewById(R.id.cicle_re_1);
			holder.zhuan_image = (ImageView) convertView
					.findViewById(R.id.zhuan_img);
			holder.zhuan_text = (TextView) convertView
					.findViewById(R.id.zhuan_text);

			holder.is_best_post = (ImageView) convertView
					.findViewById(R.id.icon_good_img);

			holder.icon_drop_deal = (ImageView) convertView
					.findViewById(R.id.icon_drop_deal);

			holder.cicrle_user_medal = (ImageView) convertView
					.findViewById(R.id.cicrle_user_medal);
			holder.xunzhang_li = (LinearLayout) convertView
					.findViewById(R.id.xunzhang_li);
			holder.cicrle_user_building = (ImageView) convertView
					.findViewById(R.id.cicrle_user_building);
			holder.cicrle_user_read = (ImageView) convertView.findViewById(R.id.cicrle_user_read);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// For a null entry the row is returned without any rebinding or new listeners.
		final PostListModel model = mInfos.get(position);

		if (model != null) {

			// When a profile is present every author view is filled. The else branch blanks the
			// same views so a recycled row never shows the previous post's author.
			if (model.getUser_profile() != null) {
				holder.cicrle_user_name.setText(model.getUser_profile()
						.getNickname());
				holder.cicrle_user_age.setText(model.getUser_profile()
						.getBaby_birthday_at());
				imageLoader.displayImage(model.getUser_profile().getLevel(),
						holder.cicrle_user_level);
				imageLoader.displayImage(model.getUser_profile()
						.getAvatar_image_url(), holder.cicrle_user_img);

				// The profile is checked again at tap time. The tap opens WebViewActivity with the
				// user's page URL, the "detail" type and the nickname as title.
				holder.cicrle_user_img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (model.getUser_profile() != null) {
							Intent tabIntent = new Intent(mContext,
									WebViewActivity.class);
							String url = model.getUser_profile()
									.getUser_index_url();
							tabIntent.putExtra("url", url);
							tabIntent.putExtra("type", "detail");
							tabIntent.putExtra("title", model.getUser_profile()
									.getNickname());
							mContext.startActivity(tabIntent);
						}
					}
				});

				// Only a medal value of exactly 2 selects the first name colour; any other value
				// uses the second one.
				if (model.getUser_profile().getMedal() == 2) {
					holder.cicrle_user_name
							.setTextColor(Color.parseColor("#fa77a5"));
					holder.cicrle_look.setVisibility(View.VISIBLE);
				} else {
					holder.cicrle_user_name
							.setTextColor(Color.parseColor("#999999"));
					holder.cicrle_look.setVisibility(View.GONE);
				}
				HLog.d("mel", model.getUser_profile().getMedal_img());
				// Each badge image is shown only when its URL is non-empty and hidden otherwise,
				// so a reused row drops the previous author's badge.
				if (!TextUtils.isEmpty(model.getUser_profile().getMedal_img())) {
					imageLoader.displayImage(
							model.getUser_profile().getMedal_img(),
							holder.cicrle_user_building);
					holder.cicrle_user_building.setVisibility(View.VISIBLE);
				} else {
					holder.cicrle_user_building.setVisibility(View.GONE);
				}
				
				if(!TextUtils.isEmpty(model.getUser_profile().getIs_building())){
					ImageLoader.getInstance().displayImage(model.getUser_profile().getIs_building(), holder.cicrle_user_read);
					holder.cicrle_user_read.setVisibility(View.VISIBLE);
				}else{
					holder.cicrle_user_read.setVisibility(View.GONE);
				}

				// Clearing first is required because the medal icons are created on each bind.
				// Without it, a recycled row would keep its old icons and append the new ones
				// after them. Three tags, for example, add three ImageViews left to right, each
				// with a 5dp right margin.
				holder.xunzhang_li.removeAllViews();
				if (model.getUser_profile().getMedal_tags() != null
						&& model.getUser_profile().getMedal_tags().size() > 0) {
					List<String> arr = model.getUser_profile().getMedal_tags();

					for (int p = 0; p < arr.size(); p++) {
						ImageView img = new ImageView(mContext);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);

						params.rightMargin = SettingUtil.dp2px(5);

						img.setLayoutParams(params);
						ImageLoader.getInstance().displayImage(arr.get(p), img);
						holder.xunzhang_li.addView(img);
					}

					holder.xunzhang_li.setVisibility(View.VISIBLE);
				} else {
					holder.xunzhang_li.setVisibility(View.GONE);
				}

			} else {
				holder.cicrle_user_medal.setVisibility(View.GONE);
				holder.cicrle_user_name.setText("");
				holder.cicrle_user_name
						.setTextColor(Color.parseColor("#999999"));
				holder.cicrle_look.setVisibility(View.GONE);
				imageLoader.displayImage("", holder.cicrle_user_level);
				holder.cicrle_user_age.setText("");
				imageLoader.displayImage("", holder.cicrle_user_img);
				// Detaching the click listener keeps a recycled row from opening the previous
				// author's page when this post has no profile.
				holder.cicrle_user_img.setOnClickListener(null);
				holder.cicrle_user_building.setVisibility(View.GONE);
				holder.cicrle_user_read.setVisibility(View.GONE);
				holder.xunzhang_li.removeAllViews();
				holder.xunzhang_li.setVisibility(View.GONE);
			}
			holder.cicrle_look.setVisibility(View.GONE);

			// The title is hidden when it is null or zero-length, as TextUtils.isEmpty tests.
			if (!TextUtils.isEmpty(model.getPost_title())) {
				holder.cicrle_title.setText(model.getPost_title());
				holder.cicrle_title.setVisibility(View.VISIBLE);
			} else {
				holder.cicrle_title.setVisibility(View.GONE);
			}

			// Post types 1 and 4 show their body inline and use the nine-image grid when at least
			// one thumbnail URL exists. Every other type shows the forwarded-post block instead.
			// Each branch hides the other branch's views, because the same recycled row can hold
			// either kind of post.
			if (model.getPost_type() == 1 || model.getPost_type() == 4) {

				if (!TextUtils.isEmpty(model.getPost_content())) {
					holder.cicrle_content.setText(model.getPost_content());
					holder.cicrle_content.setVisibility(View.VISIBLE);
				} else {
					holder.cicrle_content.setVisibility(View.GONE);
				}

				if (model.getImage_urls() != null
						&& model.getImage_urls().size() > 0) {

					holder.cicrle_nine_view.setImagesData(
							model.getImage_urls(), model.getImage_big_urls());

					holder.cicrle_nine_view.setVisibility(View.VISIBLE);

				} else {
					holder.cicrle_nine_view.setVisibility(View.GONE);
				}

				holder.cicle_re_1.setVisibility(View.GONE);

			} else {
				if (!TextUtils.isEmpty(model.getPost_content())) {
					holder.zhuan_text.setText(model.getPost_content());
					holder.zhuan_text.setVisibility(View.VISIBLE);
				} else {
					holder.zhuan_text.setVisibility(View.GONE);
				}
				if (model.getImage_urls() != null
						&& model.getImage_urls().size() > 0) {
					// Only index 0 is used, so a post with three URLs shows just the first.
					// R.color.load_pic is passed to the loading helper along with it.
					ImageLoadingUtil.loadingImg(holder.zhuan_image,
							model.getImage_urls().get(0), R.color.load_pic);
					holder.zhuan_image.setVisibility(View.VISIBLE);
				} else {
					holder.zhuan_image.setVisibility(View.GONE);
				}
				holder.cicrle_content.setVisibility(View.GONE);

				holder.cicrle_nine_view.setVisibility(View.GONE);

				holder.cicle_re_1.setVisibility(View.VISIBLE);
			}

			// Type 1 opens PostDetailActivity. Type 4 and every other type open
			// ForwardPostDetailActivity, even though type 4 renders inline like type 1. Both calls
			// pass the post id, the row position, the "circlelist" source tag and -100, and the
			// forward screen also gets 0.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (model.getPost_type() == 1) {
						PostDetailActivity.launch(mContext, model.getPost_id(),
								position, "circlelist", -100);
					} else if (model.getPost_type() == 4) {
						ForwardPostDetailActivity.launch(mContext,
								model.getPost_id(), position, "circlelist",
								-100, 0);
					} else {
						ForwardPostDetailActivity.launch(mContext,
								model.getPost_id(), position, "circlelist",
								-100, 0);
					}
				}
			});

			holder.cicrle_date.setText(model.getCreate_at());
			// A zero count shows blank text instead of "0"; a count of 12 shows "12". The reply
			// count below follows the same rule.
			if (model.getView_count() == 0) {
				holder.cicrle_dianzan.setText("");
			} else {
				holder.cicrle_dianzan.setText(model.getView_count() + "");
			}
			if (model.getReply_count() == 0) {
				holder.cicrle_comments.setText("");
			} else {
				holder.cicrle_comments.setText(model.getReply_count() + "");
			}

			// Only an is_concern value of exactly 1 selects the followed label.
			if (model.getIs_concern() == 1) {
				holder.cicrle_look.setText("已关注");
			} else {
				holder.cicrle_look.setText("+关注");
			}
			holder.cicrle_look.setVisibility(View.GONE);
			// Top takes precedence over essence: a post with both flags equal to 1 shows the top
			// icon. When neither flag is set, the marker is hidden.
			if(model.getIs_top()==1){
				holder.is_best_post.setImageResource(R.drawable.icon_post_top_one);
				holder.is_best_post.setVisibility(View.VISIBLE);
			}else if (model.getIs_essence() == 1) {
				holder.is_best_post.setImageResource(R.drawable.icon_elite_circle);
				holder.is_best_post.setVisibility(View.VISIBLE);
			} else {
				holder.is_best_post.setVisibility(View.GONE);
			}

			// Following needs a profile; without one the tap does nothing. The callback receives
			// the profile's follow id, not the post id.
			holder.cicrle_look.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (model.getUser_profile() != null) {
						callBack.follow(model.getUser_profile().getFollow_id(),
								position, model);
					}
				}
			});
			// Share hands the whole model to the owner and has no profile check.
			holder.cicrle_share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callBack.share(model);
				}
			});
			HLog.d("tas", model.getIs_collection() + "--" + position);

			// The flags are read once, at bind time: 1 if the author is followed, 1 if the post is
			// collected, and 1 if a report URL exists. A menu opened after a follow or collect
			// still gets the old flags until the row is rebound through notifyDataSetChanged().
			int[] is = { model.getIs_concern(), model.getIs_collection(),
					TextUtils.isEmpty(model.getReport_url()) ? 0 : 1 };
			// The row menu: item 0 follows the author, 1 collects the post, 2 opens its report page.
			holder.icon_drop_deal.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A new popup is built on each tap. Any itemIndex other than 0 or 1 falls
					// through to opening the report URL through CommentUtils.
					new CustomPopupMenu(mContext, position, is, new CustomPopupMenu.CustomPopupMenuListener() {
						@Override
						public void onClick(View view, int menuIndex, int itemIndex) {
							if (itemIndex == 0) {
								if (model.getUser_profile() != null) {
									callBack.follow(model.getUser_profile().getFollow_id(), position, model);
								}
							} else if (itemIndex == 1) {
								callBack.collect(model, position);
							} else {
								CommentUtils.IntentActivity(mContext, model.getReport_url());
							}
						}
					}).showMyself(v);
				}
			});



		}
		return convertView;
	}

	/**
	 * Implemented by the list's owner to receive row actions. collect and follow also get the row
	 * position, so the owner can update that entry.
	 */
	public interface CommentCallBack {
		void parse(int postid, int postion);

		void collect(PostListModel model, int postion);

		void follow(int userid, int position, PostListModel model);

		void share(PostListModel model);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cicrle_look:

			break;
		}
	}

	@Override
	public int getCount() {
		return mInfos.size() == 0 ? 0 : mInfos.size();
	}

	@Override
	public Object getItem(int p) {
		return mInfos.get(p);

	}

	@Override
	public long getItemId(int arg0) {

		return 0;
	}

	/**
	 * Appends in order and ignores null. Like the other add methods except clear(), it does not
	 * refresh the list.
	 */
	public void addItemLast(List<PostListModel> datas) {
		if (datas != null) {
			mInfos.addAll(datas);
		}
	}

	class ViewHolder {
		public TextView cicrle_user_name;
		public TextView cicrle_user_age;
		public ImageView cicrle_user_level;
		public TextView cicrle_content;
		public TextView cicrle_date;
		public TextView cicrle_share;
		public TextView cicrle_dianzan;
		public TextView cicrle_comments;
		public ImageView cicrle_user_img;
		public NineGridView cicrle_nine_view;
		public TextView cicrle_title;
		public RelativeLayout post_re_top;
		public LinearLayout item_li;
		public RelativeLayout cicle_re_1;
		public ImageView zhuan_image;
		public TextView zhuan_text;
		public TextView cicrle_look;
		public ImageView is_best_post;
		public ImageView icon_drop_deal;
		public ImageView cicrle_user_medal;
		public LinearLayout xunzhang_li;
		public ImageView cicrle_user_building;
		public ImageView cicrle_user_read;
	}

	/**
	 * Replaces the backing list with the caller's instance without copying it, so later adds and
	 * clear() modify that same list.
	 */
	public void addItem(List<PostListModel> datas) {
		mInfos = datas;
	}

	public void addItem(PostListModel item) {
		mInfos.add(item);
	}

	/**
	 * pos must be within 0 to size() inclusive, or List.add throws IndexOutOfBoundsException.
	 */
	public void addItemNew(PostListModel item, int pos) {
		mInfos.add(pos, item);
	}

	public void addList(List<PostListModel> lists) {
		if (lists != null) {
			mInfos.addAll(lists);
		}
	}

	public List<PostListModel> getList() {
		return mInfos;
	}

	public void removeLists() {
		mInfos.removeAll(mInfos);
	}

	/**
	 * The only mutator that calls notifyDataSetChanged() itself.
	 */
	public void clear() {
		mInfos.clear();
		notifyDataSetChanged();
	}

	public void clearImages() {
		displayListener.cleanAnimImageList();
	}

}
