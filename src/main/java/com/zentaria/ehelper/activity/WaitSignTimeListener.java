/*
 * Confirm handler for the wait-sign time wheel. It stores the chosen item, shows it in the spinner
 * label and saves it for the account under the waitSign key. Unlike the always-sign and
 * refuse-sign listeners, it does not move the wheel afterwards.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.itss.libs.utils.DialogCallback;

class WaitSignTimeListener extends DialogCallback {
	final SettingSignTimeActivity activity;

	WaitSignTimeListener(SettingSignTimeActivity settingSignTimeActivity) {
		activity = settingSignTimeActivity;
	}

	@Override
	public void onConfirm() {
		activity.waitSignTime = activity.waitSignWheel.getSelectedItem();
		activity.aQuery.id(R.id.setting_waitsign_time_search_spinner)
				.text(activity.waitSignTime);

		PreferenceAdapter.saveSignTime(activity.context, activity.account,
				"waitSign", activity.waitSignTime);
	}
}
