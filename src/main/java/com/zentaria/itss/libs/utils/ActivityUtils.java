package com.zentaria.itss.libs.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Window;

/**
 * Screen helpers. The per-activity calls, made between super.onCreate and setContentView, all
 * drop the window's title bar; the screens draw their own head bars.
 */
public final class ActivityUtils {

	private ActivityUtils() {
	}

	public static void setupWindow(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public static void addActivity(Activity activity) {
		setupWindow(activity);
	}

	public static void initActivity(Activity activity) {
		setupWindow(activity);
	}

	public static void onActivityCreate(Activity activity) {
		setupWindow(activity);
	}

	public static void onActivityCreated(Activity activity) {
		setupWindow(activity);
	}

	public static void setup(Activity activity) {
		setupWindow(activity);
	}

	public static void register(Activity activity) {
		setupWindow(activity);
	}

	public static void prepare(Activity activity) {
		setupWindow(activity);
	}

	public static void init(Activity activity) {
		setupWindow(activity);
	}

	public static void applyActivityStyle(Activity activity) {
		setupWindow(activity);
	}

	public static void setFullScreen(Activity activity) {
		setupWindow(activity);
	}

	/**
	 * dp to whole pixels at the screen's density, rounded.
	 */
	public static int dip2px(Context context, float dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int getScreenWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}
}
