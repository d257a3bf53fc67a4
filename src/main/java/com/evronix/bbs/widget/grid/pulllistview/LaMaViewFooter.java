/*
 * Builds a fixed-height row holding a small spinner and a hint. setState picks the hint text,
 * shows the spinner only while loading, and remembers the state for LaMaListView to query. The
 * pull distance is stored as the content's bottom margin, which makes the row taller below its
 * content. hide and show collapse or restore the content height for lists that do or do not load
 * more.
 */
package com.evronix.bbs.widget.grid.pulllistview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evronix.bbs.util.DensityUtil;

/**
 * Footer of the pull lists: a hint (pull up for more, release to load, loading, look more) with a
 * spinner while loading. Its bottom margin grows while the list is pulled up past its end.
 */
public class LaMaViewFooter extends LinearLayout {

	/** Called when the footer is tapped while it offers "look more". */
	public interface ILookMoreOnClickListener {
		void onClick();
	}

	/**
	 * The state doubles as the list's switch: STATE_LOOK_MORE blocks loading, and STATE_LOADING is
	 * the only state stopLoadMore resets.
	 */
	static final int STATE_NORMAL = 0;
	static final int STATE_READY = 1;
	static final int STATE_LOADING = 2;
	static final int STATE_LOOK_MORE = 3;

	private static final int CONTENT_HEIGHT_DP = 50;

	private LinearLayout mContentView;
	private ProgressBar mProgressBar;
	private TextView mHintView;
	private int mContentHeight;
	private int mState = STATE_NORMAL;

	public LaMaViewFooter(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mContentHeight = DensityUtil.dip2px(getContext(), CONTENT_HEIGHT_DP);
		mContentView = new LinearLayout(context);
		mContentView.setOrientation(HORIZONTAL);
		mContentView.setGravity(Gravity.CENTER);
		mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mProgressBar.setVisibility(View.GONE);
		mContentView.addView(mProgressBar);
		mHintView = new TextView(context);
		mHintView.setTextColor(Color.GRAY);
		mHintView.setTextSize(14);
		// A left padding of a fifth of the content height separates the hint from the spinner, for
		// example 20px at a 100px content height.
		mHintView.setPadding(mContentHeight / 5, 0, 0, 0);
		mContentView.addView(mHintView);
		addView(mContentView, new LayoutParams(LayoutParams.MATCH_PARENT, mContentHeight));
		setState(STATE_NORMAL);
	}

	void setState(int state) {
		// The raw value is stored even when it matches no case; such a value shows the normal text
		// but getState returns it unchanged.
		mState = state;
		mProgressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		switch (state) {
		case STATE_READY:
			mHintView.setText("松开载入更多");
			break;
		case STATE_LOADING:
			mHintView.setText("正在加载...");
			break;
		case STATE_LOOK_MORE:
			mHintView.setText("查看更多");
			break;
		default:
			mHintView.setText("上拉加载更多");
			break;
		}
	}

	int getState() {
		return mState;
	}

	void setBottomMargin(int height) {
		// Negative heights are ignored and the old margin is kept; LaMaListView clamps at 0 before
		// calling.
		if (height < 0) {
			return;
		}
		LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
		// The margin sits below the content inside this row, so the row grows downward as the list
		// is pulled up.
		lp.bottomMargin = height;
		mContentView.setLayoutParams(lp);
	}

	int getBottomMargin() {
		LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
		return lp.bottomMargin;
	}

	/** Collapses the footer to no height, for a list that does not load more. */
	void hide() {
		LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
		lp.height = 0;
		mContentView.setLayoutParams(lp);
		// Setting both height 0 and GONE makes the row take no space; show() undoes both.
		mContentView.setVisibility(View.GONE);
	}

	void show() {
		LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
		lp.height = mContentHeight;
		mContentView.setLayoutParams(lp);
		mContentView.setVisibility(View.VISIBLE);
	}
}
