/*
 * Binds PDocument records to read-only rows showing title, requestor, creation time and a priority
 * mark, without the checkbox or listener of the checkable variant.
 */
package com.zentaria.ehelper.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.model.PDocument;

import java.util.ArrayList;

@SuppressLint("ViewHolder")
public class UnsignDocumentAdapter extends BaseAdapter {
	protected LayoutInflater inflater;
	private ArrayList<PDocument> listpDocuments;
	private Context mContext;

	public UnsignDocumentAdapter(Context context,
			ArrayList<PDocument> listpDocuments) {
		this.mContext = context;
		this.listpDocuments = listpDocuments;
		inflater = LayoutInflater.from(this.mContext);
	}

	@Override
	public int getCount() {
		// Gives the list size, since size() is never negative; the list must be non-null.
		int count = listpDocuments.size();
		return count > 0 ? count : 0;
	}

	@Override
	public Object getItem(int position) {
		return listpDocuments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call; convertView is not reused.
		convertView = inflater.inflate(R.layout.unsign_group_adapter, null);

		TextView tv_name = (TextView) convertView
				.findViewById(R.id.unsign_adapter_bill_name);
		TextView tv_submitPerson = (TextView) convertView
				.findViewById(R.id.unsign_adapter_bill_apply_people);
		TextView tv_createTime = (TextView) convertView
				.findViewById(R.id.unsign_adapter_bill_apply_time);

		TextView tv_priority = (TextView) convertView
				.findViewById(R.id.unsign_adapter_bill_priority);

		tv_name.setText(listpDocuments.get(position).p_title);
		tv_submitPerson.setText(listpDocuments.get(position).p_requestor);
		tv_createTime.setText(listpDocuments.get(position).p_createTime);

		// Only the exact string 一般 clears the mark; any other value shows 急. p_priority must be
		// non-null or equals throws.
		if (listpDocuments.get(position).p_priority.equals("一般")) {
			tv_priority.setText("");
		} else {
			tv_priority.setText("急");
		}
		return convertView;

	}

}
