/*
 * Shows NoticeInfo entries as rows with the push title, modify time and modifier from each notice,
 * reusing convertView when the list supplies one. getView reads the package-visible notices list
 * directly, so changes to it show after notifyDataSetChanged.
 */
package com.zentaria.ehelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.model.NoticeInfo;

import java.util.ArrayList;

public class NoticeAdapter extends BaseAdapter {
	
	private LayoutInflater mLayoutInflater;
	ArrayList<NoticeInfo> notices;
	private Context mContext;
	
	public NoticeAdapter(Context context, ArrayList<NoticeInfo> list) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(this.mContext);
		notices = list;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return notices == null ? 0 : notices.size();
	}
	@Override
	public Object getItem(int position) {
		return notices == null ? null : notices.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(null == convertView) {
			convertView = mLayoutInflater.inflate(R.layout.notice_title_adapter, null);
	    }

   	 	AQuery query = new AQuery(convertView);
   	 	query.id(R.id.notice_adapter_title).text(notices.get(position).getPushTitle());
   	 	query.id(R.id.notice_adapter_time).text(notices.get(position).getModifyDT());
   	 	query.id(R.id.notice_adapter_by).text(notices.get(position).getModifyBy());
		return convertView;
	}

	
}
