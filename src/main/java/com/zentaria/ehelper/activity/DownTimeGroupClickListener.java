/*
 * Group-click listener for the down-time list that returns false, so the click is not consumed and
 * the list does its default expand or collapse.
 */
package com.zentaria.ehelper.activity;

import android.view.View;
import android.widget.ExpandableListView;

class DownTimeGroupClickListener implements ExpandableListView.OnGroupClickListener {
	
	final DownTimeActivity activity;
	
	DownTimeGroupClickListener(DownTimeActivity downTimeActivity) {
		this.activity = downTimeActivity;
	}


	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return false;
	}
}
