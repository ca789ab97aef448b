package com.zentaria.itss.libs.shimmer;

import android.view.View;

/**
 * Used to delay playing the animation until it has been properly set up.
 */
public interface SetupCallback {
	/**
	 * Receives the view whose setup has completed.
	 */
	void onSetupComplete(View view);
}
