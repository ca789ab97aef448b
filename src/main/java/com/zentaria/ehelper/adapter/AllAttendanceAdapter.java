/*
 * Binds AllAttendance records to list rows, one row per record, showing the attendance date with
 * its separators removed and seven counters. Each counter is painted red when nonzero and black
 * when zero. The list is held by reference and can be swapped with setmDataList. The list view
 * recycles rows, so every field is rewritten on each bind.
 */
package com.zentaria.ehelper.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.model.response.AllAttendance;

import java.util.ArrayList;

public class AllAttendanceAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater = null;
	private Context mContext;
	private ArrayList<AllAttendance> mDataList = null;

	public AllAttendanceAdapter(Context context, ArrayList<AllAttendance> list) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
		mDataList = list;
	}

	/**
	 * Swaps the backing list by reference without notifying, so the caller must call
	 * notifyDataSetChanged for visible rows to update. A null list makes getCount report zero
	 * rows.
	 */
	public void setmDataList(ArrayList<AllAttendance> mDataList) {
		this.mDataList = mDataList;
	}

	public int getCount() {
		return mDataList == null ? 0 : mDataList.size();
	}

	public Object getItem(int position) {
		return mDataList == null ? null : mDataList.get(position);
	}

	/**
	 * Row ids are just positions, so an item's id changes when items before it are added or
	 * removed.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses convertView when one is given and inflates the row layout only for a new row; AQuery
	 * then finds each child view by id.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.search_allattendance_adapter, null);
		}
		AQuery aq = new AQuery(convertView);
		AllAttendance item = mDataList.get(position);
		if (item != null) {
			String attendanceDate = item.attendanceDT;
			// Strips every '-' and '/', so "1-2/3" becomes "123"; a null date is passed to the
			// text view unchanged.
			if(attendanceDate!=null)
			     attendanceDate = attendanceDate.replace("-", "").replace("/", "");
		     aq.id(R.id.search_allattendance_adapter_date_tv).text(attendanceDate);

		     // Both branches set the colour because a recycled row may still be red from an
		     // earlier item. For example, lateTimes 2 shows "2" in red and lateTimes 0 shows "0"
		     // in black; the five counters below follow the same rule.
		     if (item.lateTimes != 0) {
				aq.id(R.id.search_allattendance_adapter_latetimes_tv)
						.text(String.valueOf(item.lateTimes)).textColor(
								Color.RED);
			} else {
				aq.id(R.id.search_allattendance_adapter_latetimes_tv)
						.text(String.valueOf(item.lateTimes)).textColor(
								Color.BLACK);
			}

			if (item.earlyTimes != 0) {
				aq.id(R.id.search_allattendance_adapter_earlytimes_tv)
						.text(String.valueOf(item.earlyTimes)).textColor(
								Color.RED);
			} else {
				aq.id(R.id.search_allattendance_adapter_earlytimes_tv)
						.text(String.valueOf(item.earlyTimes)).textColor(
								Color.BLACK);
			}

			if (item.truancyTimes != 0) {
				aq.id(R.id.search_allattendance_adapter_truancytimes_tv)
						.text(String.valueOf(item.truancyTimes)).textColor(
								Color.RED);
			} else {
				aq.id(R.id.search_allattendance_adapter_truancytimes_tv)
						.text(String.valueOf(item.truancyTimes)).textColor(
								Color.BLACK);
			}

			if (item.overlateTimes != 0) {
				aq.id(R.id.search_allattendance_adapter_overlatetimes_tv)
						.text(String.valueOf(item.overlateTimes)).textColor(
								Color.RED);
			} else {
				aq.id(R.id.search_allattendance_adapter_overlatetimes_tv)
						.text(String.valueOf(item.overlateTimes)).textColor(
								Color.BLACK);
			}

			if (item.overearlyTimes != 0) {
				aq.id(R.id.search_allattendance_adapter_overearlytimes_tv)
						.text(String.valueOf(item.overearlyTimes)).textColor(
								Color.RED);
			} else {
				aq.id(R.id.search_allattendance_adapter_overearlytimes_tv)
						.text(String.valueOf(item.overearlyTimes)).textColor(
								Color.BLACK);
			}

			if (item.overtruancyTimes != 0) {
				aq.id(R.id.search_allattendance_adapter_overtruancytimes_tv)
						.text(String.valueOf(item.overtruancyTimes)).textColor(
								Color.RED);
			} else {
				aq.id(R.id.search_allattendance_adapter_overtruancytimes_tv)
						.text(String.valueOf(item.overtruancyTimes)).textColor(
								Color.BLACK);
			}
		}
		// The workday count is shown for any non-null item, with no colour rule.
		if (item != null) {
			aq.id(R.id.search_allattendance_adapter_continuous_tv).text(
					String.valueOf(item.Continuousworkdays));
		}

		return convertView;
	}
}
