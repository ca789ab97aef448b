/*
 * Shows StringPair items as rows, with the first value as the title and the second as the content,
 * reusing convertView when one is given. setTitlehidden switches every row to content only.
 * getView reads that flag on each call, so a change shows once the list redraws, for example after
 * notifyDataSetChanged.
 */
package com.zentaria.ehelper.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.model.StringPair;

import java.util.List;

public class GroupRelatedAdapter extends BaseAdapter {

	private Context context;
	private List<StringPair> list;
	private LayoutInflater mLayoutInflater;
	
	private Bitmap default_img;
	private AQuery aq;
	private boolean titlehidden=false;
	
	public GroupRelatedAdapter(Context context, List<StringPair> list) {
		super();
		this.context = context;
		mLayoutInflater = LayoutInflater.from(this.context);
		this.list = list;
	}
	
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// A null list gives a count of zero, so the view never asks for an item and this null
		// branch only covers direct callers.
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final StringPair pair = list.get(position);
		if(null == convertView) {
			convertView = mLayoutInflater.inflate(R.layout.grouprelateditem, null);
	    }
		
		TextView grouprelated_item_title=(TextView) convertView.findViewById(R.id.grouprelated_item_title);
		// Both branches set visibility explicitly, because a recycled row may come from either
		// state.
		if(this.titlehidden){
			grouprelated_item_title.setVisibility(View.GONE);
		}else{
			grouprelated_item_title.setVisibility(View.VISIBLE);
			grouprelated_item_title.setText(pair.getFirst());
		}
		TextView grouprelated_item_content=(TextView) convertView.findViewById(R.id.grouprelated_item_content);
		grouprelated_item_content.setText(pair.getSecond());
		return convertView;
	}

	public void setTitlehidden(boolean titlehidden) {
		this.titlehidden = titlehidden;
	}
	
}
