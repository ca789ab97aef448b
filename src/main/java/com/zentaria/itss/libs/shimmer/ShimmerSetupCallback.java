/*
 * Deferred start: when the view reports that its shimmer setup is complete, this runs the
 * ShimmerRunnable that ShimmerAnimator.start held back.
 */
package com.zentaria.itss.libs.shimmer;

import android.view.View;

class ShimmerSetupCallback implements SetupCallback {
	final ShimmerAnimator builder;

	private final Runnable runnable;

	ShimmerSetupCallback(ShimmerAnimator builder, Runnable runnable) {
		this.builder = builder;
		this.runnable = runnable;
	}

	public void onSetupComplete(View view) {
		this.runnable.run();
	}
}
