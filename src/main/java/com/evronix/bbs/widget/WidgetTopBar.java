/*
 * A title bar inflated from a layout. Its title text and left button image come from TopBarStyle
 * XML attributes at index 0 and 1, and setTitle replaces the title later.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evronix.bbs.R;

public class WidgetTopBar extends RelativeLayout{
	private Context mContext;
	private TextView titleLbl;
	private ImageButton leftBtn;
	
	public WidgetTopBar(Context context, AttributeSet attrs){
		super(context, attrs);
		mContext = context;
		initViews();
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopBarStyle);
		titleLbl.setText(a.getString(0));
		// An absent drawable attribute yields null, which leaves the button without an image.
		leftBtn.setImageDrawable(a.getDrawable(1));
		a.recycle();
	}
	
	private void initViews(){
		View view=View.inflate(mContext, R.layout.layout_topbar, this);
		titleLbl=(TextView)view.findViewById(R.id.topbar_title);
		leftBtn=(ImageButton)view.findViewById(R.id.topbar_leftbtn);
	}
	
	public void setTitle(String title) {
		titleLbl.setText(title);
	}
}
