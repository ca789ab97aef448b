package com.zentaria.ehelper.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * BG choices of the login screen's popup. Tapping a row puts its text into the BG field.
 */
public class BgSpinnerAdapter extends BaseAdapter {

	private Context context;
	List<String> list;

	public BgSpinnerAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) LayoutInflater.from(context).inflate(
				android.R.layout.simple_list_item_1, parent, false);
		// The popup list has a dark translucent background.
		row.setTextColor(Color.WHITE);
		row.setText(list.get(position));
		row.setOnClickListener(new LoginItemClickListener(this, position));
		return row;
	}
}
