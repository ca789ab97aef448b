/*
 * Binds the pending documents to a ListView, with one freshly inflated row per PDocument showing
 * its title, requester, creation time and an urgency marker. Each row gets a CheckBoxClickListener
 * that writes the checkbox state back into the row's document. It also gets a SwipeTouchListener
 * that turns swipes into approve or refuse actions and taps into opening the detail screen. The
 * list is the fragment's own documents instance, so removals made there appear after the adapter
 * is notified.
 */
package com.zentaria.ehelper.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.model.PDocument;

import java.util.ArrayList;

//ListView适配器
class DocumentAdapter extends BaseAdapter {

	protected LayoutInflater inflater;
	ArrayList<PDocument> listpDocuments;
	final UnSignFragment fragment;

	public DocumentAdapter(final UnSignFragment fragment, ArrayList listpDocuments) {
		this.fragment = fragment;
		this.listpDocuments = listpDocuments;
		inflater = LayoutInflater.from(fragment.activity);
	}

	@Override
	public int getCount() {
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
		// 加载布局为一个视图
		View view = inflater.inflate(R.layout.gone_group_adapter, null);
		// 初始化布局中的视图
		CheckBox mCheckBox = (CheckBox) view.findViewById(R.id.esign_adapter_checkbox);
		TextView mBilName = (TextView) view.findViewById(R.id.sign_adapter_bill_name);
		TextView mBilApplyPeople = (TextView) view.findViewById(R.id.sign_adapter_bill_apply_people);
		TextView mBilApplyTime = (TextView) view.findViewById(R.id.sign_adapter_bill_apply_time);
		TextView priority = (TextView) view.findViewById(R.id.sign_adapter_bill_priority);
		mBilName.setText(listpDocuments.get(position).p_title);
		mBilApplyPeople.setText(listpDocuments.get(position).p_requestor);
		mBilApplyTime.setText(listpDocuments.get(position).p_createTime);
		// Only the exact literal "一般" blanks the marker; any other priority value, including an
		// empty one, shows "急".
		if (listpDocuments.get(position).p_priority.equals("一般")) {
			priority.setText("");
		} else {
			priority.setText("急");
		}

		// The checkbox state is read from the document, so a re-created row keeps what the user
		// ticked.
		mCheckBox.setChecked(listpDocuments.get(position).getIschecked());
		mCheckBox.setOnClickListener(new CheckBoxClickListener(this, position));
		view.setOnTouchListener(new SwipeTouchListener(this, position));
		return view;
	}
}
