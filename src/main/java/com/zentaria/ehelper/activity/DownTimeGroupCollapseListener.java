/*
 * An expandable-list collapse listener that keeps its DownTimeActivity but does nothing when a
 * group collapses.
 */
package com.zentaria.ehelper.activity;

import android.widget.ExpandableListView;

class DownTimeGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener{
	
	final DownTimeActivity activity;
	
	DownTimeGroupCollapseListener(DownTimeActivity downTimeActivity) {
		activity = downTimeActivity;
	}

	@Override
	public void onGroupCollapse(int groupPosition) {}
}
