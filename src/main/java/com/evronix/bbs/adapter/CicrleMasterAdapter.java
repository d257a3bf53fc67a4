/*
 * Shows a ranked list of users in an Android list. The add methods fill mInfos, and getView binds
 * entry N as rank N+1 with avatar, level image, monthly contribution, area, baby info, a follow
 * button and a badge pair chosen by rank. Rows are recycled through a ViewHolder stored as the
 * view's tag, so each bind sets every field again and replaces the click listeners with ones that
 * capture the current model and position. Tapping the avatar opens WebViewActivity on the user's
 * index URL, and tapping follow is passed to the CommentCallBack owner. Only clear() notifies the
 * list; after the other mutators the caller must call notifyDataSetChanged.
 */
package com.evronix.bbs.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.activity.WebViewActivity;
import com.evronix.bbs.listener.AnimateFirstDisplayListener;
import com.evronix.bbs.model.MasterListModel;
import com.evronix.bbs.util.SettingUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子达人排行adapter
 *
 */
public class CicrleMasterAdapter extends BaseAdapter implements
        OnClickListener {

    private Context mContext;

    /**
     * Backing list for every row. It is public and returned by getList, so outside code can change
     * it directly, and addItem(List) swaps it for the caller's own list object.
     */
    public List<MasterListModel> mInfos;


    private View mListView;


    /**
     * Half of the display width after taking off 40 dp. For example, with a 1080 px display and
     * dip2px(40) giving 120, width is (1080 - 120) / 2 = 480.
     */
    private int width = 0;

    private AnimateFirstDisplayListener displayListener = new AnimateFirstDisplayListener();
    DisplayImageOptions options;

    private ImageLoader imageLoader;

    private CommentCallBack callBack;

    /**
     * callBack must be non-null, because the follow button calls it without a check.
     */
    public CicrleMasterAdapter(Context context,CommentCallBack callBack) {
        mContext = context;
        this.callBack=callBack;
        mInfos = new ArrayList<MasterListModel>();

        width = (SettingUtil.getDisplaywidthPixels() - SettingUtil
                .dip2px(40)) / 2;
        imageLoader = ImageLoader.getInstance();
    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views are looked up once; the holder is kept as the tag so
        // recycled rows skip findViewById.
        if (convertView == null) {
            LayoutInflater layoutInflator = LayoutInflater.from(parent
                    .getContext());
            holder = new ViewHolder();
            convertView = layoutInflator.inflate(R.layout.cicrlemasteritem,
                    null);
            holder.master_sort_num = (TextView) convertView
                    .findViewById(R.id.master_sort_num);
            holder.master_user_name = (TextView) convertView
                    .findViewById(R.id.master_user_name);
            holder.master_user_level = (ImageView) convertView
                    .findViewById(R.id.master_user_level);
            holder.master_user_bang = (TextView) convertView
                    .findViewById(R.id.master_user_bang);
            holder.master_user_address = (TextView) convertView
                    .findViewById(R.id.master_user_address);
            holder.master_user_birthday = (TextView) convertView
                    .findViewById(R.id.master_user_birthday);
            holder.master_look = (TextView) convertView
                    .findViewById(R.id.master_look);
            holder.master_item_user_img = (ImageView) convertView.findViewById(R.id.master_item_user_img);

            holder.icon_tip_one = (ImageView) convertView.findViewById(R.id.icon_tip_one);
            holder.icon_tip_two = (ImageView) convertView.findViewById(R.id.icon_tip_two);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        // position must lie in 0..getCount()-1. A null entry leaves the recycled row showing
        // whatever it last held.
        final MasterListModel model = mInfos.get(position);
        if (model != null) {
            if (!TextUtils.isEmpty(model.getUser_image())) {
                imageLoader.displayImage(model.getUser_image(),
                        holder.master_item_user_img, displayListener);
            } else {
                // An empty URI is still sent, so the loader handles this view for the new row
                // instead of leaving it as set for the row it last showed.
                imageLoader.displayImage("", holder.master_item_user_img,
                        displayListener);
            }
            // The listener is replaced on each bind and captures this row's model, so a recycled
            // view opens the current user's page, titled with the nickname.
            holder.master_item_user_img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent tabIntent = new Intent(mContext, WebViewActivity.class);
                    String url= model.getUser_index_url();
                    tabIntent.putExtra("url", url);
                    tabIntent.putExtra("type","detail");
                    tabIntent.putExtra("title", model.getNickname());
                    mContext.startActivity(tabIntent);
                }
            });
            // Ranks are one-based: position 0 is shown as 1.
            holder.master_sort_num.setText((position+1)+"");
            holder.master_user_name.setText(model.getNickname());
            if(!TextUtils.isEmpty(model.getUser_level_image())){
                imageLoader.displayImage(model.getUser_level_image(),holder.master_user_level,displayListener);
            }else{
                imageLoader.displayImage("",holder.master_user_level,displayListener);
            }

            // A light grey label and the dark count are built as HTML, so both colours fit in one
            // TextView.
            holder.master_user_bang.setText(Html.fromHtml("<html><font color='#999999'>月贡献:</font><font color='#333333'>"+model.getMonth_count()+"</font></html>"));
            if(!TextUtils.isEmpty(model.getArea())){
                holder.master_user_address.setText(model.getArea().trim());
                holder.master_user_address.setVisibility(View.VISIBLE);
            }else{
                holder.master_user_address.setVisibility(View.GONE);
            }


            // trim is called with no null check, so baby info must be non-null. Unlike the area
            // view, this view is never hidden.
            holder.master_user_birthday.setText(model.getBaby_infor().trim());

            // The label depends only on is_concern, where 1 means followed. A click does not
            // change it, so the owner must update the model and refresh the list.
            holder.master_look.setText(model.getIs_concern() == 1 ? "已关注" : "+关注");
            holder.master_look.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row position is passed along with the follow id, so the owner can find
                    // the entry in getList.
                    callBack.follow(model.getFollow_id(),position);
                }
            });
            // The badge pair is chosen by position: 0, 1 and 2 each have their own pair, 3 to 19
            // share one, and 20 and above share another. For example, position 25 (rank 26) gets
            // the icon_jinjie pair.
            if(position == 0){
                holder.icon_tip_one.setImageResource(R.drawable.icon_zanshi_women);
                holder.icon_tip_two.setImageResource(R.drawable.icon_zanshi_women_bg);
            }else if(position ==1){
                holder.icon_tip_one.setImageResource(R.drawable.icon_gold);
                holder.icon_tip_two.setImageResource(R.drawable.icon_gold_bg);
            }else if(position ==2){
                holder.icon_tip_one.setImageResource(R.drawable.icon_feicui);
                holder.icon_tip_two.setImageResource(R.drawable.icon_feicui_bg);
            } else if(position >2 && position < 20){
                holder.icon_tip_one.setImageResource(R.drawable.icon_zanjie);
                holder.icon_tip_two.setImageResource(R.drawable.icon_zanjie_bg);
            }else if(position>=20 && position < 100){
                holder.icon_tip_one.setImageResource(R.drawable.icon_jinjie);
                holder.icon_tip_two.setImageResource(R.drawable.icon_jinjie_bg);
            }else{
                holder.icon_tip_one.setImageResource(R.drawable.icon_jinjie);
                holder.icon_tip_two.setImageResource(R.drawable.icon_jinjie_bg);
            }
        }


        return convertView;
    }

    class ViewHolder {
        public TextView master_sort_num;
        public TextView master_user_name;
        public ImageView master_user_level;
        public ImageView master_item_user_img;
        public TextView master_user_bang;
        public TextView master_user_address;
        public TextView master_user_birthday;
        public TextView master_look;


        public ImageView icon_tip_one;
        public ImageView icon_tip_two;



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
     * Appends to the end and ignores null, without notifying the list.
     */
    public void addItemLast(List<MasterListModel> datas) {
        if (datas != null) {
            mInfos.addAll(datas);
        }
    }

    /**
     * Makes the caller's list object the backing list without copying it, so later changes to that
     * list show here. Passing null makes getCount throw.
     */
    public void addItem(List<MasterListModel> datas) {
        mInfos = datas;
    }

    public void addItem(MasterListModel item) {
        mInfos.add(item);
    }

    /**
     * pos must be in 0..size; otherwise the list's add throws IndexOutOfBoundsException.
     */
    public void addItemNew(MasterListModel item, int pos) {
        mInfos.add(pos, item);
    }

    /**
     * Behaves the same as addItemLast: null is ignored and nothing is notified.
     */
    public void addList(List<MasterListModel> lists) {
        if (lists != null)
            mInfos.addAll(lists);

    }

    public List<MasterListModel> getList() {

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
     * Implemented by the screen that owns the list; follow receives the follow id and position of
     * the tapped row.
     */
    public interface  CommentCallBack{
        void follow(int follwId,int position);
    }
}
