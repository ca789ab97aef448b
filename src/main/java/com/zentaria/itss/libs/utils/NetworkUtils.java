/*
 * Asks ConnectivityManager which kind of network the device is connected through.
 */
package com.zentaria.itss.libs.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

	private NetworkUtils() {
	}

	/**
	 * The type of the connected network (ConnectivityManager.TYPE_MOBILE, TYPE_WIFI, ...), or -1
	 * when there is no connection.
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A network that is still connecting counts as none, the same as no active network at all.
		if (info == null || !info.isConnected()) {
			return -1;
		}
		return info.getType();
	}
}
