/*
 * Dialog callback for the loading screen. Confirm opens the system date settings for a result, and
 * cancel closes the loading activity.
 */
package com.zentaria.ehelper.activity;

import android.content.Intent;

import com.zentaria.itss.libs.utils.DialogCallback;

class DateSettingsTask  extends DialogCallback {
	
	final LoadingActivity activity;
	
	DateSettingsTask (LoadingActivity activity)
	{
		this.activity = activity;
	}
	
	
	@Override
	public void onConfirm() {
		Intent intent = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
		// Request code 0 is the value LoadingActivity receives back when the settings screen
		// returns.
		activity.startActivityForResult(intent,0); 
	}


	@Override
	public void onCancel() {
		activity.finish();
		// The activity is finished before the base cancel handling runs.
		super.onCancel();
	}

}
