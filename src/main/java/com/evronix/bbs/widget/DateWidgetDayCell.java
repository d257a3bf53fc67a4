/*
 * A fixed-size, focusable View that draws one calendar day. setData stores the day text, its
 * colour and whether to mark the day, and onDraw paints an optional filled circle behind the
 * centred text. setData does not redraw, so the caller has to invalidate the cell after changing
 * it. The Centre and Enter keys pass the cell to the OnItemClick set through setItemClick, and a
 * static helper fades any view in.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.evronix.bbs.util.DensityUtil;

/**
 * DayCell
 * 代表月视图中的一天
 */
public class DateWidgetDayCell extends View {
	
	/** 特殊提醒的日期 */
	public static int special_Reminder = 0;
    /** 选中的动画时间 */
    public static int ANIM_ALPHA_DURATION = 100;
 
	/** 是否是红标 */
	private boolean isSetRedRece = false; 
    
	/**
     * 如果你还要做其他的事件，这里可定义一些监听，或者去掉
     */
	private OnItemClick itemClick = null;

    /**
     * Shared by both draw steps, so each step resets any state it changed, such as the shader.
     */
    private Paint pt = new Paint();

    private RectF rect = new RectF();
    
    /**  这一天的显示时间  **/
	private String sDate ="";
	
	/** 选中的颜色(月份) */
	public int MonthColor = 0; 

	Context context;
	/**
	 * 绘制选中的天 
	 * @param context
	 * @param iWidth
	 * @param iHeight
	 */
	public DateWidgetDayCell(Context context, int iWidth, int iHeight) {
		super(context);
		this.context = context;
		setFocusable(true);
		
		LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(iWidth, iHeight);
		setLayoutParams(LayoutParams);
	}

	/**
	 * 注入数据
	 * @param iDay
	 * @param monthColor
	 * @param isSetRed
	 */
	public void setData(String iDay,int monthColor,boolean isSetRed){	
		sDate = iDay;
		MonthColor = monthColor;	
		isSetRedRece = isSetRed;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
        // The drawing rect is the view's bounds inset one pixel on every side.
        rect.set(0, 0, getWidth(), getHeight());
        rect.inset(1, 1);    
       
        if(isSetRedRece){
        	drawDayView(canvas);
        }
        
        drawDayNumber(canvas);
	}
	  /**
     * 画日期的圆形背景，先于日期绘制
     *
     * @param canvas
     */
    private void drawDayView(Canvas canvas) {
   
    	// Start and end colours are equal, so the gradient fills solid.
    	LinearGradient lGradBkg = new LinearGradient(rect.left, 0, rect.right, 0, 0xffff4a9b, 0xffff4a9b, Shader.TileMode.CLAMP);

        if ((null != lGradBkg) ) {
            /**
             * 绘制圆形状背景颜色
             */
            pt.setAntiAlias(true);
            pt.setShader(lGradBkg);
            // The circle's centre is the rect's horizontal middle minus one pixel and half the
            // view height, with a fixed 28 px radius.
            int iPosX = (int) rect.left + ((int) rect.width() >> 1)-1;
            int iPosY = getHeight()/2;
            canvas.drawCircle(iPosX,iPosY,28, pt);
        }
        // Cleared so the day text draws in the plain paint colour instead of the shader.
        pt.setShader(null);
    }
    /**
     * 画日期
     * @param canvas
     */
	public void drawDayNumber(Canvas canvas) {
		
		pt.setAntiAlias(true);
		pt.setTextSize(DensityUtil.dip2px(context,15));
		
		// Centres the text: in a 100 px view the rect runs from 1 to 99, so x = 1 + 49 - half the
		// text width, and text 40 px wide starts at 30.
		int iPosX = (int) rect.left + ((int) rect.width() >> 1) - ((int)pt.measureText(sDate)>>1);
		// Places the baseline so the text block sits in the vertical middle: height 100, text
		// height 50 and a descent bottom of 10 give 100 - 25 - 10 = 65.
		int iPosY = (int) (getHeight() - (getHeight() - getTextHeight())/2 - pt.getFontMetrics().bottom );

		pt.setColor(MonthColor);
		
		canvas.drawText(sDate, iPosX,iPosY, pt);

		pt.setUnderlineText(false);
	}
	/**
	 * 返回文案高度    
	 * @return
	 */
	private int getTextHeight() {
		// Ascent is negative, so negating it and adding the descent gives the full text height.
		return (int)(-pt.ascent() + pt.descent());
	}
	
	/**
	 * 自定义点击接口
	 *
	 */
	public interface OnItemClick {
		void OnClick( DateWidgetDayCell day );
	}
	public void setItemClick( OnItemClick iclick ) {
		itemClick = iclick;
	}
	public void doItemClick() {
		if( itemClick != null ) itemClick.OnClick(this);
	}

    /**
     * 点中的时候，监听
     */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The parent's result is kept and returned; the click is fired in addition for the Centre
		// and Enter keys.
		boolean b = super.onKeyDown(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
			doItemClick();
		}
		return b;
	}
    
  	/**
	 * 选中的动画效果
	 */
	public static void startAlphaAnimIn(final View view) {
		// Fades from half to full opacity over ANIM_ALPHA_DURATION, which is 100 ms unless
		// changed, since it is a mutable static.
		final AlphaAnimation anim = new AlphaAnimation(0.5F,1.0F);
		anim.setDuration(ANIM_ALPHA_DURATION);
		anim.startNow();
		view.startAnimation(anim);
	}

}
