/*
 * An expandable-list expand listener that keeps its DownTimeActivity but does nothing when a group
 * expands.
 */
package com.zentaria.ehelper.activity;

import android.widget.ExpandableListView;

class DownTimeGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final DownTimeActivity activity;

	DownTimeGroupExpandListener(DownTimeActivity downTimeActivity) {
		this.activity = downTimeActivity;

	}

	@Override
	public void onGroupExpand(int groupPosition) {
	}
}
