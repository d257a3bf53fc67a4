/*
 * Reuses the rating bar layout as a row of image slots. setNumStars fills the row with that many
 * upload-icon ImageViews, and each click reports its zero-based index to an OnStarClickListener.
 * The same repaint methods as the rating bar then switch slots to star drawables: setStarYellow
 * paints the first n yellow and records n, setStarGray toggles one slot through the shared isShow
 * flag and grays those after it, and setStarDefault grays from a position onward.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evronix.bbs.R;

/**
 * 动态添加ImageView的个数
 *
 */
public class CustomUploadImage extends LinearLayout {

	private Context mContext;
	private TextView tv_evatuation_title;
	private LinearLayout ll_start;
	/**
	 * One flag for all slots, so successive setStarGray calls alternate yellow and gray whatever
	 * position they get.
	 */
	boolean isShow=true;
	private int rating;//记录选中的星星数
	private int numStars;//共有多少颗星
	//监听接口
	private OnStarClickListener listener;

	public CustomUploadImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView();
	}

	public CustomUploadImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	public CustomUploadImage(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	private void initView() {
		// Inflates widget_custom_rating_bar into this view, so the title and the ll_start
		// container become its children.
		View.inflate(mContext, R.layout.widget_custom_rating_bar, CustomUploadImage.this);//加入父容器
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
	public void setNumStars(int numStars) {
		//初始化颗数
		this.numStars = numStars;
		//清空已有的图片
		ll_start.removeAllViews();
		//动态添加  星星个数以外部输入的数值为主
		for (int i = 0; i < numStars; i++) {
			final int index=i;//内部类只能接受final对象
			ImageView iv = new ImageView(mContext);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);//set布局参数
			params.bottomMargin=12;
			params.topMargin=12;
			params.rightMargin = 12;
			params.leftMargin = 12;
			iv.setLayoutParams(params );
			// Slots start as the upload icon; any repaint method replaces it with a star drawable.
			iv.setBackgroundResource(R.drawable.icon_img_upload);//默认为上传图标
			ll_start.addView(iv);//添加图片后加入到linearlayout

			//点击某个位置时通知监听
			iv.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Called without a null check, so the listener must be set before any slot can
					// be clicked.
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
		// Returns null for a position outside the row.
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
		
		ImageView iv = (ImageView) ll_start.getChildAt(position);
		if(isShow==true){
			isShow=false;
			iv.setBackgroundResource(R.drawable.icon_star_yellow);
		
		}else{
			isShow=true;
			iv.setBackgroundResource(R.drawable.icon_star_gary);
			
		}
		
		// Everything after the toggled slot is reset to gray, so toggling slot 1 of 4 grays slots
		// 2 and 3.
		setStarDefault(position + 1);
		
	}

	public int getRating() {
		return rating;
	}

	//每个星星被单击时设置为黄色
	public void setStarYellow(int position) {
		rating = position;
		// The loop stops at the child count, so setStarYellow(10) on four slots paints all four
		// yet still records 10 as the rating.
		for (int i = 0; i < position && i < ll_start.getChildCount(); i++) {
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
		
		// A position at or past the child count changes nothing.
		for (int i = position; i < ll_start.getChildCount(); i++) {
			ImageView iv = (ImageView) ll_start.getChildAt(i);
			iv.setBackgroundResource(R.drawable.icon_star_gary);
		}
		
	}


	public interface OnStarClickListener{
		
		public void onStarClick(int position);
	}
}
