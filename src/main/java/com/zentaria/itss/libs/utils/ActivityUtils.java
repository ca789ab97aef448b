/*
 * Static helpers for an activity's window and for screen pixel sizes.
 */
package com.zentaria.itss.libs.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

/**
 * Screen helpers. setupWindow, called between super.onCreate and setContentView, drops the
 * window's title bar; the screens draw their own head bars.
 */
public final class ActivityUtils {

	private ActivityUtils() {
	}

	public static void setupWindow(Activity activity) {
		// Android accepts window features only before the content is set, which is why the call
		// order matters.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * dp to whole pixels at the screen's density, rounded.
	 */
	public static int dip2px(Context context, float dp) {
		// For example, 3 dp at density 1.5 is 4.5, which rounds to 5.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static int getScreenWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}
}
