/*
 * Adds pull-to-refresh and pull-to-load-more to a ListView by resizing rows rather than scrolling.
 * A header row's inner container height follows the finger, and so does a LaMaViewFooter row's
 * bottom margin. onTouchEvent tracks the raw finger position between events and grows or shrinks
 * one of them. On any non-move event it decides from their sizes whether to start a refresh or a
 * load, then snaps them back. mPullRefreshing and mPullLoading block a second start until
 * stopRefresh or stopLoadMore, and the footer's state doubles as the switch for look-more mode.
 * onScroll keeps mTotalItemCount current for the load-more check.
 */
package com.evronix.bbs.widget.grid.pulllistview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evronix.bbs.util.DensityUtil;

/**
 * Pull list. Pulled down at its top and released far enough, it holds its header and calls
 * IXListViewListener.onRefresh until stopRefresh; pulled up at its end (or its footer tapped), it
 * calls onLoadMore until stopLoadMore. Above the caller's headers it can show a search bar. When
 * there is nothing more to load, showLookMore turns the footer into a "look more" entry.
 */
public class LaMaListView extends ListView implements OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();

		/** Called on every scroll with the position of the first visible row. */
		void onShowTopView(int firstVisibleItem);
	}

	// A drag moves the header or footer by a bit more than half the finger's distance.
	private static final float OFFSET_RADIO = 1.8f;
	private static final int HEADER_HEIGHT_DP = 60;
	private static final int PULL_LOAD_MORE_DP = 50;

	/**
	 * -1 means no finger position is known; onTouchEvent fills it from the first event it sees,
	 * even when that is not a down event.
	 */
	private float mLastY = -1;
	private OnScrollListener mScrollListener;
	private IXListViewListener mListViewListener;

	private LinearLayout mHeaderContainer;
	private TextView mHeaderHint;
	/**
	 * Height of the header hint, and the container height a pull must exceed to refresh; the
	 * header stays at this height while a refresh runs.
	 */
	private int mHeaderHeight;
	private boolean mEnablePullRefresh = true;
	private boolean mPullRefreshing = false;

	protected TextView mSearchView;
	private View.OnClickListener mSearchListener;
	private boolean mHasSearcher = true;

	private LaMaViewFooter mFooterView;
	/**
	 * The footer bottom margin that a pull up must exceed to load more.
	 */
	private int mPullLoadDelta;
	private boolean mEnablePullLoad = false;
	private boolean mPullLoading = false;
	private boolean mIsFooterReady = false;
	private boolean mAllowShowLookMore = false;
	private LaMaViewFooter.ILookMoreOnClickListener mLookMoreListener;

	/**
	 * Row count from the last onScroll, headers and footer included; a load-more pull only starts
	 * when the last visible position equals this minus one.
	 */
	protected int mTotalItemCount;
	private boolean mCanTouch = true;

	public LaMaListView(Context context) {
		super(context);
		init(context);
	}

	public LaMaListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		float density = getResources().getDisplayMetrics().density;
		mHeaderHeight = DensityUtil.dip2px(context, HEADER_HEIGHT_DP);
		mPullLoadDelta = DensityUtil.dip2px(context, PULL_LOAD_MORE_DP);
		// super is needed because this class's setOnScrollListener only stores the caller's
		// listener; registering the list itself keeps onScroll feeding mTotalItemCount.
		super.setOnScrollListener(this);

		// The header's visible part is its container, whose height follows the pull; the hint
		// sits at the container's bottom.
		LinearLayout header = new LinearLayout(context);
		mHeaderContainer = new LinearLayout(context);
		mHeaderContainer.setGravity(Gravity.BOTTOM);
		mHeaderHint = createHint(context);
		mHeaderContainer.addView(mHeaderHint, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, mHeaderHeight));
		// The container starts at height 0, so the header row shows nothing until a pull grows it.
		// Gravity BOTTOM makes the hint appear from its bottom edge as the container grows.
		header.addView(mHeaderContainer, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		setHeaderHint();
		addHeaderView(header);

		// Search bar, shown while a search listener is set and the function is on.
		LinearLayout search = new LinearLayout(context);
		int padding = (int) (8 * density);
		mSearchView = createHint(context);
		mSearchView.setText("搜索");
		mSearchView.setPadding(padding, padding, padding, padding);
		GradientDrawable searchBg = new GradientDrawable();
		searchBg.setColor(Color.parseColor("#f0f0f0"));
		searchBg.setCornerRadius(4 * density);
		mSearchView.setBackground(searchBg);
		mSearchView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mSearchListener != null) {
					mSearchListener.onClick(v);
				}
			}
		});
		LinearLayout.LayoutParams searchParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		searchParams.setMargins(padding, padding, padding, padding);
		search.addView(mSearchView, searchParams);
		updateSearchView();
		addHeaderView(search);

		mFooterView = new LaMaViewFooter(context);
		// The footer starts collapsed; setPullLoadEnable(true) shows it.
		mFooterView.hide();
	}

	private TextView createHint(Context context) {
		TextView hint = new TextView(context);
		hint.setGravity(Gravity.CENTER);
		hint.setTextColor(Color.GRAY);
		hint.setTextSize(14);
		return hint;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes in once, before the adapter, so that it stays the last row.
		if (!mIsFooterReady) {
			// The flag stops a second setAdapter call from adding the footer again.
			mIsFooterReady = true;
			addFooterView(mFooterView);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		// INVISIBLE keeps the hint's space, but a disabled header never grows, because the pull
		// branch requires mEnablePullRefresh.
		mHeaderHint.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		if (enable) {
			// Enabling clears any pending load and any look-more state, so loading by pull or by
			// tap can start again.
			mPullLoading = false;
			mFooterView.show();
			mFooterView.setState(LaMaViewFooter.STATE_NORMAL);
			mFooterView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mFooterView.getState() == LaMaViewFooter.STATE_LOOK_MORE) {
						if (mLookMoreListener != null) {
							mLookMoreListener.onClick();
						}
					} else if (canPullLoad()) {
						startLoadMore();
					}
				}
			});
		} else {
			// Disabling collapses the footer row but leaves it in the list; without a click
			// listener it no longer reacts to taps.
			mFooterView.hide();
			mFooterView.setOnClickListener(null);
		}
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListViewListener = listener;
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		// The list keeps itself as the scroll listener and passes every call on.
		mScrollListener = listener;
	}

	public void setSearchOnClickListener(View.OnClickListener listener) {
		mSearchListener = listener;
		updateSearchView();
	}

	/** Turns the search bar on or off. */
	public void setHasSearcherFunction(boolean hasSearcher) {
		mHasSearcher = hasSearcher;
		updateSearchView();
	}

	private void updateSearchView() {
		mSearchView.setVisibility(mHasSearcher && mSearchListener != null ? View.VISIBLE : View.GONE);
	}

	/** While false, the list ignores every touch. */
	public void setCanTouch(boolean canTouch) {
		mCanTouch = canTouch;
	}

	/** Whether showLookMore may turn the footer into the "look more" entry. */
	public void setIsAllowShowLoadMore(boolean allow) {
		mAllowShowLookMore = allow;
	}

	/** Turns the footer into the "look more" entry: no more loading, a tap calls its listener. */
	public void showLookMore() {
		if (mAllowShowLookMore) {
			// Clearing mPullLoading here makes a later stopLoadMore do nothing, so the look-more
			// text is kept. canPullLoad then stays false until startRefresh or
			// setPullLoadEnable(true) resets the state.
			mPullLoading = false;
			mFooterView.setState(LaMaViewFooter.STATE_LOOK_MORE);
		}
	}

	public void setOnLookMoreOnClickListener(LaMaViewFooter.ILookMoreOnClickListener listener) {
		mLookMoreListener = listener;
	}

	public void stopRefresh() {
		// Does nothing unless a refresh is running, so a repeated call leaves the header as it is.
		if (mPullRefreshing) {
			mPullRefreshing = false;
			setHeaderVisibleHeight(0);
			setHeaderHint();
		}
	}

	/**
	 * Ends a load-more: the footer spinner stops (a "look more" footer stays as it is). page names
	 * the calling page ("home", "circle", ...); the list itself does not depend on it.
	 */
	public void stopLoadMore(String page) {
		if (mPullLoading) {
			mPullLoading = false;
			// Only a loading footer goes back to normal, so a look-more footer keeps its state.
			if (mFooterView.getState() == LaMaViewFooter.STATE_LOADING) {
				mFooterView.setState(LaMaViewFooter.STATE_NORMAL);
			}
		}
	}

	private boolean canPullLoad() {
		return mEnablePullLoad && !mPullLoading
				&& mFooterView.getState() != LaMaViewFooter.STATE_LOOK_MORE;
	}

	private int getHeaderVisibleHeight() {
		return mHeaderContainer.getLayoutParams().height;
	}

	private void setHeaderVisibleHeight(int height) {
		// Negative heights from an upward drag are clamped to 0, so the header can shrink away but
		// never below nothing.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContainer.getLayoutParams();
		lp.height = Math.max(0, height);
		mHeaderContainer.setLayoutParams(lp);
	}

	private void setHeaderHint() {
		if (mPullRefreshing) {
			mHeaderHint.setText("正在刷新...");
		} else if (getHeaderVisibleHeight() > mHeaderHeight) {
			mHeaderHint.setText("松开刷新数据");
		} else {
			mHeaderHint.setText("下拉刷新");
		}
	}

	private void startRefresh() {
		mPullRefreshing = true;
		setHeaderHint();
		// A new first page may bring more to load again.
		if (mFooterView.getState() == LaMaViewFooter.STATE_LOOK_MORE) {
			mFooterView.setState(LaMaViewFooter.STATE_NORMAL);
		}
		if (mListViewListener != null) {
			mListViewListener.onRefresh();
		}
	}

	private void startLoadMore() {
		mPullLoading = true;
		mFooterView.setState(LaMaViewFooter.STATE_LOADING);
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true without calling super swallows the whole event stream, so neither the
		// rows nor the list's own scrolling see it.
		if (!mCanTouch) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mLastY == -1) {
			mLastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Raw screen coordinates are used, so the header's growth and the list's movement do
			// not shift the measured distance.
			float deltaY = ev.getRawY() - mLastY;
			mLastY = ev.getRawY();
			// This branch runs while the first row is visible and the header is already open or
			// the finger moves down, so an open header also shrinks on upward moves. Example: a
			// finger moving 90px down grows it by 90/1.8 = 50px.
			if (getFirstVisiblePosition() == 0 && mEnablePullRefresh && !mPullRefreshing
					&& (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
				setHeaderVisibleHeight(getHeaderVisibleHeight() + (int) (deltaY / OFFSET_RADIO));
				setHeaderHint();
				// setSelection(0) pins the list to its first row while the header is resized.
				setSelection(0);
			} else if (getLastVisiblePosition() == mTotalItemCount - 1 && canPullLoad()
					&& (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
				// Moving up (negative deltaY) grows the margin. Example: at margin 90, a 27px
				// upward move gives 90 - (-15) = 105, which with a 100px mPullLoadDelta switches
				// the footer to READY.
				int margin = Math.max(0, mFooterView.getBottomMargin() - (int) (deltaY / OFFSET_RADIO));
				mFooterView.setBottomMargin(margin);
				mFooterView.setState(margin > mPullLoadDelta ? LaMaViewFooter.STATE_READY
						: LaMaViewFooter.STATE_NORMAL);
			}
			break;
		// Every non-move action, including up and cancel, ends the pull; the sizes are read to
		// make the decision before they are reset.
		default:
			mLastY = -1;
			if (getHeaderVisibleHeight() > 0) {
				if (mEnablePullRefresh && !mPullRefreshing && getHeaderVisibleHeight() > mHeaderHeight) {
					startRefresh();
				}
				// A refresh keeps the whole header in view; otherwise it goes.
				setHeaderVisibleHeight(mPullRefreshing ? mHeaderHeight : 0);
			}
			if (mFooterView.getBottomMargin() > 0) {
				// A load only starts past mPullLoadDelta; below it, the drag has already set the
				// footer back to NORMAL, and either way the margin snaps to 0.
				if (canPullLoad() && mFooterView.getBottomMargin() > mPullLoadDelta) {
					startLoadMore();
				}
				mFooterView.setBottomMargin(0);
			}
			break;
		}
		// super runs for every event, so normal list scrolling and row clicks continue alongside
		// the pull.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (mScrollListener != null) {
			mScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// The count is stored before the listeners run, so a listener and the next touch both see
		// the new value.
		mTotalItemCount = totalItemCount;
		if (mScrollListener != null) {
			mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		if (mListViewListener != null) {
			// firstVisibleItem counts the header and search rows too.
			mListViewListener.onShowTopView(firstVisibleItem);
		}
	}
}
