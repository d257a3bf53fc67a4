/*
 * Backs a dropdown of suggested account strings: getView turns each entry of the public mList into
 * a padded dark-grey TextView, reusing recycled rows. The list is read on every call, so callers
 * change it and then call notifyDataSetChanged before the view asks again.
 */
package com.evronix.bbs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evronix.bbs.util.DmUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestions for an account field: the caller fills mList (the input completed with common mail
 * hosts) and calls notifyDataSetChanged; each row shows one suggestion.
 */
public class AutoTextViewAdapter extends BaseAdapter {

	/**
	 * Public and mutable; the adapter reads it directly on every call and holds no copy of its
	 * own.
	 */
	public List<String> mList;
	private Context mContext;

	public AutoTextViewAdapter(Context context) {
		mContext = context;
		mList = new ArrayList<String>();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an id names a different entry once the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast relies on recycled rows being ones this adapter made, which are always plain
		// TextViews.
		TextView textView = (TextView) convertView;
		if (textView == null) {
			textView = new TextView(mContext);
			// Styling happens only when a row is first made; reused rows keep it and only get new
			// text.
			int padding = DmUtils.setDmSize(10);
			textView.setPadding(padding, padding, padding, padding);
			textView.setTextColor(Color.DKGRAY);
			textView.setTextSize(16);
		}
		textView.setText(mList.get(position));
		return textView;
	}
}
