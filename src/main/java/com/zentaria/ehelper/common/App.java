/*
 * The storage paths are built once, when App is first loaded, from the external storage directory
 * at that moment. The flags are plain static fields with no locking, and a new process starts them
 * again from their initial values. isLoggedIn reads the in-memory user, while getLoginUser reads
 * saved preferences, so a device can report a last account while no one is logged in.
 */
package com.zentaria.ehelper.common;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.zentaria.ehelper.adapter.PreferenceAdapter;

/**
 * Process-wide flags, storage paths and login helpers shared by the screens, receivers and
 * services.
 */
public class App {

	/**
	 * Sign-task status codes as the sign screens send them: 1 pending, 3 refused, 5 signed.
	 */
	public enum Status {
		UNEXECUTED(1), REFUSE(3), AGREE(5);

		/**
		 * The numeric code sent for this status, for example 5 for AGREE.
		 */
		private final int index;

		Status(int index) {
			this.index = index;
		}

		/**
		 * Gives back the code from the constructor, not ordinal(): REFUSE returns 3, not 1.
		 */
		public int getIndex() {
			return index;
		}
	}

	/** Root folder of the app's files on external storage; every path below ends in a separator. */
	private static final String ROOT_PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/eHelper/";

	/** AQuery's cache folder, used when the SD card is available. */
	public static final String CACHE_PATH = ROOT_PATH + "cache/";

	/** Folder of the crash-*.log files that CrashHandler writes. */
	public static final String CRASH_LOG_PATH = ROOT_PATH + "crash/";

	/** Target folder of the HTTP test download. */
	public static String downloadPath = ROOT_PATH + "download/";

	/** Target folder of the HTTPS test download. */
	public static String storagePath = ROOT_PATH;

	/**
	 * Set by VersionCheckCallback when the server offers a new version; cleared by either button of
	 * the home screen's update dialog.
	 */
	public static boolean updatePending = false;

	/** Set by the loading screen when it opens home with an apk url; home then offers the update. */
	public static boolean hasNewVersion = false;

	/** True from process start until home has sent its first auto-login request. */
	public static boolean isFirstStart = true;

	/**
	 * True when a user is logged in in this process. BaseApplication.loginUser is then non-null
	 * with a non-empty account.
	 */
	public static boolean isLoggedIn(Context context) {
		// Both a missing user and a user whose account is null or empty count as logged out; a
		// User with an empty account returns false.
		return BaseApplication.loginUser != null
				&& !TextUtils.isEmpty(BaseApplication.loginUser.getAccount());
	}

	/**
	 * The account that last logged in on this device, the first entry of the recent accounts saved
	 * by LoginActivity; "" when none.
	 */
	public static String getLoginUser(Context context) {
		return PreferenceAdapter.loadLastAccount(context);
	}
}
