/*
 * A tap only reports the title's index. The listener must call setCurrentCategory for the colour,
 * underline and scroll to move. currentIndex is shared with dispatchDraw, which draws the
 * underline after the titles from that index. SetCategoryDatas rebuilds every title and then
 * selects the first one.
 */
package com.evronix.bbs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evronix.bbs.model.ProductBean;
import com.evronix.bbs.util.DensityUtil;

import java.util.List;

/**
 * A scrolling row of category titles. The current one is coloured and underlined and is kept in
 * view; a tap on any title reports its index to the listener, which selects it.
 */
public class CategoryIndicator extends HorizontalScrollView {

	private static final int COLOR_NORMAL = Color.parseColor("#666666");
	private static final int COLOR_SELECTED = Color.parseColor("#FF6699");

	private LinearLayout tabLayout;
	private int currentIndex = 0;
	private OnCategoryReselectedListener reselectedListener;
	private final Paint linePaint = new Paint();
	private int lineHeight;

	public CategoryIndicator(Context context) {
		this(context, null);
	}

	public CategoryIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		setBackgroundColor(Color.WHITE);
		tabLayout = new LinearLayout(context);
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabLayout, new HorizontalScrollView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// The underline is 2 dp thick, in the selected colour.
		lineHeight = dp(2);
		linePaint.setColor(COLOR_SELECTED);
	}

	/**
	 * Makes one title per category, from its title; the selection goes back to the first.
	 */
	public void SetCategoryDatas(List<ProductBean> categories) {
		// Titles from an earlier call are dropped, so repeated calls do not pile up.
		tabLayout.removeAllViews();
		int pad = dp(15);
		for (int i = 0; i < categories.size(); i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(categories.get(i).getTitle());
			tab.setGravity(Gravity.CENTER);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tab.setPadding(pad, dp(12), pad, dp(12));
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (reselectedListener != null) {
						reselectedListener.onCategoryReselected(index);
					}
				}
			});
			tabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// For an empty list, index 0 has no child, so there is no scroll and no underline.
		setCurrentCategory(0);
	}

	public void setCurrentCategory(int index) {
		currentIndex = index;
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			TextView tab = (TextView) tabLayout.getChildAt(i);
			// Every title is recoloured, so the one selected before goes back to the normal
			// colour.
			tab.setSelected(i == index);
			tab.setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
		}
		final View selected = tabLayout.getChildAt(index);
		if (selected != null) {
			// after layout, scroll so that the selected title sits in the middle
			post(new Runnable() {
				@Override
				public void run() {
					smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
				}
			});
		}
		invalidate();
	}

	public void setOnCategoryReselectedListener(OnCategoryReselectedListener listener) {
		reselectedListener = listener;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// the underline of the selected title
		View selected = tabLayout.getChildAt(currentIndex);
		if (selected != null) {
			// The underline is drawn after the children, so it lies over them. It spans the title
			// from left to right across the bottom lineHeight px.
			canvas.drawRect(selected.getLeft(), getHeight() - lineHeight, selected.getRight(), getHeight(), linePaint);
		}
	}

	private int dp(int dp) {
		// Converts dp to px for this view's context.
		return DensityUtil.dip2px(getContext(), dp);
	}

	public interface OnCategoryReselectedListener {
		void onCategoryReselected(int index);
	}
}
