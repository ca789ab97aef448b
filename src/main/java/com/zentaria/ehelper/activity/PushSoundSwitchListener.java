/*
 * Saves the push sound setting each time the switch flips. It then sets the activity's soundToggle
 * to the same state so the two stay in step.
 */
package com.zentaria.ehelper.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.zentaria.ehelper.adapter.PreferenceAdapter;

class PushSoundSwitchListener implements OnCheckedChangeListener {
	final SettingPushActivity activity;

	PushSoundSwitchListener(SettingPushActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		PreferenceAdapter.saveIsPushSound(activity.context, isChecked);
		activity.soundToggle.setChecked(isChecked);
	}
}
