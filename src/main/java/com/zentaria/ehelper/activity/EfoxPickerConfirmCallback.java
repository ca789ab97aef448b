/*
 * Applies a value picked in the EfoxActivity dialog. It reloads data for that value, stores the
 * value's position in timeIndex or buildIndex, writes the value into efox_child_txt and refreshes
 * the arrows.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.R;
import com.zentaria.itss.libs.utils.DialogCallback;

/**
 * Picker dialog callback: on tab 0 the chosen item is a time, on any other tab it is a building.
 */
class EfoxPickerConfirmCallback extends DialogCallback {
	final EfoxActivity activity;

	EfoxPickerConfirmCallback(EfoxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		if (activity.tabHost.getCurrentTab() == 0) {
			activity.loadLinesByTime(activity.dialog.getSelectedValue());
			// indexOf finds the first equal entry, so with duplicate values the index and label
			// follow the first of them.
			activity.timeIndex = activity.timeList.indexOf(activity.dialog
					.getSelectedValue());
			// Only the last list entry is shown without a trailing "...".
			if (activity.timeIndex == activity.timeList.size() - 1) {
				activity.query.id(R.id.efox_child_txt).text(
						activity.timeList.get(activity.timeIndex));
			} else {
				activity.query.id(R.id.efox_child_txt)
						.text(activity.timeList.get(activity.timeIndex)
								+ "...");
			}
		} else {
			activity.loadAreasByBuild(activity.dialog.getSelectedValue());
			activity.buildIndex = activity.buildNames.indexOf(activity.dialog.getSelectedValue());
			// The same rule applies to buildings: with four names, only index 3 is shown without
			// "...".
			if (activity.buildIndex == activity.buildNames.size() - 1) {
				activity.query.id(R.id.efox_child_txt).text(
						activity.buildNames.get(activity.buildIndex));
			} else {
				activity.query.id(R.id.efox_child_txt)
						.text(activity.buildNames.get(activity.buildIndex)
								+ "...");
			}
		}

		// Runs after either branch so the arrows match the new index.
		activity.updateArrows();
	}
}
