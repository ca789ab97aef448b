/*
 * Adapter over a list of strings shown as android.R.layout.simple_list_item_1 rows. Rows are
 * recycled, so only newly inflated rows set the white text colour, and every call sets the text
 * again. BgSpinnerAdapter reuses this row building and adds click handling on top.
 */
package com.zentaria.ehelper.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Sign-period choices (setting_signtime_spinner_arrays) of the sign screen's popup. Rows take no
 * clicks themselves; the list's OnItemClickListener handles the choice.
 */
public class SignTimeAdapter extends BaseAdapter {

	private Context context;
	/**
	 * May be null, which shows as an empty list.
	 */
	private ArrayList<String> items;

	public SignTimeAdapter(Context context, ArrayList<String> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast assumes convertView is a row this adapter made earlier, whose root in
		// simple_list_item_1 is a TextView.
		TextView row = (TextView) convertView;
		if (row == null) {
			// Passing the parent with false applies the list's layout parameters without attaching
			// the row; the list attaches it.
			row = (TextView) LayoutInflater.from(context).inflate(
					android.R.layout.simple_list_item_1, parent, false);
			// The popup list has a dark translucent background.
			row.setTextColor(Color.WHITE);
		}
		// Set on every call, because a recycled row still shows the text of the row it held
		// before.
		row.setText(items.get(position));
		return row;
	}
}
