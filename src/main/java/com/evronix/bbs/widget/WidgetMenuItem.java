/*
 * A settings-style menu row with a title, optional left icon, right-side info text, level badge,
 * detail image, arrow or checkbox, and a message marker. It is built either from a MenuBean in
 * code or from XML attributes. Both constructors first call initViews, which fills the view fields
 * that the setters rely on. The other public methods switch parts on or restyle them after
 * construction.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.model.MenuBean;
import com.evronix.bbs.util.LocalImageTools;
import com.evronix.bbs.util.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class WidgetMenuItem extends LinearLayout{
	
	private Context mContext;
	private MenuBean menuBean;
	
	private TextView titleLbl;
	private TextView titleLbl2;
	private ImageView icon;
	private ImageView arrow;
	private CheckBox checkBox;
	private TextView infoLbl;
	private TextView iv_image_lever;
	CustomShapeImageView iv_image_detail;
	private ImageView msg_tip;

	/**
	 * The text size is read as raw pixels from a dimension resource, so it already reflects screen
	 * density.
	 */
	public WidgetMenuItem(Context context, MenuBean menuBean) {
		super(context);
		mContext = context;
		this.menuBean = menuBean;
		initViews();
		this.titleLbl.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mContext.getResources().getDimensionPixelSize(R.dimen.menu_item_text_size));
		this.titleLbl.setText(this.menuBean.getName());
		this.titleLbl.setTextColor(Color.WHITE);
		this.setBackgroundResource(R.drawable.selecter_menu_item_bg);
	}

	public WidgetMenuItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initViews();

		// Attributes are read by index in MenuView's order: 0 title, 1 left icon, 2 title color
		// (white if absent), 4 checkbox mode, 5 arrow image.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.MenuView);
		
		String text = a.getString(0);
		Drawable drawable = a.getDrawable(1);
		Drawable dra = a.getDrawable(5);
		int nameColorId = a.getColor(2, Color.WHITE);
		titleLbl.setTextColor(nameColorId);
		boolean checkBtn = a.getBoolean(4, false);
		// In checkbox mode the checkbox replaces the arrow; otherwise the arrow shows and the
		// checkbox is removed from the layout.
		this.checkBox.setVisibility(checkBtn?View.VISIBLE : View.GONE);
		this.arrow.setVisibility(checkBtn?View.GONE : View.VISIBLE);
		// All values are taken out before recycling, because the TypedArray must not be read
		// afterwards.
		a.recycle();
		
		titleLbl.setText(text);
		if (dra != null) {
			arrow.setImageDrawable(dra);
		}
		// The left icon is made visible only when a drawable was supplied; otherwise it keeps the
		// visibility set in the layout.
		if (drawable != null) {
			icon.setVisibility(View.VISIBLE);
			icon.setImageDrawable(drawable);
		}
	}
	
	
	private void initViews() {
		View view = View.inflate(mContext, R.layout.widget_menu_item, this);
		this.titleLbl = (TextView) view.findViewById(R.id.widget_menuitem_title);
		this.titleLbl2 = (TextView) view.findViewById(R.id.widget_menuitem_title2);
		this.iv_image_detail = (CustomShapeImageView) view.findViewById(R.id.iv_image_detail);
		this.iv_image_lever = (TextView) view.findViewById(R.id.iv_image_lever);
		this.icon = (ImageView) view.findViewById(R.id.widget_menuitem_icon);
		this.infoLbl = (TextView) view.findViewById(R.id.widget_menuitem_info);
		this.infoLbl.setTextColor(Color.WHITE);
		this.checkBox = (CheckBox)view.findViewById(R.id.widget_menuitem_checkbox);
		this.arrow = (ImageView)view.findViewById(R.id.widget_menuitem_arrow);
		this.msg_tip = (ImageView)view.findViewById(R.id.msg_tip);
		// The message marker starts hidden until setMsgNum changes it.
		this.msg_tip.setVisibility(View.GONE);
	}
	
	public void setCheckChangedListener(CompoundButton.OnCheckedChangeListener listener){
		// A null listener is ignored, so an existing listener cannot be cleared through this
		// method.
		if(this.checkBox != null && listener != null){
			this.checkBox.setOnCheckedChangeListener(listener);
		}
	}
	
	public void setGeneralRightImageView(int res, String text){
		if (this.iv_image_lever!=null) {
			this.iv_image_lever.setVisibility(View.VISIBLE);
			this.iv_image_lever.setText(text);
			Drawable drawable = getResources().getDrawable(res);
			// setCompoundDrawables uses the drawable's current bounds, so without these the icon
			// would draw at zero size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),  
                      drawable.getMinimumHeight());
			//此为代码加图片的方法，第一个参数left,为最左边的图标，第二个参数top，依此类推..  
			this.iv_image_lever.setCompoundDrawables(drawable, null, null, null); 
		}

	}
	
	public void hideRightArrow() {
		if (arrow != null ) {
			// INVISIBLE keeps the arrow's space in the row, so the other children do not shift.
			arrow.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * A change of state notifies any listener set through setCheckChangedListener.
	 */
	public void setChecked(boolean checked) {
		this.checkBox.setChecked(checked);
	}
	
	public void setRightIcon(Bitmap bitmap) {
		if (this.iv_image_detail!=null) {
			this.iv_image_detail.setVisibility(View.VISIBLE);
			this.iv_image_detail.setImageBitmap(bitmap);
		}
	}
	
	public void setRightIcon(ImageLoader imageLoad, String url) {
		if (this.iv_image_detail!=null) {
			this.iv_image_detail.setVisibility(View.VISIBLE);
			imageLoad.displayImage(url, this.iv_image_detail);
		}
	}
	
	public void setLeftIcon(ImageLoader imageLoad, String url) {
		if (this.icon!=null) {
			this.icon.setVisibility(View.VISIBLE);
			imageLoad.displayImage(url, this.icon);
		}
	}
	
	public void setInfoText(String info, int color) {
		if(this.infoLbl != null) {
			infoLbl.setVisibility(View.VISIBLE);
			infoLbl.setTextColor(color);
			infoLbl.setText(info);
		}
	}
	
	public void setTextInfoForTitle(String info, float size, int color) {
		if(this.titleLbl != null) {
			titleLbl.setVisibility(View.VISIBLE);
			// This overload takes scaled-pixel units, unlike the pixel size set by the MenuBean
			// constructor; for example, 16 here means 16sp.
			titleLbl.setTextSize(size);
			titleLbl.setTextColor(color);
			// Empty info leaves the current title text in place, so only size and color change.
			if(!StringUtil.isStringEmpty(info)) {
				titleLbl.setText(info);
			}
			titleLbl.requestLayout();
		}
	}
	
	public void setInfoTextWithBackGround(String info, int color, int res) {
		if(this.infoLbl != null) {
			infoLbl.setVisibility(View.VISIBLE);
			infoLbl.setTextColor(color);
			infoLbl.setText(info);
			infoLbl.setBackgroundResource(res);
		}
	}

	public void setHeadPortrait(String path) {
		// The decoded bitmap goes into the icon's background rather than its image, so a picture
		// set with setLeftIcon draws on top of it.
		Drawable drawable  = new BitmapDrawable(LocalImageTools.getBitmapByWidth(path, 50, 1));
		icon.setBackgroundDrawable(drawable);
	}
	/**
	 * Expects a View visibility constant such as View.GONE.
	 */
	public void setArrowVisible(int type) {
		arrow.setVisibility(type);
	}
	public void setArrowImage(int res) {
		arrow.setImageResource(res);
	}
	
	/**
	 * The argument is a View visibility constant applied to the message marker, not a count.
	 */
	public void setMsgNum(int vid) {
		msg_tip.setVisibility(vid);
	}
	
}
