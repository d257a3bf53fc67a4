/*
 * Fills a list of user profile rows from UserProfileBean items. Each row shows an avatar,
 * nickname, level image, baby birthday and a follow button. The list arrives through
 * setAdapterdata, and getView inflates or reuses a row and binds the bean at that position. View
 * sizes come from reference dimensions on a 720 by 1280 layout, scaled to the screen size read
 * from preferences in the constructor. Tapping the row opens WebViewActivity with the user's page
 * URL, while tapping the follow button hands the follow id, position and a state tag to the
 * CommunityCallback registered through setHomeCallBack.
 */
package com.evronix.bbs.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.activity.WebViewActivity;
import com.evronix.bbs.listener.AnimateFirstDisplayListener;
import com.evronix.bbs.model.UserProfileBean;
import com.evronix.bbs.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * <PRE>
 * <p>
 * 我的关注适配器
 */

@SuppressLint("NewApi")
public class CommunityAdapter extends BaseAdapter {
    private Context context;
    /**
     * Invoked from the follow button's click listener without a null check, so it must be set
     * before any row's button can be tapped.
     */
    private CommunityCallback callback;
    /**
     * Scratch reference reused by every getView call; it is reset at the start of each call and
     * then points at the holder of the row being bound.
     */
    private ViewHoler holder;
    /**
     * Screen size in pixels, read once in the constructor; when the preferences are absent the
     * defaults 720 and 1280 make every scale factor 1.
     */
    private int width, height;
    /**
     * Held by the same reference passed to setAdapterdata, so later changes to that list show once
     * the adapter is told to redraw.
     */
    List<UserProfileBean> productArray;

    public void setHomeCallBack(CommunityCallback home_back) {
        this.callback = home_back;
    }

    /**
     * Implemented by the hosting screen; tag is either set_follow_out or set_follow_in, chosen in
     * getView from the bean's is_concern value.
     */
    public interface CommunityCallback {
        public void add_concern_follow(int follow_id, int positionl, String tag);
    }

    private AnimateFirstDisplayListener displayListener = new AnimateFirstDisplayListener();

    public CommunityAdapter(Context mcontext) {
        this.context = mcontext;
        width = Util.getPreferenceInt(mcontext, "screen_width", 720);
        height = Util.getPreferenceInt(mcontext, "screen_height", 1280);
    }

    public void setAdapterdata(List<UserProfileBean> productlists) {
        productArray = productlists;
    }

    public List<UserProfileBean> getAdaterData() {
        return productArray;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0, so an adapter with no data shows no rows.
        return (productArray != null && productArray.size() != 0) ? productArray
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
        // A new row is inflated and its child views cached in a holder stored as the view tag,
        // while a recycled row gets its holder back from the tag, so the lookups run once per row
        // view.
        holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.user_profile_view, parent, false);
            holder = new ViewHoler();

            holder.ll_nick_level = (LinearLayout) convertView
                    .findViewById(R.id.ll_nick_level);

            holder.img_avatar = (ImageView) convertView
                    .findViewById(R.id.img_avatar);
            holder.txt_nickname = (TextView) convertView
                    .findViewById(R.id.txt_nickname);
            holder.img_level = (ImageView) convertView
                    .findViewById(R.id.img_level);
            holder.txt_baby_birthday = (TextView) convertView
                    .findViewById(R.id.txt_baby_birthday);
            holder.imgbtn_interest = (ImageButton) convertView
                    .findViewById(R.id.imgbtn_interest);
            holder.click_skip_usercenter = (LinearLayout) convertView
                    .findViewById(R.id.ll_user_profile);
            convertView.setTag(holder);

        } else {
            holder = (ViewHoler) convertView.getTag();
        }
        // Any exception thrown while starting the avatar load is ignored, so the rest of the row
        // still binds.
        try {
            ImageLoader.getInstance().displayImage(
                    productArray.get(position).getAvatar_image_url(),
                    holder.img_avatar, displayListener);
        } catch (Exception e) {
        }

        // Avatar is 66 by 66 reference units with margins, each scaled on its own axis; on a 1080
        // by 1920 screen, 66 becomes 1080*66/720 = 99 wide and 1920*66/1280 = 99 high.
        LinearLayout.LayoutParams logo_params = new LinearLayout.LayoutParams(
                getDengBiWidth(66), getDengBiHeight(66));
        logo_params.setMargins(getDengBiWidth(20), getDengBiHeight(20),
                getDengBiWidth(16), getDengBiHeight(20));
        holder.img_avatar.setLayoutParams(logo_params);
        holder.txt_nickname.setText(productArray.get(position).getNickname());
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is raw pixels scaled by height alone:
        // 22 * 1920/1280 = 33 px on a 1920-high screen.
        holder.txt_nickname.setTextSize(0, 22 * (height / 1280F));

        LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ll_params.setMargins(0,getDengBiHeight(20), 0, 0);
        holder.ll_nick_level.setLayoutParams(ll_params);
        ImageLoader.getInstance().displayImage(productArray.get(position).getLevel(),
                holder.img_level, displayListener);
        holder.txt_baby_birthday.setText(productArray.get(position).getBaby_birthday_at());
        holder.txt_baby_birthday.setTextSize(0, 20 * (height / 1280F));

        //关注按钮逻辑
        if (productArray.get(position).getIs_concern() == 1) {
            // Only an is_concern of exactly 1 counts as followed, and any other value shows the
            // add-follow image; the tag set here is what the click listener later passes to the
            // callback.
            holder.imgbtn_interest.setBackgroundResource(R.drawable.btn_add_concerning);
            holder.imgbtn_interest.setTag("set_follow_out");
        } else {
            holder.imgbtn_interest.setBackgroundResource(R.drawable.btn_add_concern);
            holder.imgbtn_interest.setTag("set_follow_in");
        }

        //点击后，跳转到所选择的用户个人主页
        holder.click_skip_usercenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this call's position and is replaced on every bind, so a
                // recycled row opens the page of the bean it now shows.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", productArray.get(position).getUser_index_url());
                context.startActivity(intent);
            }
        });

        // 关注/取消关注 按钮的响应标记 转交给Activity 去处理
        holder.imgbtn_interest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the follow id, row position and current state tag, then redraws the rows
                // so any change the callback made to the bean's is_concern value appears on the
                // button.
                callback.add_concern_follow(productArray.get(position)
                        .getFollow_id(), position, (String) v.getTag());
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Scales a width from the 720-pixel reference to this screen, multiplying before dividing and
     * truncating the result, e.g. 750 * 66 / 720 = 68.
     */
    public int getDengBiWidth(int viewWidth) {
        return width * viewWidth / 720;
    }

    /**
     * Same scaling for heights, using the 1280-pixel reference.
     */
    public int getDengBiHeight(int viewHeight) {
        return height * viewHeight / 1280;
    }

    /**
     * Forwards to the display listener that every image load in this adapter shares.
     */
    public void cleanAnimImageList() {
        displayListener.cleanAnimImageList();
    }

    /**
     * Caches one row's child views; click_skip_usercenter is bound to ll_user_profile, the area
     * whose tap opens the user page.
     */
    static class ViewHoler {
        LinearLayout ll_nick_level;
        ImageView img_avatar;
        TextView txt_nickname;
        ImageView img_level;
        TextView txt_baby_birthday;
        ImageButton imgbtn_interest;
        LinearLayout click_skip_usercenter;
    }
}
