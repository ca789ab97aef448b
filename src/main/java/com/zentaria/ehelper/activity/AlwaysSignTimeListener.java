/*
 * Confirm handler for the always-sign time wheel. It stores the chosen item on the activity, shows
 * it in the spinner label, saves it for the account under the alwaySign key and moves the wheel to
 * that option.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.itss.libs.utils.DialogCallback;

class AlwaysSignTimeListener extends DialogCallback {
	final SettingSignTimeActivity activity;

	AlwaysSignTimeListener(SettingSignTimeActivity settingSignTimeActivity) {
		this.activity = settingSignTimeActivity;
	}

	@Override
	public void onConfirm() {
		activity.alwaysSignTime = activity.alwaysSignWheel.getSelectedItem();
		activity.aQuery.id(R.id.setting_alwaysign_time_search_spinner)
				.text(activity.alwaysSignTime);

		PreferenceAdapter.saveSignTime(activity.context, activity.account,
				"alwaySign", activity.alwaysSignTime);
		// The wheel goes to the first option equal to the choice. If no option matches, the wheel
		// keeps its current position.
		for (int i = 0; i < activity.options.size(); i++) {
			if (activity.alwaysSignTime.equals(activity.options.get(i))) {
				activity.alwaysSignWheel.setCurrentItem(i);
				break;
			}
		}
	}
}
