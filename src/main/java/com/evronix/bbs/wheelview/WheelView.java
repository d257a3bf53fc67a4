/*
 * Touch and fling both move the items through doScroll, which adds to offset and swaps currentItem
 * each time a whole item height has passed. A drag changes offset directly. On release, a Scroller
 * fling is started and the scrollStep runnable polls it every FRAME_DELAY ms, passing each change
 * in position to doScroll. When the fling ends between items, settle starts a short scroll to the
 * nearest one and runs the same runnable again. finishScrolling then clears offset and tells the
 * listeners. The scrolling and settling flags carry this sequence across the posted steps.
 */
package com.evronix.bbs.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.evronix.bbs.util.DensityUtil;
import com.evronix.bbs.widget.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: shows the items of its WheelAdapter in a column, the current one in the middle
 * band. Dragged or flung, it turns and then settles on the item nearest the middle, telling its
 * scrolling listeners when it starts and when it has settled.
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;
	private static final int ITEM_HEIGHT_DP = 36;
	private static final int TEXT_SIZE_SP = 18;
	// Time between two steps of a fling or of the settling, in ms.
	private static final int FRAME_DELAY = 10;
	private static final int SETTLE_DURATION = 200;

	private WheelAdapter adapter;
	private int currentItem = 0;
	// How far the items are moved from their rest position, in px; positive shows earlier items.
	private int offset = 0;
	private int itemHeight;

	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint bandPaint = new Paint();

	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private float lastTouchY;
	/**
	 * The Scroller reports positions counted from 0. Keeping the last one read lets each step pass
	 * only the change to doScroll.
	 */
	private int lastScrollerY;
	/**
	 * scrolling is true from touch-down until finishScrolling. That makes onScrollingStarted and
	 * onScrollingFinished come once each, in pairs.
	 */
	private boolean scrolling = false;
	/**
	 * settling is true once settle has begun. scrollStep then finishes instead of settling a
	 * second time.
	 */
	private boolean settling = false;
	private List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		itemHeight = DensityUtil.dip2px(context, ITEM_HEIGHT_DP);
		textPaint.setTextSize(TEXT_SIZE_SP * getResources().getDisplayMetrics().scaledDensity);
		textPaint.setTextAlign(Paint.Align.CENTER);
		bandPaint.setColor(Color.parseColor("#f5f5f5"));
		scroller = new Scroller(context);
	}

	/** Sets the items; the current item is kept within the new count. */
	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		int count = getItemsCount();
		// An empty adapter puts the current item at 0.
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		offset = 0;
		requestLayout();
		invalidate();
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		// The index is clamped to the range: 15 with 12 items gives 11, and -1 gives 0. With no
		// items the call is ignored.
		currentItem = Math.max(0, Math.min(index, count - 1));
		offset = 0;
		invalidate();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getSuggestedMinimumWidth();
		if (adapter != null && adapter.getMaximumLength() > 0) {
			// The width is that of the digit "0" times the item's digit count plus two. For years
			// that is 6 digit widths.
			width = Math.max(width, (int) (textPaint.measureText("0") * (adapter.getMaximumLength() + 2)));
		}
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centerY = getHeight() / 2;
		canvas.drawRect(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2, bandPaint);
		int count = getItemsCount();
		// half is 3, one more than the 2 items shown on each side. That draws the item about to
		// slide in while offset is non-zero.
		int half = VISIBLE_ITEMS / 2 + 1;
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// ascent is negative, so adding this baseline to y puts the text's vertical centre on y.
		float baseline = -(fm.ascent + fm.descent) / 2;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			if (i < 0 || i >= count) {
				continue;
			}
			String text = adapter.getItem(i);
			if (text == null) {
				continue;
			}
			// Example: with itemHeight 100 and offset 30, the item after the current one is drawn
			// 130 px below the centre.
			int y = centerY + (i - currentItem) * itemHeight + offset;
			textPaint.setColor(i == currentItem ? Color.BLACK : Color.GRAY);
			canvas.drawText(text, getWidth() / 2f, y + baseline, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getItemsCount() == 0) {
			return true;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// This keeps a scrolling parent from taking over the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			// A touch during a fling or settle stops it at once, pending step included.
			scroller.forceFinished(true);
			removeCallbacks(scrollStep);
			lastTouchY = event.getY();
			startScrolling();
			break;
		case MotionEvent.ACTION_MOVE:
			// The move is cut to whole pixels, and lastTouchY advances by that amount only, so the
			// fraction carries into the next move.
			int delta = (int) (event.getY() - lastTouchY);
			if (delta != 0) {
				lastTouchY += delta;
				doScroll(delta);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The velocity is in pixels per second.
			velocityTracker.computeCurrentVelocity(1000);
			int velocity = (int) velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			settling = false;
			lastScrollerY = 0;
			// The fling starts at 0 with bounds far out of reach, so doScroll does all the
			// clamping. A zero velocity finishes at once, and the first step then settles.
			scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
			post(scrollStep);
			break;
		}
		return true;
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	/** Moves the items by delta px, changing the current item each time one passes the middle. */
	private void doScroll(int delta) {
		int count = getItemsCount();
		offset += delta;
		// Integer division rounds toward zero. Example: itemHeight 100 and offset 250 give moved
		// 2, the item two earlier, and offset 50. offset stays within one item height either way.
		int moved = offset / itemHeight;
		int item = currentItem - moved;
		if (item < 0) {
			item = 0;
		} else if (item > count - 1) {
			item = count - 1;
		}
		// When the item is clamped at an end, offset loses only the items actually passed, and the
		// hard stop below clears the rest.
		offset -= (currentItem - item) * itemHeight;
		currentItem = item;
		// The wheel stops hard at its first and last items.
		if ((currentItem == 0 && offset > 0) || (currentItem == count - 1 && offset < 0)) {
			offset = 0;
		}
		invalidate();
	}

	/** One step of the fling or of the settling, repeated until the wheel rests on an item. */
	private final Runnable scrollStep = new Runnable() {

		@Override
		public void run() {
			// computeScrollOffset moves the Scroller on to the current time and returns false once
			// it is done.
			boolean more = scroller.computeScrollOffset();
			int y = scroller.getCurrY();
			if (y != lastScrollerY) {
				doScroll(y - lastScrollerY);
				lastScrollerY = y;
			}
			if (more && !scroller.isFinished()) {
				postDelayed(this, FRAME_DELAY);
			} else if (!settling && offset != 0) {
				settle();
			} else {
				finishScrolling();
			}
		}
	};

	/** Moves the items the rest of the way to the nearest item. */
	private void settle() {
		settling = true;
		int distance = -offset;
		// Past half an item the wheel moves on to the next item. Example: itemHeight 100 and
		// offset 70 give distance 30, which makes doScroll reach 100 and step one item. Offset 30
		// gives -30, back to the same item.
		if (offset > itemHeight / 2) {
			distance = itemHeight - offset;
		} else if (offset < -itemHeight / 2) {
			distance = -itemHeight - offset;
		}
		// startScroll starts at 0 as well, so the last position read must be reset to match.
		lastScrollerY = 0;
		scroller.startScroll(0, 0, 0, distance, SETTLE_DURATION);
		postDelayed(scrollStep, FRAME_DELAY);
	}

	private void finishScrolling() {
		settling = false;
		// Rounding in the Scroller can leave a pixel or two, so offset is forced to rest exactly
		// on the item.
		offset = 0;
		invalidate();
		if (scrolling) {
			scrolling = false;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// A step still pending after detach would keep posting itself, so it is removed here.
		removeCallbacks(scrollStep);
		super.onDetachedFromWindow();
	}
}
