/*
 * A LinearLayout that inflates a title and an empty star row, builds a given number of gray star
 * ImageViews on request, and reports each click by its zero-based index to an OnStarClickListener.
 * Clicks repaint nothing themselves. The caller decides what to show: setStarYellow paints a count
 * of stars yellow and records it as the rating, and setStarGray toggles one star and grays the
 * ones after it.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evronix.bbs.R;

public class CustomRatingBar extends LinearLayout {

	private Context mContext;
	private TextView tv_evatuation_title;
	private LinearLayout ll_start;
	/**
	 * Single toggle read and flipped by setStarGray.
	 */
	boolean isShow=true;
	/**
	 * Set only by setStarYellow; returned by getRating.
	 */
	private int rating;//记录选中的星星数
	private int numStars;//共有多少颗星
	//监听接口
	private OnStarClickListener listener;

	public CustomRatingBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView();
	}

	public CustomRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	public CustomRatingBar(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	private void initView() {
		
		// Inflating into this view with itself as root makes the layout's views its children, so
		// the findViewById calls below find them.
		View.inflate(mContext, R.layout.widget_custom_rating_bar, CustomRatingBar.this);//加入LinearLayout
		//获得通过inflate()方法拿到XML资源文件解析而成的句柄
		tv_evatuation_title = (TextView) findViewById(R.id.tv_evatuation_title);
		ll_start = (LinearLayout) findViewById(R.id.ll_start);
	
		
		
	}
	/**
	 * 设置标题
	 * @param title
	 */
	public void setTitle(String title) {
		this.tv_evatuation_title.setText(title);
	}
	/**
	 * 动态生成评价的模块
	 * @param numStars
	 */
	public void setStarsNum(int numStars){
		//初始化颗数
		this.numStars = numStars;
		//清空已有的星星
		ll_start.removeAllViews();
		//动态添加  星星个数以外部输入的数值为主
		for (int i = 0; i < numStars; i++) {
			// Each click handler keeps its own copy of the loop index.
			final int index=i;
			ImageView iv = new ImageView(mContext);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Margins are raw pixels, not density-scaled.
			params.bottomMargin=12;
			params.topMargin=12;
			params.rightMargin = 12;
			params.leftMargin = 12;
			iv.setLayoutParams(params );
			// A second call removes all existing stars first, so the row holds exactly numStars
			// gray stars.
			iv.setBackgroundResource(R.drawable.icon_star_gary);
			ll_start.addView(iv);//添加图片后加入到linearlayout

			//点击某个位置时通知监听
			iv.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The listener is read at click time without a null check, so
					// setOnStarClickListener must be called before any star can be clicked.
					listener.onStarClick(index);
					
				}
			});
		}
		
		
	}
	/**
	 * 得到星星
	 * @param position
	 * @return
	 */
	public ImageView getChildImageView(int position){
		// getChildAt returns null for a position outside the row.
		ImageView childAt = (ImageView) ll_start.getChildAt(position);
		return childAt;
	}
	/**
	 * 设置单击监听事件
	 * @param listener
	 */
	public void setOnStarClickListener(OnStarClickListener listener) {
		this.listener = listener;
	}

	/**
	 * 单击后切换星星颜色
	 * @param position
	 */
	public void setStarGray(int position) {
		
		// isShow is one flag for all stars, so calls alternate yellow and gray whatever position
		// is passed. setStarDefault then repaints the stars after position in gray.
		ImageView iv = (ImageView) ll_start.getChildAt(position);
		if(isShow==true){
			isShow=false;
			iv.setBackgroundResource(R.drawable.icon_star_yellow);
		
		}else{
			isShow=true;
			iv.setBackgroundResource(R.drawable.icon_star_gary);
			
		}
		
		setStarDefault(position + 1);
		
	}

	public int getRating() {
		return rating;
	}

	//每个星星被单击时设置为黄色
	public void setStarYellow(int position) {
		// position is a count, not an index: 3 paints children 0 to 2 yellow, grays the rest and
		// records a rating of 3. It must not exceed the number of stars, because the loop does not
		// check the child count.
		rating = position;
		for (int i = 0; i < position; i++) {
			ImageView iv = (ImageView) ll_start.getChildAt(i);
			iv.setBackgroundResource(R.drawable.icon_star_yellow);
		}
		setStarDefault(position);
		
	}

	/**
	 * 设置默认恢复到灰色的样式
	 * @param position
	 */
	public void setStarDefault(int position) {
		
		// Grays every star from position to the end; a position at or past the child count changes
		// nothing.
		for (int i = position; i < ll_start.getChildCount(); i++) {
			ImageView iv = (ImageView) ll_start.getChildAt(i);
			iv.setBackgroundResource(R.drawable.icon_star_gary);
		}
		
	}


	public interface OnStarClickListener{
		
		public void onStarClick(int position);
	}

}
