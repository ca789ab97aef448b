/*
 * Builds the slide menu rows from MenuItem entries, each with an icon and a text resource. Clicks
 * go to a MenuItemClickListener, which asks the hosting HomeActivity to open the item's view.
 * setmDataList swaps the data without notifying, so callers must call notifyDataSetChanged
 * themselves.
 */
package com.zentaria.ehelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.model.MenuItem;

import java.util.ArrayList;

/**
 * 菜单适配器
 * 
 */

public class MenuAdapter extends BaseAdapter {

	Context mContext;

	private LayoutInflater mLayoutInflater;
	private ArrayList<MenuItem> mDataList;

	public MenuAdapter(Context context, ArrayList<MenuItem> dataList) {
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
		mDataList = dataList;
	}

	@Override
	public int getCount() {
		return mDataList == null ? 0 : mDataList.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataList == null ? null : mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each row is given a tenth of the parent's current height, so an 800px parent gives 80px
		// rows. Before the parent is laid out, getHeight returns 0 and rows get a height of 0.
		int parentHeight = parent.getHeight();

		if (null == convertView) {
			convertView = mLayoutInflater.inflate(R.layout.menu_slide_adapter,
					null);
		}

		convertView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, parentHeight / 10));

		AQuery query = new AQuery(convertView);
		MenuItem item = mDataList.get(position);

		query.id(R.id.menu_slide_adapter_icon).image(item.icon_resId);
		query.id(R.id.menu_slide_adapter_text).text(item.text_resId);
		// The listener holds the MenuItem itself rather than a position, so the click opens the
		// item that was bound here.
		query.id(R.id.menu_slide_adapter_ll).clicked(
				new MenuItemClickListener(this, item));

		return convertView;
	}

	public void setmDataList(ArrayList<MenuItem> mDataList) {
		this.mDataList = mDataList;
	}

}
