/*
 * Binds the replies of a post into list rows. Each PostCommentModel in mInfos supplies the
 * author's avatar, name, level and medal images, floor number, area, like count, quoted reply,
 * time, text and an adopt button. getView recycles rows through a ViewHolder kept as the view tag,
 * so each bind sets or hides the optional parts and installs fresh click listeners tied to the
 * current model and position. Likes and adoptions go to the CommentCallBack owner, and the avatar
 * opens WebViewActivity on the author's page. Show_deal controls whether adopt buttons appear, and
 * apart from clear() the list mutators leave notifying the list to the caller.
 */
package com.evronix.bbs.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.activity.WebViewActivity;
import com.evronix.bbs.listener.AnimateFirstDisplayListener;
import com.evronix.bbs.model.PostCommentModel;
import com.evronix.bbs.util.CommentUtils;
import com.evronix.bbs.util.SettingUtil;
import com.evronix.bbs.util.UtilToast;
import com.evronix.bbs.widget.NestListViewNew;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情回复adapter
 *
 */
public class CommentAdapter extends BaseAdapter implements OnClickListener {

    private Context mContext;

    /**
     * Backing list for all rows. It is public and returned by getList, and addItem(List) swaps it
     * for the caller's own list object.
     */
    public List<PostCommentModel> mInfos;

    private View mListView;

    private CommentCallBack callBack;

    /**
     * A third of the display width after removing 115 dp. For example, with a 1080 px display and
     * dip2px(115) giving 345, width is (1080 - 345) / 3 = 245.
     */
    private int width = 0;

    private AnimateFirstDisplayListener displayListener = new AnimateFirstDisplayListener();
    DisplayImageOptions options;

    private ImageLoader imageLoader;

    /**
     * callBack must be non-null, because the like and adopt clicks call it without a check.
     */
    public CommentAdapter(Context context, NestListViewNew commentlist,
                          CommentCallBack callBack) {
        mContext = context;
        mInfos = new ArrayList<PostCommentModel>();
        this.mListView = commentlist;
        this.callBack = callBack;
        width = (SettingUtil.getDisplaywidthPixels() - SettingUtil.dip2px(115)) / 3;
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * Switch for the adopt button: only the value 1 shows it, and it is read on every bind.
     */
    private int show_btn = 0;

    /**
     * Affects only rows bound afterwards, so the caller must refresh the list to update rows
     * already on screen.
     */
    public void Show_deal(int id) {
        this.show_btn = id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views are looked up once; the holder is stored as the tag
        // for reuse.
        if (convertView == null) {
            LayoutInflater layoutInflator = LayoutInflater.from(parent
                    .getContext());
            holder = new ViewHolder();
            convertView = layoutInflator.inflate(R.layout.post_detail_item,
                    null);
            holder.post_user_img = (ImageView) convertView.findViewById(R.id.post_user_img);

            holder.post_user_name = (TextView) convertView.findViewById(R.id.post_user_name);
            holder.post_user_age = (TextView) convertView.findViewById(R.id.post_user_age);
            holder.comment_content = (TextView) convertView.findViewById(R.id.comment_content);//内容
            holder.post_address = (TextView) convertView.findViewById(R.id.post_address);
            holder.post_reply = (TextView) convertView.findViewById(R.id.post_collect);
            holder.post_floor = (TextView) convertView.findViewById(R.id.post_floor);
            holder.reply_content = (TextView) convertView.findViewById(R.id.replys);

            holder.post_user_nickname = (ImageView) convertView.findViewById(R.id.post_user_nickname);
            holder.post_user_building = (ImageView) convertView.findViewById(R.id.post_user_building);
            holder.comment_time = (TextView) convertView.findViewById(R.id.comment_time);
            holder.praise_item_num = (TextView) convertView.findViewById(R.id.praise_item_num);

            holder.post_adapter_re = (RelativeLayout) convertView.findViewById(R.id.post_adapter_re);
            holder.post_adapter_li = (LinearLayout) convertView.findViewById(R.id.post_adapter_li);

            holder.xunzhang_li = (LinearLayout) convertView.findViewById(R.id.xunzhang_li);

            holder.cicrle_user_read = (ImageView) convertView.findViewById(R.id.cicrle_user_read);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // position must be in range. A null model leaves the recycled row showing its previous
        // content.
        final PostCommentModel model = mInfos.get(position);

        if (model != null) {

            // With author info present, the author views are filled; without it, the else branch
            // empties the avatar, name and age and hides the level and medal images.
            if (model.getUser_infor() != null) {

                imageLoader.displayImage(model.getUser_infor().getAvatar_image_url(),
                        holder.post_user_img, displayListener);


                // Built on each bind, so a recycled row opens the current author's index page,
                // titled with the nickname.
                holder.post_user_img.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent tabIntent = new Intent(mContext, WebViewActivity.class);
                        tabIntent.putExtra("url", model.getUser_infor().getUser_index_url());
                        tabIntent.putExtra("type","detail");
                        tabIntent.putExtra("title", model.getUser_infor().getNickname());
                        mContext.startActivity(tabIntent);
                    }
                });

                holder.post_user_age.setText(model.getUser_infor().getBaby_birthday_at());

                holder.post_user_name.setText(model.getUser_infor().getNickname());

                // The level field holds an image URI; when it is empty, the level image is hidden.
                if (!TextUtils.isEmpty(model.getUser_infor().getLevel())) {
                    imageLoader.displayImage(model.getUser_infor().getLevel(), holder.post_user_nickname, displayListener);
                    holder.post_user_nickname.setVisibility(View.VISIBLE);
                } else {
                    holder.post_user_nickname.setVisibility(View.GONE);
                }

                // A medal value of 2 colours the name pink; any other value, and missing author
                // info, gives grey.
                if (model.getUser_infor().getMedal() == 2) {
                    holder.post_user_name.setTextColor(Color.parseColor("#fa77a5"));
                } else {
                    holder.post_user_name.setTextColor(Color.parseColor("#999999"));
                }

                holder.post_user_age.setVisibility(View.VISIBLE);
                holder.post_user_name.setVisibility(View.VISIBLE);

                // The old tag images are removed first; otherwise a recycled row would keep the
                // previous author's tags next to the new ones.
                holder.xunzhang_li.removeAllViews();
                if (model.getUser_infor().getMedal_tags() != null && model.getUser_infor().getMedal_tags().size() > 0) {
                    List<String> arr = model.getUser_infor().getMedal_tags();
                    // One wrap-content ImageView with a 5 dp right gap is added per tag URI, in
                    // list order. For example, three tags give three images side by side.
                    for (int p = 0; p < arr.size(); p++) {
                        ImageView img = new ImageView(mContext);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.rightMargin = SettingUtil.dp2px(5);
                        img.setLayoutParams(params);
                        ImageLoader.getInstance().displayImage(arr.get(p), img);
                        holder.xunzhang_li.addView(img);
                    }
                }

                // The medal image URI goes to post_user_building and is hidden when empty.
                if (!TextUtils.isEmpty(model.getUser_infor().getMedal_img())) {
                    imageLoader.displayImage(model.getUser_infor().getMedal_img(), holder.post_user_building);
                    holder.post_user_building.setVisibility(View.VISIBLE);
                } else {
                    holder.post_user_building.setVisibility(View.GONE);
                }


                // is_building is used as an image URI here; when it is empty, the view is hidden.
                if (!TextUtils.isEmpty(model.getUser_infor().getIs_building())) {
                    ImageLoader.getInstance().displayImage(model.getUser_infor().getIs_building(), holder.cicrle_user_read);
                    holder.cicrle_user_read.setVisibility(View.VISIBLE);
                } else {
                    holder.cicrle_user_read.setVisibility(View.GONE);
                }


            } else {
                // An empty URI is sent, so the avatar view is handled for this row instead of
                // keeping the previous author's image.
                imageLoader.displayImage("", holder.post_user_img, displayListener);

                holder.post_user_building.setVisibility(View.GONE);
                // post_user_medal is never bound to a view
                if (holder.post_user_medal != null) {
                    holder.post_user_medal.setVisibility(View.GONE);
                }
                holder.post_user_name.setTextColor(Color.parseColor("#999999"));
                holder.post_user_age.setText("");
                holder.post_user_name.setText("");
                holder.post_user_nickname.setVisibility(View.GONE);
                holder.post_user_age.setVisibility(View.GONE);
                holder.post_user_name.setVisibility(View.GONE);
            }


            // A floor of 3 is shown as "3楼"; zero or a negative floor hides the label.
            if (model.getFloor() > 0) {
                holder.post_floor.setText(model.getFloor() + "楼");
                holder.post_floor.setVisibility(View.VISIBLE);
            } else {
                holder.post_floor.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(model.getArea())) {
                holder.post_address.setText(model.getArea());
                holder.post_address.setVisibility(View.VISIBLE);
            } else {
                holder.post_address.setVisibility(View.GONE);
            }


            // A zero count shows no number, so only the icon appears.
            if (model.getSupport_count() == 0) {
                holder.praise_item_num.setText("");
            } else {
                holder.praise_item_num.setText(model.getSupport_count() + "");
            }

            // Picks the liked or unliked icon from is_support, where 1 means liked, and
            // CommentUtils places it on the count view.
            int resid = 0;
            if (model.getIs_support() == 1) {// 已赞
                resid = R.drawable.icon_zan_yes;
            } else {
                resid = R.drawable.icon_zan_no;
            }

            CommentUtils.setImage(mContext, holder.praise_item_num, resid);

            holder.praise_item_num.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The adapter changes neither the count nor the icon here, so the owner must
                    // update the model and refresh the list.
                    callBack.callSuport(model.getComment_id(), position);

                }
            });


            // A quoted reply shows the quoted user's name in blue and the reply text in grey.
            // Without reply data the view is hidden and emptied, so a recycled row keeps no stale
            // quote.
            if (model.getReply_data() != null) {
                holder.reply_content.setVisibility(View.VISIBLE);
                holder.reply_content.setText(Html.fromHtml("<html><font color='#3b69a7'>"+model.getReply_data().getUser_name()+"</font><font color='#666666'> :"+model.getReply_data().getReply_content()+"</font></html>"));
            } else {
                holder.reply_content.setVisibility(View.GONE);
                holder.reply_content.setText("");
            }

            holder.comment_time.setText(model.getCreate_at());

            // is_best 1 gives the adopted reply its own colour and icon; every other value uses
            // the default pair.
            if (model.getIs_best() == 1) {
                holder.post_reply.setTextColor(mContext.getResources().getColor(R.color.post_detail3));
                CommentUtils.setImage(mContext, holder.post_reply,R.drawable.icon_one);
            } else {
                holder.post_reply.setTextColor(mContext.getResources().getColor(R.color.post_detail1));
                CommentUtils.setImage(mContext, holder.post_reply,R.drawable.icon_two);
            }
            // Shown only when Show_deal was last given 1.
            holder.post_reply.setVisibility(show_btn == 1 ? View.VISIBLE : View.GONE);
            holder.post_reply.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only replies by other users (is_myself 0) reach the Adopt callback; for the
                    // user's own reply a toast is shown instead.
                    if (model.getIs_myself() == 0) {
                        callBack.Adopt(model, position);
                    } else {
                        UtilToast.show(mContext, "自己不能采纳自己！");
                    }

                }
            });
            holder.comment_content.setText(model.getComment_content());

        }

        return convertView;
    }

    /**
     * Caches a row's views so findViewById runs once per inflated row.
     */
    class ViewHolder {
        public ImageView post_user_img;// 头像
        public TextView post_user_name;// 名字
        public TextView post_user_age;
        public TextView post_user_vip;
        public TextView comment_content;

        public ImageView post_user_nickname;
        public ImageView post_user_building;// 勋章
        public ImageView post_user_medal;
        public TextView post_riqi;
        public TextView post_address;
        public TextView comment_time;

        public TextView post_reply;//采纳
        public TextView post_but;
        public TextView post_jubao;
        public TextView post_floor;//楼层
        public TextView praise_item_num;// 点赞

        public RelativeLayout post_adapter_re;
        public LinearLayout post_adapter_li;
        public ImageView cicrle_user_read;
        public TextView reply_content;
        public LinearLayout xunzhang_li;
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public int getCount() {
        // Returns the list size; the zero branch gives the same value.
        return mInfos.size() == 0 ? 0 : mInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Appends and ignores null, without notifying the list.
     */
    public void addItemLast(List<PostCommentModel> datas) {
        if (datas != null) {
            mInfos.addAll(datas);
        }
    }

    /**
     * Makes the caller's list object the backing list without copying it; passing null makes
     * getCount throw.
     */
    public void addItem(List<PostCommentModel> datas) {
        mInfos = datas;
    }

    public void addItem(PostCommentModel item) {
        mInfos.add(item);
    }

    /**
     * pos must be in 0..size; otherwise the list's add throws IndexOutOfBoundsException.
     */
    public void addItemNew(PostCommentModel item, int pos) {
        mInfos.add(pos, item);
    }

    /**
     * Behaves the same as addItemLast: null is skipped and nothing is notified.
     */
    public void addList(List<PostCommentModel> lists) {
        if (lists != null)
            mInfos.addAll(lists);

    }

    public List<PostCommentModel> getList() {

        return mInfos;
    }

    /**
     * Empties the list without notifying, unlike clear().
     */
    public void removeLists() {
        mInfos.removeAll(mInfos);
    }

    /**
     * Empties the list and notifies at once, so the list redraws with no rows.
     */
    public void clear() {
        mInfos.clear();
        notifyDataSetChanged();
    }

    public void clearImages() {
        displayListener.cleanAnimImageList();
    }

    /**
     * Implemented by the screen that owns the list. getView calls callSuport with a comment id and
     * row position, and Adopt with the model and row position.
     */
    public interface CommentCallBack {
        void callSuport(int comment_id, int item);

        void replyDeal(PostCommentModel model);

        void reportDeal(PostCommentModel model);

        void delPost(int comment_id, int item);

        void Adopt(PostCommentModel model, int item);
    }
}
