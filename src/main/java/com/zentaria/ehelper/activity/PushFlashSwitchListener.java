/*
 * Saves the push flash setting each time the switch flips. It then sets the activity's flashToggle
 * to the same state so the two stay in step.
 */
package com.zentaria.ehelper.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.zentaria.ehelper.adapter.PreferenceAdapter;

class PushFlashSwitchListener implements OnCheckedChangeListener {
	final SettingPushActivity activity;

	PushFlashSwitchListener(SettingPushActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		PreferenceAdapter.saveIsPushFlash(activity.context, isChecked);
		activity.flashToggle.setChecked(isChecked);
	}
}
