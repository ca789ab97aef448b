/*
 * Recolors the tab strip whenever the current tab changes. The child at the current tab index gets
 * the title blue, and every other child gets the model blue. `refreshChildText` runs once per
 * child in either branch, and `updateArrows` runs once after the loop.
 */
package com.zentaria.ehelper.activity;

import android.view.View;
import android.widget.TabHost;

import com.zentaria.ehelper.R;

class EfoxTabChangeListener implements TabHost.OnTabChangeListener {

	final EfoxActivity activity;

	EfoxTabChangeListener(EfoxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		int count = activity.tabWidget.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = activity.tabWidget.getChildAt(i);
			if (activity.tabHost.getCurrentTab() == i) {
				child.setBackgroundColor(activity.getResources().getColor(
						R.color.tabhost_title_blue));
				activity.refreshChildText();
			} else {
				child.setBackgroundColor(activity.getResources().getColor(
						R.color.tabhost_color_modle_blue));
				activity.refreshChildText();
			}
		}
		activity.updateArrows();
	}

}
