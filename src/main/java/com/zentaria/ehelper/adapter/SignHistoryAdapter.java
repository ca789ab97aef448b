/*
 * Shows a list of history strings, one per row, each in a single TextView.
 */
package com.zentaria.ehelper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentaria.ehelper.R;

import java.util.ArrayList;

public class SignHistoryAdapter extends BaseAdapter {
	protected LayoutInflater inflater;
	private ArrayList<String> histories;
	private Context mContext;

	public SignHistoryAdapter(Context context,
			ArrayList<String> histories) {
		this.histories = histories;
		this.mContext = context;
		inflater = LayoutInflater.from(this.mContext);
	}

	@Override
	public int getCount() {
		int count = histories.size();
		// Gives the list size, since size() is never negative.
		return count > 0 ? count : 0;
	}

	@Override
	public Object getItem(int position) {
		return histories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when the list offers no recycled row. A reused row is rebound below, so
		// its text always matches the current position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.signhistory_adapter, null);
		}

		TextView signLog= (TextView) convertView.findViewById(R.id.signhistory_text);
		signLog.setText(histories.get(position));
		
		return convertView;

	}
	
}
