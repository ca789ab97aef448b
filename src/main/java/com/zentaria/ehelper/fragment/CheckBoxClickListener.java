/*
 * Keeps a row's checked flag in the adapter's document list in step with the row's checkbox
 * whenever the checkbox is tapped.
 */
package com.zentaria.ehelper.fragment;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener implements View.OnClickListener {
	/**
	 * Index into listpDocuments, fixed when the row view was built.
	 */
	private int position;
	
	final DocumentAdapter adapter;

	public CheckBoxClickListener(final DocumentAdapter adapter, int pos) {
		this.adapter = adapter;
		position = pos;
	}

	@Override
	public void onClick(View view) {
		boolean isCheck = ((CheckBox) view).isChecked();
		if (isCheck) {
			adapter.listpDocuments.get(position).setIschecked(true);
		} else {
			adapter.listpDocuments.get(position).setIschecked(false);
		}
	}
}
