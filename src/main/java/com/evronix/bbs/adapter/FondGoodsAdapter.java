/*
 * Fills a list of product rows from BaseBean items, showing an image, shop name, title, posting
 * time, price and reply count. Tapping a row opens GoodsDetailActivity with the item's post and
 * goods ids. Data comes in through setAdapterdata and a search string through getSearchContent.
 * getView then binds the row at a position and styles the first occurrence of that search string
 * in the title. Sizes and text sizes scale reference values on a 720 by 1280 layout to the screen
 * size read from preferences in the constructor.
 */
package com.evronix.bbs.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.activity.GoodsDetailActivity;
import com.evronix.bbs.listener.AnimateFirstDisplayListener;
import com.evronix.bbs.model.BaseBean;
import com.evronix.bbs.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * <PRE>
 * <p>
 * 我喜爱的适配器
 */

public class FondGoodsAdapter extends BaseAdapter {

    private Context context;
    private ViewHoler holder;
    /**
     * Screen size in pixels read once in the constructor, with 720 and 1280 as defaults giving a
     * scale factor of 1.
     */
    private int width, height;
    /**
     * Held by the reference passed to setAdapterdata, not copied.
     */
    List<BaseBean> productArray;
    /**
     * Text to highlight in titles; it starts empty, and while it stays empty titles are shown
     * unstyled.
     */
    private String search_content = "";

    private AnimateFirstDisplayListener displayListener = new AnimateFirstDisplayListener();

    public FondGoodsAdapter(Context mcontext) {
        this.context = mcontext;
        width = Util.getPreferenceInt(mcontext, "screen_width", 720);
        height = Util.getPreferenceInt(mcontext, "screen_height", 1280);
    }

    public void setAdapterdata(List<BaseBean> productlists) {
        productArray = productlists;
    }

    /**
     * Only stores the text; rows already on screen keep their old styling until getView binds them
     * again.
     */
    public void getSearchContent(String search_content) {
        this.search_content = search_content;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report 0 rows.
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
        holder = null;
        // A new row is inflated and its views cached in a holder kept as the view tag; a recycled
        // row reads the holder back instead of looking views up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.adapter_fond_goods, parent, false);
            holder = new ViewHoler();

            holder.ll_home_view = (LinearLayout) convertView
                    .findViewById(R.id.ll_home_view);
            holder.img_faction_logo = (ImageView) convertView
                    .findViewById(R.id.img_faction_logo);
            holder.txt_faction_title = (TextView) convertView
                    .findViewById(R.id.txt_faction_title);
            holder.txt_post_time = (TextView) convertView
                    .findViewById(R.id.txt_post_time);
            holder.txt_faction_message = (TextView) convertView
                    .findViewById(R.id.txt_faction_message);
            holder.txt_product_price = (TextView) convertView
                    .findViewById(R.id.txt_product_price);
            holder.txt_news_nums = (TextView) convertView
                    .findViewById(R.id.txt_news_nums);
            convertView.setTag(holder);

        } else {
            holder = (ViewHoler) convertView.getTag();
        }
        // 图片
        try {
            // An exception thrown while starting the image load is swallowed so the text fields
            // still bind.
            ImageLoader.getInstance().displayImage(
                    productArray.get(position).getItem_image(),
                    holder.img_faction_logo, displayListener);
        } catch (Exception e) {
        }

        // Image is 192 by 174 reference units; on a 1080 by 1920 screen that gives 1080*192/720 =
        // 288 by 1920*174/1280 = 261 pixels.
        RelativeLayout.LayoutParams logo_params = new RelativeLayout.LayoutParams(
                getDengBiWidth(192), getDengBiHeight(174));
        holder.img_faction_logo.setLayoutParams(logo_params);

        holder.txt_faction_title.setText(productArray.get(position).getShop_name());

        // 判断产品信息是否有搜索文字
        String product_content = productArray.get(position).getTitle();
        if ("".equals(search_content)) {
            holder.txt_faction_message
                    .setText(product_content);
        } else {
            // indexOf is case sensitive and only the first match is styled: for title "red shoes
            // red" and search "red", only characters 0 to 3 get the span.
            if (product_content.indexOf(search_content) != -1) {

                SpannableString styledText = new SpannableString(
                        product_content);
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match from taking
                // the search style.
                styledText.setSpan(
                        new TextAppearanceSpan(context, R.style.search_style),
                        product_content.indexOf(search_content), product_content
                                .indexOf(search_content) + search_content.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The SPANNABLE buffer type keeps the styled span attached to the displayed text.
                holder.txt_faction_message.setText(styledText,
                        TextView.BufferType.SPANNABLE);

            } else {
                holder.txt_faction_message
                        .setText(product_content);
            }
        }

        // Unit 0 means pixels, and the size scales by height alone, so 30 * 1920/1280 = 45 px on a
        // 1920-high screen.
        holder.txt_faction_message.setTextSize(0, 30 * (height / 1280F));

        // 发表时间 年月日
        holder.txt_post_time.setText(productArray.get(position).getCreate_at());
        //商品价格
        holder.txt_product_price.setText(productArray.get(position).getPrice());
        // Price and reply count share the same 22-unit size, scaled by height.
        holder.txt_product_price.setTextSize(0, height / 1280F * 22);

        holder.txt_news_nums
                .setText(String
                        .valueOf(productArray.get(position).getReply_count()));
        holder.txt_news_nums.setTextSize(0, height / 1280F * 22);
        // Replaced on every bind with this call's position, so a recycled row opens the detail of
        // the item it now shows.
        holder.ll_home_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GoodsDetailActivity.launch(context, productArray.get(position).getPost_id(), productArray.get(position).getGoods_id());
            }
        });
        return convertView;
    }

    /**
     * Multiplies before dividing and truncates, e.g. 750 * 192 / 720 = 200.
     */
    public int getDengBiWidth(int viewWidth) {
        return width * viewWidth / 720;
    }

    public int getDengBiHeight(int viewHeight) {
        // Height counterpart against the 1280-pixel reference, e.g. 1920 * 174 / 1280 = 261.
        return height * viewHeight / 1280;
    }

    /**
     * One row's cached child views; ll_home_view is the whole row area that opens the goods
     * detail.
     */
    static class ViewHoler {
        ImageView img_faction_logo;
        TextView txt_faction_title;
        TextView txt_faction_message;
        TextView txt_product_price;
        TextView txt_post_time;
        TextView txt_news_nums;
        LinearLayout ll_home_view;
    }
}
