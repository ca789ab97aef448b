/*
 * Adapter over a list of proxy account names. Each row is a fresh login_list_popup view that shows
 * one name. Its text and its delete button each get a click listener bound to this adapter and to
 * the row's position.
 */
package com.zentaria.ehelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;

import java.util.List;

/**
 * Popup list of recently used proxy (agent) accounts on the proxy setting screen. Tapping a name
 * fills the agent field; the delete button drops the entry from the list.
 */
public class ProxyAdapter extends BaseAdapter {

	Context context;
	/**
	 * Kept by reference, not copied, so changes to the caller's list appear once the adapter is
	 * notified.
	 */
	List<String> list;

	public ProxyAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list shows as empty.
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
		// As in AccountListAdapter, each row is built anew so its listeners hold the current
		// position.
		View v = LayoutInflater.from(context).inflate(R.layout.login_list_popup, null);
		AQuery query = new AQuery(v);
		query.id(R.id.login_pop_textView).text(list.get(position));
		// Passing the adapter lets the listeners reach the list and the context.
		query.id(R.id.login_pop_textView).clicked(new ProxyItemClickListener(this, position));
		// The position is fixed when the row is built, which is why rows are never recycled.
		query.id(R.id.login_pop_del).clicked(new RemoveItemClickListener(this, position));
		return v;
	}
}
