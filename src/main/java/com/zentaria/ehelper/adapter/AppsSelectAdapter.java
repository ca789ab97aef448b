/*
 * Lists apps with an icon, label and check box, and can tick or clear all of them at once. Each
 * row caches its child views in a ViewHolder stored in the view's tag. Each bind attaches a fresh
 * CheckClickListener, so a click toggles the item now shown rather than the one the recycled row
 * held before.
 */
package com.zentaria.ehelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.model.AppsItemInfo;

import java.util.ArrayList;

public class AppsSelectAdapter extends BaseAdapter {
	private Context context;// 运行上下文
	private ArrayList<AppsItemInfo> list;// 数据集合

	public AppsSelectAdapter(Context con, ArrayList<AppsItemInfo> list) {
		context = con;
		this.list = list;
	}

	/**
	 * Sets every item's flag, then redraws so that each visible check box picks up the new state
	 * in getView.
	 */
	public void checkAll() {
		for (AppsItemInfo iteminfo : list) {
			iteminfo.isCheck = true;
		}
		notifyDataSetChanged();
	}

	public void noCheckAll() {
		for (AppsItemInfo iteminfo : list) {
			iteminfo.isCheck = false;
		}
		notifyDataSetChanged();
	}

	public int getCount() {
		return list != null ? list.size() : 0;
	}

	public Object getItem(int position) {
		return list != null ? list.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.more_selectapp_item, null);
			AQuery aq = new AQuery(convertView);
			holder = new ViewHolder(this);
			holder.icon = aq.id(R.id.selectapps_image).getImageView();
			holder.label = aq.id(R.id.selectapps_textview).getTextView();
			holder.checkBox = aq.id(R.id.selectapps_checkBox).getCheckBox();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		AppsItemInfo iteminfo = list.get(position);
		holder.icon.setImageDrawable(iteminfo.getIcon());
		holder.label.setText(iteminfo.getLabel());
		holder.checkBox.setChecked(iteminfo.getCheck());
		// A new listener on each bind ties the check box to this position's item.
		holder.checkBox.setOnClickListener(new CheckClickListener(this,
				iteminfo));

		return convertView;
	}
}
