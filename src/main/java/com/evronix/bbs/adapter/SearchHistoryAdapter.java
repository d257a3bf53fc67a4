/*
 * Binds search-history strings to rows of the search_history_list layout, reusing each row's views
 * through a holder stored as the view tag. setListData supplies the words, and a null argument
 * becomes an empty list. setSearchCallBack supplies the receiver, and tapping a row's layout
 * passes that row's word to SearchCallBack.doSearch.
 */
package com.evronix.bbs.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
	private BaseActivity baseactivity;
	private List<String> list;
	private SearchCallBack search_callback;
	public SearchHistoryAdapter(BaseActivity baseActivity) { 
		baseactivity = baseActivity;
	}
	public void setListData(List<String> list_search_history_words) {
		list = list_search_history_words == null ? new ArrayList<String>() : list_search_history_words;
	}
	public void setSearchCallBack(SearchCallBack searchCallBack) {
		search_callback = searchCallBack;
	}
	@Override
	public int getCount() {
		// Returns 0 until setListData has been called, because list stays null before then.
		return (list == null || list.size() == 0) ? 0 : list.size();
	}
	@Override
	public String getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHoler holder;
		if (convertView == null) {
			holder = new ViewHoler();
			convertView = View.inflate(baseactivity, R.layout.search_history_list, null);
			holder.layout_view = ((RelativeLayout) convertView.findViewById(R.id.layout_view));
			holder.textview_title = ((TextView) convertView.findViewById(R.id.txt_search_history_name));
			holder.img_delete_search_history = ((ImageView) convertView.findViewById(R.id.img_delete_search_history));
			convertView.setTag(holder);
		} else {
			holder = ((ViewHoler) convertView.getTag());
		}
		// Rows are recycled, so the text and the click listener are reset on every bind, and the
		// listener captures this call's position.
		holder.textview_title.setText(list.get(position));
		holder.layout_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setSearchCallBack must have been called before any tap, because search_callback
				// is null until then.
				search_callback.doSearch(list.get(position));
			}
		});
		return convertView;
	}
	public interface SearchCallBack {
		void doSearch(String text);
	}
	static class ViewHoler {
		RelativeLayout layout_view;
		TextView textview_title;
		ImageView img_delete_search_history;
	}
}
