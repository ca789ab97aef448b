/*
 * Turns push messaging on or off from a switch. The choice is saved and the toggle synced, then
 * the sound, shock and flash rows are shown or hidden. Finally MsgPushService is started with a
 * bind or an unbind action. When binding, the logged-in account is saved before the service
 * starts.
 */
package com.zentaria.ehelper.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.service.MsgPushService;

class PushSwitchListener implements OnCheckedChangeListener {
	final SettingPushActivity activity;

	PushSwitchListener(SettingPushActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		activity.LogMessage("onCheckedChanged-->" + String.valueOf(isChecked));

		PreferenceAdapter.saveIsPushMsg(activity.context, isChecked);
		activity.pushToggle.setChecked(isChecked);
		if (isChecked) {

			activity.aQuery.id(R.id.setting_pushsound_ll).visibility(
					View.VISIBLE);
			activity.aQuery.id(R.id.setting_pushshock_ll).visibility(
					View.VISIBLE);
			activity.aQuery
					.id(R.id.setting_pushflash_ll).visibility(View.VISIBLE);

			Intent intent = new Intent(activity.context, MsgPushService.class);
			// The bind action is set on the intent the service receives. BaseApplication.loginUser
			// must be non-null here, since getAccount is called on it before startService.
			intent.setAction("bind_user_device");
			// 在绑定时记录当前用户名
			PreferenceAdapter.savePushBindUser(activity.context,
					BaseApplication.loginUser.getAccount());

			activity.context.startService(intent);
		}
		else {

			// GONE, unlike INVISIBLE, also frees the space the three rows took while push is off.
			activity.aQuery.id(R.id.setting_pushsound_ll).visibility(
					View.GONE);
			activity.aQuery.id(R.id.setting_pushshock_ll).visibility(
					View.GONE);
			activity.aQuery
					.id(R.id.setting_pushflash_ll).visibility(View.GONE);
			Intent intent = new Intent(activity.context, MsgPushService.class);
			intent.setAction("unbind_user_device");
			activity.context.startService(intent);
		}

	}
}
