package com.zentaria.ehelper.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentaria.ehelper.common.App;
import com.zentaria.ehelper.helper.AppLogger;
import com.zentaria.ehelper.service.MsgPushService;

public class StartBootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AppLogger.log("StartBootReceiver", "接收到"+intent.getAction());
		// The push service is started on this broadcast only when a login user is stored, and the
		// id is passed as login_user.
		String user_id = App.getLoginUser(context);
		if(!"".equals(user_id)){
			 context.startService(new Intent(context,MsgPushService.class).putExtra("login_user", user_id));
		}
	}

}
