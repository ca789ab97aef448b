/*
 * Shows the crash toast from a fresh thread that prepares and runs its own Looper, since Toast
 * needs one on its calling thread.
 */
package com.zentaria.ehelper.common;

import android.os.Looper;
import android.widget.Toast;

import com.zentaria.ehelper.R;

class CrashToastThread extends Thread {

	final CrashHandler crashHandler;

	CrashToastThread(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(crashHandler.context, R.string.application_crash_msg,
				Toast.LENGTH_LONG).show();
		Looper.loop();
	}
}
