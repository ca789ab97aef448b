/*
 * Every message goes through this one static call, so the log level is set in a single place;
 * nothing is filtered or buffered here.
 */
package com.zentaria.ehelper.helper;

import android.util.Log;

/**
 * The app's log: every message goes to android.util.Log at debug level under the caller's tag.
 */
public class AppLogger {

    public static void log(String tag, String message) {
        // A null message (e.g. an exception without one) is logged as "null" rather than thrown on.
        Log.d(tag, String.valueOf(message));
    }
}
