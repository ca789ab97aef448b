/*
 * Saves the push vibration (shock) setting each time the switch flips. It then sets the activity's
 * shockToggle to the same state so the two stay in step.
 */
package com.zentaria.ehelper.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.zentaria.ehelper.adapter.PreferenceAdapter;

class PushShockSwitchListener implements OnCheckedChangeListener {
	final SettingPushActivity activity;

	PushShockSwitchListener(SettingPushActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		PreferenceAdapter.saveIsPushShock(activity.context, isChecked);
		activity.shockToggle.setChecked(isChecked);
	}
}
