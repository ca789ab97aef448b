/*
 * Receiver for the login broadcast on the home screen. It refreshes the unsigned count shown on
 * the home item and the sign list, then unregisters the receiver held in activity.loginReceiver.
 */
package com.zentaria.ehelper.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.PreferenceAdapter;

class SignReceiver extends BroadcastReceiver {
	final HomeActivity activity;
	
	SignReceiver(HomeActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals("LOGIN_ACTIVITY_RECEIVER")) {
			activity.LogMessage("----------BroadcastReceiver-----------------");
			int unsign_count =PreferenceAdapter.loadUnsignCount(context);
			// Appending "" makes the count text, so it isn't read as a string resource id.
			activity.homeQuery.id(R.id.home_item_sign_count_tv).text(unsign_count+"");
			SignActivity.refreshList();
			// Unregistering a receiver that isn't registered throws IllegalArgumentException.
			activity.unregisterReceiver(activity.loginReceiver);
		}
	}
}
