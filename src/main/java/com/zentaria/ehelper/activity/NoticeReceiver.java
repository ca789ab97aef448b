/*
 * Receiver that makes the home activity request notices again when the notice broadcast arrives;
 * other actions are ignored.
 */
package com.zentaria.ehelper.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NoticeReceiver extends BroadcastReceiver {
	final HomeActivity activity;
	
	NoticeReceiver(HomeActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals("home_receiver_notice_action_name")) {
			activity.LogMessage("接收到noticeReceiver...");
			activity.requestNotices();
		}
	}
}
