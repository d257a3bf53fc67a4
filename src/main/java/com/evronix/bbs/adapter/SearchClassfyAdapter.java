/*
 * Shows a list of SearchClassType entries, one text row per entry holding its name, taken from the
 * list the owner passes in with setAdatperData.
 */
package com.evronix.bbs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evronix.bbs.R;
import com.evronix.bbs.model.SearchClassType;

import java.util.List;

public class SearchClassfyAdapter extends BaseAdapter {
	Context context;
	List<SearchClassType> listedit;
	
	public SearchClassfyAdapter(Context context) {
		this.context=context;
	}
	
	public void setAdatperData(List<SearchClassType> list) {
		listedit=list;
	}
	
	@Override
	public int getCount() {
		// A list that was never set counts as empty.
		return listedit!=null?listedit.size():0;
	}

	@Override
	public SearchClassType getItem(int position) {
		return listedit.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates a fresh row on every call instead of reusing convertView, so no holder is kept
		// and each row is built from scratch.
		View view=LayoutInflater.from(context).inflate(R.layout.search_classfy_listitem, null);
		
		TextView tex=(TextView) view.findViewById(R.id.textview);
		tex.setText(listedit.get(position).getName());
		
		return view;
	}

}
