/*
 * Binds ProductBean circles to rows with a scaled logo, title, description and up to six member
 * avatars built in code at bind time. Data comes in through setAdapterdata and is redrawn by
 * setData. Tapping the row opens WebViewActivity with the circle's check URL and name. Tapping the
 * top-circle image asks the HomeCallBack set by setHomeCallBack to show a pop-up for that circle
 * id. Scaling uses a screen size read from preferences once, with 720x1280 as the default.
 */
package com.evronix.bbs.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.activity.WebViewActivity;
import com.evronix.bbs.listener.AnimateFirstDisplayListener;
import com.evronix.bbs.model.ProductBean;
import com.evronix.bbs.util.Util;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class NewMainItemAdapter extends BaseAdapter {

	private  AnimateFirstDisplayListener displayListener = new AnimateFirstDisplayListener();
	
	private HomeCallBack callback;

	private Context context;
	
	/**
	 * Overwritten on each getView call, so it holds only the holder of the row being bound.
	 */
	private ViewHoler holder;

	List<ProductBean> productArray;
	
	private int width=0,height=0;
	
	/**
	 * Shared by all rows and rebuilt on every bind, so it only refers to the avatars of the row
	 * bound last. The views themselves belong to their row's layout.
	 */
	private ImageView[] imgviews;
	
	public NewMainItemAdapter(Context mcontext){
		context = mcontext;
		
		width = Util.getPreferenceInt(mcontext, "screen_width", 720);
		height = Util.getPreferenceInt(mcontext, "screen_height", 1280);

	}
	
	public void setAdapterdata(List<ProductBean> productlists){
		productArray = productlists;
	}
	
	public void setData(){
		notifyDataSetChanged();
	}
	
	public List<ProductBean> getAdaterData(){
		return productArray;
	}
	
	@Override
	public int getCount() {
		return productArray == null||productArray.size() == 0?0:productArray.size();
	}

	@Override
	public ProductBean getItem(int position) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_circle_view, parent, false);
			
			holder = new ViewHoler();
			holder.ll_home_view = (LinearLayout)convertView.findViewById(R.id.ll_home_view);
			holder.img_faction_logo = (ImageView)convertView.findViewById(R.id.img_faction_logo);
			holder.txt_faction_title = (TextView)convertView.findViewById(R.id.txt_faction_title);
			holder.img_top_circle = (ImageView)convertView.findViewById(R.id.img_top_circle);
			holder.txt_faction_message = (TextView)convertView.findViewById(R.id.txt_faction_message);
			holder.ll_user_logo = (LinearLayout)convertView.findViewById(R.id.ll_user_logo);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHoler)convertView.getTag();
		}
		// Loader failures are caught and dropped so the rest of the row still binds.
		try{
			 ImageLoader.getInstance().displayImage(productArray.get(position).getCircle_image(), holder.img_faction_logo, displayListener);
			}catch(Exception e){}
		// The logo is 180x162 in design units. On a 1080x1920 screen that gives 1080*180/720 = 270
		// px by 1920*162/1280 = 243 px.
		LinearLayout.LayoutParams logo_params = new LinearLayout.LayoutParams(getDengBiWidth(180), getDengBiHeight(162));
		holder.img_faction_logo.setLayoutParams(logo_params);
		
		holder.txt_faction_title.setText(productArray.get(position).getCircle_name());
		//デフォルトのサイズ＝28
		holder.txt_faction_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (28.0f * (height/1280.0f))); 
		// The description uses 22 design px, which is 33 px at height 1920, while the title's 28
		// becomes 42 px.
		holder.txt_faction_message.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (22.0f * (height/1280.0f))); 
		holder.txt_faction_message.setText(productArray.get(position).getDescription());
		
		// Avatars are added in code, so a recycled row must drop the previous row's avatars before
		// new ones go in.
		if(holder.ll_user_logo != null){ holder.ll_user_logo.removeAllViews(); }
		// getFaction_members must return a non-null list, since size is called on it directly.
		if(productArray.get(position).getFaction_members().size() > 0){
			if(imgviews != null && imgviews.length > 0){
				for(int i = 0; i < imgviews.length; i++){
					imgviews[i] = null;
				}
				if(holder.ll_user_logo != null){
					holder.ll_user_logo.removeAllViews();
				}
			}
			// The array is sized to the full member count, but the loop fills at most the first
			// six slots. For example, 9 members give 9 slots with 3 left null.
			imgviews = new ImageView[productArray.get(position).getFaction_members().size()];
			// Shows at most six member avatars
			for(int i = 0;(i < productArray.get(position).getFaction_members().size()) && i<6;i++){
				 imgviews[i]= new ImageView(context);
				 imgviews[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
				 
				 // Each avatar is 58 design px square with an 18 px right gap, both scaled. At
				 // 1080x1920 that is 87x87 px with a 27 px gap.
				 LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(getDengBiWidth(58), getDengBiHeight(58));
					params.setMargins(0, 0, getDengBiWidth(18), 0);
					 imgviews[i].setLayoutParams(params);
					 
				 ImageLoader.getInstance().displayImage(productArray.get(position).getFaction_members().get(i).getImage_url(), imgviews[i]);
				
				 holder.ll_user_logo.addView(imgviews[i]);
			}
		}
		
		// Listeners are replaced on every bind and capture this call's final position, so a
		// recycled row reports its current item.
		holder.img_top_circle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// callback has no null check, so setHomeCallBack must be called before this image
				// can be tapped.
				callback.showPopUpWindow(productArray.get(position).getCircle_id());
			}
		});
		holder.ll_home_view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The target activity reads the page from the "url" extra and its heading from the
				// "title" extra.
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("url", productArray.get(position).getCheck_url());
				intent.putExtra("title", productArray.get(position).getCircle_name());
				context.startActivity(intent);
			}
		});
		
		return convertView;
	}

	public void setHomeCallBack(HomeCallBack home_back) {
		callback = home_back;
	}
	public void cleanAnimImageList() {
		displayListener.cleanAnimImageList();
	}
	
	public interface HomeCallBack {
		void showPopUpWindow(int post_id);
	}
	
	static class ViewHoler{
		LinearLayout ll_home_view;
		ImageView img_faction_logo;
		TextView txt_faction_title;
		ImageView img_top_circle;
		TextView txt_faction_message;
		LinearLayout ll_user_logo;
		
	}
	
	// Scales a size from the 720x1280 design layout to the screen
	public int getDengBiWidth(int viewWidth){
		// Integer division truncates toward zero. On a 720-wide screen it returns the design value
		// unchanged.
		return (width * viewWidth) / 720;
	}
	
	public int getDengBiHeight(int viewHeight){
		return (height * viewHeight) / 1280;
	}
	
}
