/*
 * The rows and their text come unchanged from SignTimeAdapter; this class only adds a click
 * listener to every row it hands out.
 */
package com.zentaria.ehelper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * BG choices of the login screen's popup, in the rows of SignTimeAdapter. Tapping a row puts its
 * text into the BG field.
 */
public class BgSpinnerAdapter extends SignTimeAdapter {

	List<String> list;

	public BgSpinnerAdapter(Context context, List<String> list) {
		// The parent gets its own copy of the items, while the field keeps the caller's list.
		super(context, new ArrayList<String>(list));
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		// A new listener on every call binds the position the row shows now, even for a recycled
		// row.
		row.setOnClickListener(new LoginItemClickListener(this, position));
		return row;
	}
}
