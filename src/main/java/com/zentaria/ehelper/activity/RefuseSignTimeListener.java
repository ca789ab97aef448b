/*
 * Confirm handler for the refuse-sign time wheel. It stores the chosen item on the activity, shows
 * it in the spinner label, saves it for the account under the refuseSign key and moves the wheel
 * to that option.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.itss.libs.utils.DialogCallback;

class RefuseSignTimeListener extends DialogCallback {
	final SettingSignTimeActivity activity;

	RefuseSignTimeListener(SettingSignTimeActivity settingSignTimeActivity) {
		activity = settingSignTimeActivity;
	}

	@Override
	public void onConfirm() {
		activity.refuseSignTime = activity.refuseSignWheel.getSelectedItem();
		activity.aQuery.id(R.id.setting_refucesign_time_search_spinner)
				.text(activity.refuseSignTime);

		PreferenceAdapter.saveSignTime(activity.context, activity.account,
				"refuseSign", activity.refuseSignTime);
		// The wheel goes to the first option equal to the choice. If no option matches, the wheel
		// keeps its current position.
		for (int i = 0; i < activity.options.size(); i++) {
			if (activity.refuseSignTime.equals(activity.options.get(i))) {
				activity.refuseSignWheel.setCurrentItem(i);
				break;
			}
		}
	}
}
