/*
 * Binds a list of PDocument records to rows that show a checkbox, title, requestor, creation time
 * and a priority mark. Each row gets a DocumentCheckListener that writes the checkbox state back
 * onto its PDocument. getView reads that state again when a row is redrawn, so the selection lives
 * in the list itself.
 */
package com.zentaria.ehelper.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.model.PDocument;

import java.util.ArrayList;

@SuppressLint("ViewHolder")
public class CheckableDocumentAdapter extends BaseAdapter {
	protected LayoutInflater inflater;
	/**
	 * Package-private so DocumentCheckListener can update entries in place; the field holds the
	 * caller's list reference, so changes show up in the caller's list.
	 */
	ArrayList<PDocument> listpDocuments;

	private Context mContext;

	public CheckableDocumentAdapter(Context context,
			ArrayList<PDocument> listpDocuments) {
		this.mContext = context;
		this.listpDocuments = listpDocuments;
		inflater = LayoutInflater.from(this.mContext);
	}

	@Override
	public int getCount() {
		// Gives the list size, since size() is never negative; the list must be non-null.
		return listpDocuments.size() > 0 ? listpDocuments.size() : 0;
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
		// A new row is inflated on every call and convertView is not reused, so each row gets a
		// fresh listener bound to its own position.
		convertView = inflater.inflate(R.layout.gone_group_adapter, null);

		CheckBox cb_checkBox = (CheckBox) convertView
				.findViewById(R.id.esign_adapter_checkbox);
		TextView tv_name = (TextView) convertView
				.findViewById(R.id.sign_adapter_bill_name);
		TextView tv_submitPerson = (TextView) convertView
				.findViewById(R.id.sign_adapter_bill_apply_people);
		TextView tv_createTime = (TextView) convertView
				.findViewById(R.id.sign_adapter_bill_apply_time);

		TextView tv_priority = (TextView) convertView
				.findViewById(R.id.sign_adapter_bill_priority);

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

		// Restores the tick from the model, which DocumentCheckListener keeps current.
		cb_checkBox.setChecked(listpDocuments.get(position).getIschecked());
		cb_checkBox.setOnClickListener(new DocumentCheckListener(this,position));
		return convertView;

	}
	
}
