/*
 * Shows a list of account strings as popup rows, each with a text that picks the account and a
 * delete button that removes it. Each row gets its own AccountSelectListener and
 * AccountRemoveListener, bound to this adapter and the row's position. Those listeners read the
 * package-visible list and context fields directly. savaAcount writes the list back to preferences
 * after a removal.
 */
package com.zentaria.ehelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.helper.AppLogger;

import java.util.List;

public class AccountListAdapter extends BaseAdapter {
	
	private LayoutInflater mLayoutInflater;
	private AQuery query;
	
	Context context;
	List<String> list;
	public AccountListAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Appends "#@#" after every entry, so ["a","b"] becomes "a#@#b#@#" with a trailing separator,
	 * and an empty list stores an empty string.
	 */
	final void savaAcount(List<String> list){
		AppLogger.log("------", list.size()+"");
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			sb.append(list.get(i));
			sb.append("#@#");
		}
		PreferenceAdapter.saveRecentAccount(context, sb.toString());
	}
	
	@Override
	public int getCount() {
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
		// Inflates a fresh row on each call and ignores convertView, so each returned view carries
		// listeners for exactly this position.
		mLayoutInflater = LayoutInflater.from(context);
		View v = mLayoutInflater.inflate(R.layout.login_list_popup, null);
		query = new AQuery(v);
		query.id(R.id.login_pop_textView).text(list.get(position));
		query.id(R.id.login_pop_textView).clicked(new AccountSelectListener(this, position));
		query.id(R.id.login_pop_del).clicked(new AccountRemoveListener(this, position));
		return v;
	}
}
