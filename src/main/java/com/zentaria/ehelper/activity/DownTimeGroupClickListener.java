package com.zentaria.ehelper.activity;

import android.view.View;
import android.widget.ExpandableListView;

class DownTimeGroupClickListener implements ExpandableListView.OnGroupClickListener {
	
	final DownTimeActivity activity;
	
	DownTimeGroupClickListener(DownTimeActivity paramDownTimeActivity) {
		this.activity = paramDownTimeActivity;
	}


	/**
	 * Returning false lets the list expand or collapse the group as usual.
	 */
	@Override
	public boolean onGroupClick(ExpandableListView paramExpandableListView, View paramView, int paramInt, long paramLong) {
		return false;
	}
}
