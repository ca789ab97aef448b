/*
 * Reads this app's own version name from the package manager, with flags 0 because only the basic
 * package info is needed.
 */
package com.zentaria.itss.libs.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppVersionUtils {

	private AppVersionUtils() {
	}

	/**
	 * The installed app's versionName (as in the manifest), or "" if the package is not found.
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
