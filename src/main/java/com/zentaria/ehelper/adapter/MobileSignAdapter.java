/*
 * Builds menu rows from CommonInfo entries whose icon, title and description are resource ids,
 * plus an optional count badge. The list is held by reference and replaced through setmDataList
 * without a redraw.
 */
package com.zentaria.ehelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.model.CommonInfo;

import java.util.ArrayList;

public class MobileSignAdapter extends BaseAdapter {
	private LayoutInflater mLayoutInflater = null;
	private Context mContext;
	private ArrayList<CommonInfo> mDataList = null;

	public MobileSignAdapter(Context context, ArrayList<CommonInfo> list) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
		mDataList = list;
	}

	public void setmDataList(ArrayList<CommonInfo> mDataList) {
		this.mDataList = mDataList;
	}

	public int getCount() {
		return mDataList == null ? 0 : mDataList.size();
	}

	public Object getItem(int position) {
		return mDataList == null ? null : mDataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.mobile_sign_adapter,
					null);
		}
		AQuery aq = new AQuery(convertView);
		CommonInfo commonInfo = mDataList.get(position);
		// A non-null id becomes the row view's id; a null id leaves the row with whatever id it
		// already had.
		if (commonInfo.id != null) {
			convertView.setId(commonInfo.id);
		}
		aq.id(R.id.mobile_sign_adapter_icon_iv).image(commonInfo.icon_resId);
		aq.id(R.id.mobile_sign_adapter_title_tv).text(commonInfo.title_resId);
		aq.id(R.id.mobile_sign_adapter_desc_tv).text(commonInfo.desc_resId);
		// A null count hides the badge, while any value, including 0, shows it as text. Both
		// branches set visibility because a recycled row may hold the other state.
		if (commonInfo.count == null) {
			aq.id(R.id.mobile_sign_adapter_count_tv).visibility(View.GONE);
		} else {
			aq.id(R.id.mobile_sign_adapter_count_tv).visibility(View.VISIBLE)
					.text(String.valueOf(commonInfo.count));
		}
		return convertView;
	}
}
