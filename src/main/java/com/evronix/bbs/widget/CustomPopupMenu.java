/*
 * Builds a popup menu in one of two ways: from a string array, as a horizontal row of text items
 * split by one-pixel white dividers, or from a fixed layout of three labels whose text reflects
 * status flags. In both forms each clickable view carries its position as a tag. One shared click
 * listener reads that tag, hands the view, the caller's menuIndex and the item index to the
 * CustomPopupMenuListener, then dismisses the popup. The array form also sums a pixel width and
 * fixes a height while building items, which showMyself uses to centre the popup on an anchor
 * view.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.util.DensityUtil;
import com.evronix.bbs.util.HLog;
import com.evronix.bbs.util.SettingUtil;
import com.evronix.bbs.util.Util;

public class CustomPopupMenu extends PopupWindow{

	private final static int ITEM_HEIGHT=30;
	private final static int ITEM_font_size=11;
	private final static int ITEM_MARGIN_LEFTANDRIGHT=10;
	private Context mContext;
	private String[] items;
	/**
	 * Filled in by initMenuItems: width is the summed item and divider widths, height is one 30dp
	 * row in pixels; both stay 0 for the second constructor.
	 */
	private int myWidth=0,myHeight=0;
	private int menuIndex;
	private CustomPopupMenuListener menuListener;
	private LinearLayout mMenuView;
	/**
	 * Display height in pixels, used by the show methods to pull the popup back when its computed
	 * position falls off the screen.
	 */
	private int sreenHeight=0;
	public int getMyWidht(){
		return myWidth;
	}
	public int getMyHeight(){
		return myHeight;
	}
	public CustomPopupMenu(Context context,String[] strs,int MenuIndex,CustomPopupMenuListener menuListener) {
		super(context);
		this.items=strs;
		this.menuIndex = MenuIndex;
		mContext=context;
		// With a null or empty array nothing below runs, so the popup gets no content, listener,
		// size, background or screen height.
		if(items==null||items.length==0){
			return;
		}
		this.menuListener=menuListener;
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.custom_popup_menu, null);
		mMenuView = (LinearLayout) view.findViewById(R.id.ll_items);
		// Must come after mMenuView is found, since items are appended to it.
		initMenuItems();

		setContentView(view);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);

		Drawable dw = mContext.getResources().getDrawable(
				R.drawable.bg_custom_menu_all);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		this.setOutsideTouchable(true);
		this.setTouchable(true);
		sreenHeight=SettingUtil.getDisplayheightPixels();

	}
	public void showMyselfInCenter(View parent){
		this.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
	public void showMyselfDown(View anchor){
		int y=anchor.getMeasuredHeight();
		//自己显示的坐标
		y=(myHeight+y)/2;
		int x=anchor.getMeasuredWidth();
		x=(x-this.myWidth)/2;
		//父控件的坐标
		int[] location=new int[2];
		anchor.getLocationInWindow(location);
		int bottom=location[1]+anchor.getMeasuredHeight();
		int posY=bottom-y;
		if(posY>sreenHeight){
			y=bottom-(2*sreenHeight/3);
		}else if(posY<0){
			y=bottom-(1*sreenHeight/3);
		}
		HLog.d("w-1",SettingUtil.dip2px(200)+"----"+getWidth());
		// Places the popup below the anchor, shifted right by the display width minus 200dp and
		// shifted up by the popup's reported height.
		showAsDropDown(anchor, (SettingUtil.getDisplaywidthPixels()-SettingUtil.dip2px(200)), -getHeight());
	}
	/**
	 * Centres the popup on the anchor. x = (anchor width - myWidth) / 2, so widths 300 and 200
	 * give 50. Shifting up by y = (myHeight + anchor height) / 2 lines up both vertical centres:
	 * with heights 90 and 60, y = 75, and the popup's middle sits at bottom - 75 + 45 = bottom -
	 * 30, the anchor's middle.
	 */
	public void showMyself(View anchor){
		int y=anchor.getMeasuredHeight();
		y=(myHeight+y)/2;
		int x=anchor.getMeasuredWidth();
		x=(x-this.myWidth)/2;
		//父控件的坐标
		int[] location=new int[2];
		anchor.getLocationInWindow(location);
		// Anchor bottom edge in window coordinates, the point showAsDropDown hangs the popup from
		// before the negative offset is applied.
		int bottom=location[1]+anchor.getMeasuredHeight();
		int posY=bottom-y;
		// Example: screen 1920, bottom 2000 and y 75 give posY 1925, so y becomes 2000 - 1280 =
		// 720. A negative posY instead sets y to bottom minus one third of the screen.
		if(posY>sreenHeight){
			y=bottom-(2*sreenHeight/3);
		}else if(posY<0){
			y=bottom-(1*sreenHeight/3);
		}
		showAsDropDown(anchor,x,-y);
	}

	/**
	 * 初始化菜单项
	 */
	private void initMenuItems() {
		// Width starts at 0 and grows per item; height is a single row because the items are laid
		// out side by side.
		myWidth=0;
		myHeight=DensityUtil.dip2px( mContext,ITEM_HEIGHT);
		float textSize=DensityUtil.sp2px(mContext,ITEM_font_size);
		int leftMargin=DensityUtil.dip2px(mContext,ITEM_MARGIN_LEFTANDRIGHT);
		for (int i = 0; i < items.length; i++) {
			LinearLayout.LayoutParams item_params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);

			String name = items[i];

			TextView item = new TextView(mContext);
			item.setText(name);
			item.setTextColor(Color.WHITE);
			item.setTextSize(ITEM_font_size);
			// Only the side margins are density-scaled; the 5 px top margin and the bottom padding
			// are raw pixels.
			item_params.setMargins(leftMargin, 5, leftMargin, 0);
			item.setPadding(0, 0, 0, 5);
			item.setLayoutParams(item_params);
			item.setGravity(Gravity.CENTER);

			item.setOnClickListener(onClickLister);
			// The tag is the index the shared click listener reports back.
			item.setTag(i);
			
			// Each item counts its text width plus both side margins: text widths 60, 80 and 40
			// with 30 px margins and two dividers give 180 + 180 + 2 = 362.
			myWidth+=getMenuItemTextWidth(item)+leftMargin*2;

			mMenuView.addView(item);
			// Dividers go only between items, so n items add n - 1 pixels of width.
			if(i!=items.length-1){
				View line=new View(mContext);
				LayoutParams line_params=new LayoutParams(1,LayoutParams.MATCH_PARENT);
				line.setLayoutParams(line_params);
				line.setBackgroundColor(Color.WHITE);
				mMenuView.addView(line);
				myWidth+=1;
			}
		}
	}

	private OnClickListener onClickLister = new OnClickListener() {

		@Override
		public void onClick(View view) {

			// Without a listener the click only dismisses the popup; a view with no tag reports
			// item 0.
			if (menuListener != null) {
				Object tag=view.getTag();
				int itemIndex=0;
				if(tag!=null){
					itemIndex=(Integer)tag;
				}
				menuListener.onClick(view, menuIndex,itemIndex);

			}
			dismiss();
		}
	};

	public interface CustomPopupMenuListener {
		public void onClick(View view, int menuIndex,int itemIndex);
	}

	/**
	 * Measures with a Paint at the TextView's pixel text size but the default typeface. If the
	 * cast to String or the measurement throws, the item counts as 0 wide.
	 */
	private int getMenuItemTextWidth(TextView textView){
		int result=0;
		try {
			Paint paint = new Paint();

			/* Set paint to the text size and typeface. */
			paint.setTextSize(textView.getTextSize());

			/* Get string bounds. */
			result = (int)paint.measureText((String)textView.getText());
		} catch (Exception e) {
			result=0;
		}
		return result;
	}

	/**
	 * Uses the listtag layout with three fixed labels tagged 0, 1 and 2. collectStatus needs at
	 * least three entries, and a value of 1 picks the already-done wording for follow, collect and
	 * report. Any exception is printed and leaves the popup only partly set up.
	 */
	public CustomPopupMenu(Context context, int scene,
			int[] collectStatus, CustomPopupMenuListener listener) {
		super(context);
		try {
			menuIndex = scene;
			mContext = context;
			menuListener = listener;

			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.listtag, null);
            TextView post_attention = (TextView) view.findViewById(R.id.post_attention);
            post_attention.setText(collectStatus[0]==1?"已关注":"+关注");
			post_attention.setOnClickListener(onClickLister);
			post_attention.setTag(0);
			TextView post_collect = (TextView) view.findViewById(R.id.post_collect);
			post_collect.setText(collectStatus[1]==1?"已收藏":"收藏");
			post_collect.setOnClickListener(onClickLister);
			post_collect.setTag(1);
			TextView post_report = (TextView) view.findViewById(R.id.post_report);
			post_report.setText(collectStatus[2]==1?"已举报":"举报");
			post_report.setOnClickListener(onClickLister);
			post_report.setTag(2);
			setContentView(view);
			// 设置弹出窗体的宽
			this.setWidth(Util.dp2px(100));
			// 设置弹出窗体的高
			this.setHeight(LayoutParams.WRAP_CONTENT);
			// 设置弹出窗体可点击
			this.setFocusable(true);

			Drawable dw = mContext.getResources().getDrawable(
					R.drawable.bg_custom_menu_all);
			// 设置弹出窗体的背景
			this.setBackgroundDrawable(dw);

			this.setOutsideTouchable(true);
			this.setTouchable(true);
			sreenHeight = SettingUtil.getDisplayheightPixels();

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
