/*
 * Extends LaMaListView with three direct controls: setting the search bar's visibility, ending a
 * load without a page name, and refreshing the stored row count without waiting for a scroll.
 */
package com.evronix.bbs.widget.grid.pulllistview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pull list of the circle pages: a LaMaListView whose search bar can be shown or hidden directly
 * and whose row count can be re-read after the rows were replaced; its stopLoadMore takes no
 * page name.
 */
public class LaMaListViewNew extends LaMaListView {

	/** The same calls as LaMaListView's: refresh, load more, first visible row. */
	public interface IXListViewListener extends LaMaListView.IXListViewListener {
	}

	public LaMaListViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Sets the search bar's visibility (View.VISIBLE, View.GONE). */
	public void setSosoIshow(int visibility) {
		// Bypasses the search listener and the searcher flag; a later setSearchOnClickListener or
		// setHasSearcherFunction recomputes the visibility and overrides this.
		mSearchView.setVisibility(visibility);
	}

	/** Ends a load-more: the footer spinner stops. */
	public void stopLoadMore() {
		stopLoadMore("");
	}

	/** Re-reads the row count, headers and footer included, after the adapter's rows changed. */
	public void setmTotalItemCount() {
		// getAdapter() returns the list's wrapping adapter, so this count matches the
		// totalItemCount that onScroll stores.
		mTotalItemCount = getAdapter() == null ? 0 : getAdapter().getCount();
	}
}
