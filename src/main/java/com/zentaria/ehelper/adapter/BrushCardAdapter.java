/*
 * List adapter that fills search_brushcard_adapter rows from BrushCard items, writing Checkintime,
 * terminalid and cardtype into three text views. The list may start null, in which case the
 * adapter shows no rows, and it can be replaced later through setmDataList.
 */
package com.zentaria.ehelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.model.response.BrushCard;

import java.util.ArrayList;

/**
 * Rows of time-clock (brush card) records: check-in time, terminal and card type.
 */
public class BrushCardAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;
	/**
	 * Held by reference, not copied; it may be null.
	 */
	private ArrayList<BrushCard> mDataList;

	public BrushCardAdapter(Context context, ArrayList<BrushCard> list) {
		mLayoutInflater = LayoutInflater.from(context);
		mDataList = list;
	}

	/**
	 * Swaps the list reference only. The caller must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setmDataList(ArrayList<BrushCard> mDataList) {
		this.mDataList = mDataList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView never asks getView for a row.
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null instead of throwing when no list is set; a position past the end still
		// throws.
		return mDataList == null ? null : mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflates only when there is no recycled row. With no parent passed, the layout
			// parameters of the XML root are dropped.
			convertView = mLayoutInflater.inflate(R.layout.search_brushcard_adapter, null);
		}
		// A recycled row gets all three fields overwritten, so no text from an earlier item stays
		// behind.
		AQuery aq = new AQuery(convertView);
		// The list cannot be null here, because getCount is 0 in that case and the ListView asks
		// for no row.
		BrushCard item = mDataList.get(position);
		aq.id(R.id.search_brushcard_adapter_time_tv).text(item.Checkintime);
		aq.id(R.id.search_brushcard_adapter_terminal_tv).text(item.terminalid);
		aq.id(R.id.search_brushcard_adapter_type_tv).text(item.cardtype);
		return convertView;
	}
}
