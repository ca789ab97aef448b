/*
 * Receiver for the login broadcast that adds an extra entry to the home menu when
 * BaseApplication.enabled is set, then rebinds the adapter to the updated list.
 */
package com.zentaria.ehelper.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.model.MenuItem;

class MenuRefreshReceiver extends BroadcastReceiver {
	final HomeActivity activity;
	
	MenuRefreshReceiver(HomeActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals("IIPDLOGIN_LOGIN_ACTIVITY_RECEIVER")) {
			activity.LogMessage("接收到noticeReceiver...");
			if(BaseApplication.enabled)
			{
				// Each matching broadcast appends one more item; nothing here checks whether it is
				// already in the list.
				activity.menuItems.add(new MenuItem(-1430585333,R.drawable.efox_icon,R.string.home_menu_txt_efox));
				activity.menuAdapter.setmDataList(activity.menuItems);
				// The adapter is pointed at the list again and told to redraw, so the new item
				// appears.
				activity.menuAdapter.notifyDataSetChanged();
			}
		}
	}
}
