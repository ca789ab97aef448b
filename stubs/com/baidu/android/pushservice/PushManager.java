// Stand-in for the Baidu push SDK's PushManager (the SDK and its cloud service cannot be had).
// It registers this device locally and broadcasts the results to the app's push receiver.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;

import java.util.Random;

public class PushManager {

	/** The bind error code when no api key is given. */
	public static final int ERROR_NO_API_KEY = 10001;

	private static final String STORE = "pushservice_device";

	/**
	 * Binds this device for the app's api key (loginType is the way of signing in, by api key
	 * here) and broadcasts the result: ACTION_RECEIVE with method bind, error code 0 and the
	 * app id, the device's user and channel ids and a request id. The ids are made at the first
	 * bind and kept, as the service keeps a device's registration.
	 */
	public static void startWork(Context context, int loginType, String apiKey) {
		Intent result = result(context, FrontiaPushMessageReceiver.METHOD_BIND);
		if (apiKey == null || apiKey.trim().length() == 0) {
			result.putExtra(FrontiaPushMessageReceiver.EXTRA_ERROR_CODE, ERROR_NO_API_KEY);
		} else {
			SharedPreferences device = context.getSharedPreferences(STORE, Context.MODE_PRIVATE);
			if (!device.contains("user_id")) {
				Random random = new Random();
				// The user and channel ids are random numbers kept on the device and the app id is
				// a hash of the api key; the Baidu push SDK gets these ids from its push service.
				device.edit().putString("user_id", String.valueOf(Math.abs(random.nextLong())))
						.putString("channel_id", String.valueOf(Math.abs(random.nextLong())))
						.commit();
			}
			result.putExtra(FrontiaPushMessageReceiver.EXTRA_ERROR_CODE, 0)
					.putExtra(FrontiaPushMessageReceiver.EXTRA_APP_ID, String.valueOf(Math.abs(apiKey.trim().hashCode())))
					.putExtra(FrontiaPushMessageReceiver.EXTRA_USER_ID, device.getString("user_id", ""))
					.putExtra(FrontiaPushMessageReceiver.EXTRA_CHANNEL_ID, device.getString("channel_id", ""));
		}
		context.sendBroadcast(result);
	}

	/** Stops push work and broadcasts the unbind result (ACTION_RECEIVE, method unbind, code 0). */
	public static void stopWork(Context context) {
		context.sendBroadcast(result(context, FrontiaPushMessageReceiver.METHOD_UNBIND)
				.putExtra(FrontiaPushMessageReceiver.EXTRA_ERROR_CODE, 0));
	}

	private static Intent result(Context context, String method) {
		return new Intent(FrontiaPushMessageReceiver.ACTION_RECEIVE)
				.setPackage(context.getPackageName())
				.putExtra(FrontiaPushMessageReceiver.EXTRA_METHOD, method)
				.putExtra(FrontiaPushMessageReceiver.EXTRA_REQUEST_ID, String.valueOf(System.currentTimeMillis()));
	}
}
