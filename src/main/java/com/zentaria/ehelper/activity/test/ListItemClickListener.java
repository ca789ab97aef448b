/*
 * Handles a tap on a row of the list dialog by toasting the row id reported by the adapter, using
 * the activity context reached through its listener.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class ListItemClickListener implements AdapterView.OnItemClickListener{
	final ListDialogClickListener listener;

	ListItemClickListener(ListDialogClickListener listener){
		this.listener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Toast.makeText(listener.activity.context, id+"", Toast.LENGTH_SHORT).show();
	}
}
