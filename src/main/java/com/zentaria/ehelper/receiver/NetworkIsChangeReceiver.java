/*
 * On each network-change broadcast, logs whichever connectivity extras the intent carries, then
 * asks ConnectivityManager for the active network. When one exists and the saved login user is not
 * empty, it starts MsgPushService with that user under "login_user"; with no active network it
 * only logs.
 */
package com.zentaria.ehelper.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zentaria.ehelper.common.App;
import com.zentaria.ehelper.helper.AppLogger;
import com.zentaria.ehelper.service.MsgPushService;

public class NetworkIsChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AppLogger.log("NetworkIsChangeReceiver", "接收到"+intent.getAction());
		
		if(intent != null){
			AppLogger.log("NetworkIsChangeReceiver", intent.getExtras().toString());
			// The keys are the literal values of ConnectivityManager's EXTRA_ constants; each cast
			// throws ClassCastException if the extra holds another type, and a missing key yields
			// null, which the checks below skip.
			Boolean EXTRA_IS_FAILOVER=(Boolean)intent.getExtras().get("isFailover");
			String EXTRA_EXTRA_INFO=(String)intent.getExtras().get("extraInfo");
			NetworkInfo EXTRA_NETWORK_INFO=(NetworkInfo)intent.getExtras().get("networkInfo");
			Boolean EXTRA_NO_CONNECTIVITY=(Boolean)intent.getExtras().get("noConnectivity");
			NetworkInfo EXTRA_OTHER_NETWORK_INFO=(NetworkInfo)intent.getExtras().get("otherNetwork");
			String EXTRA_REASON=(String)intent.getExtras().get("reason");
			
			if(EXTRA_IS_FAILOVER!=null){
				AppLogger.log("NetworkIsChangeReceiver","EXTRA_IS_FAILOVER is "+ EXTRA_IS_FAILOVER);
			}
			
			if(EXTRA_EXTRA_INFO!=null){
				AppLogger.log("NetworkIsChangeReceiver","EXTRA_EXTRA_INFO is "+ EXTRA_EXTRA_INFO);
			}
			
			if(EXTRA_NETWORK_INFO!=null){
				AppLogger.log("NetworkIsChangeReceiver","EXTRA_NETWORK_INFO is "+ EXTRA_NETWORK_INFO);
			}
			
			if(EXTRA_NO_CONNECTIVITY!=null){
				AppLogger.log("NetworkIsChangeReceiver","EXTRA_NO_CONNECTIVITY is "+ EXTRA_NO_CONNECTIVITY);
			}
			
			if(EXTRA_OTHER_NETWORK_INFO!=null){
				AppLogger.log("NetworkIsChangeReceiver","EXTRA_OTHER_NETWORK_INFO is "+ EXTRA_OTHER_NETWORK_INFO);
			}
			
			if(EXTRA_REASON!=null){
				AppLogger.log("NetworkIsChangeReceiver","EXTRA_REASON is "+ EXTRA_REASON);
			}
		}
			ConnectivityManager connectivityManager = (ConnectivityManager) context
			.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Null means there is no active default network; any non-null network, whatever its
			// type, takes the branch that starts the service.
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo(); 
			if(networkInfo != null){
				AppLogger.log("NetworkIsChangeReceiver", "有网络连接"+networkInfo.getTypeName());
				String user_id = App.getLoginUser(context);
				// Only an empty user id skips the start; startService on a running service
				// delivers another start command rather than creating a second instance.
				if(!"".equals(user_id)){
					context.startService(new Intent(context,MsgPushService.class).putExtra("login_user", user_id));
				}
			}else {
				AppLogger.log("NetworkIsChangeReceiver", "无网络连接");
			}
	}

}
