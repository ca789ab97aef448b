/*
 * Lists app entries with an icon, a label and an optional description, and routes row clicks to
 * the OnItemClickListener given at construction. When touchFlag is true, each row also gets an
 * AppTouchListener. A swipe on that listener ends in SwipeAnimationListener, which removes the
 * entry, calls save2SP and refreshes. The list and listener fields are package-visible so those
 * helper classes can reach them.
 */
package com.zentaria.ehelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.model.AppsItemInfo;

import java.util.ArrayList;

public class AppsAdapter extends BaseAdapter {
	private Context context;
	ArrayList<AppsItemInfo> list;
	private Boolean touchFlag = false;
	AdapterView.OnItemClickListener onItemClickListener;
	
	public AppsAdapter(Context context,
			ArrayList<AppsItemInfo> list,
			Boolean touchFlag,
			AdapterView.OnItemClickListener onItemClickListener) {
		this.context = context;
		this.list = list;
		this.touchFlag = touchFlag;
		this.onItemClickListener = onItemClickListener;
	}
	
	// Joins the package names with "#@#" and stores them
	final void save2SP(ArrayList<AppsItemInfo> list){
		// Example: packages "a", "b", "c" yield "a#@#b#@#c" with no trailing separator, and an
		// empty list saves "".
		String temp = "";
		for (int i = 0; i < list.size(); i++) {
			String packageName = list.get(i).getPackageName();
			if(i != 0)	packageName = temp + "#@#" + packageName;
			temp = packageName;
			}
		PreferenceAdapter.saveApps(context, temp);
	}
	
	@Override
	public int getCount() {
		return list != null ?list.size() :0;
	}

	@Override
	public Object getItem(int position) {
		return list != null ?list.get(position) :null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.more_apps_item, null);
		}
		AQuery query = new AQuery(convertView);
		query.id(R.id.apps_image).image(list.get(position).getIcon());
		query.id(R.id.apps_name).text(list.get(position).getLabel());
		// A null description leaves whatever text a reused convertView already held in apps_dec.
		if(list.get(position).getDec() != null)
		query.id(R.id.apps_dec).text(list.get(position).getDec());
		
		// touchFlag is a Boolean that is unboxed here, so the constructor must be given a non-null
		// value.
		if(touchFlag)
			convertView.setOnTouchListener(new AppTouchListener(this, position));
		// A new click listener replaces the one a reused view held, binding the view to its
		// current position.
		convertView.setOnClickListener(new AppClickListener(this, position));
		return convertView;
	}

}
