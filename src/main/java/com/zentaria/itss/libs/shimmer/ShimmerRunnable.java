/*
 * Builds and starts the gradientX ObjectAnimator for one shimmer run. It takes the repeat count,
 * duration and start delay from its ShimmerAnimator and stores the animator back there. The view
 * is marked shimmering first; ShimmerAnimatorListener undoes that when the animation ends.
 */
package com.zentaria.itss.libs.shimmer;

import android.animation.ObjectAnimator;
import android.view.View;

class ShimmerRunnable implements Runnable {
	final ShimmerAnimator builder;
	private final View view;
	

	ShimmerRunnable(ShimmerAnimator builder, View view) {
		this.builder = builder;
		this.view = view;
	}

	public void run() {
		((Shimmerable) this.view).setShimmering(true);
		// mode 1 runs the gradient from width back to 0
		float start = 0;
		float end = view.getWidth();
		if (builder.mode == 1) {
			end = 0;
			start = view.getWidth();
		}
		builder.animator = ObjectAnimator.ofFloat(this.view, "gradientX", start, end);
		builder.animator.setRepeatCount(builder.repeatCount);
		builder.animator.setDuration(builder.duration);
		builder.animator.setStartDelay(builder.startDelay);
		builder.animator.addListener(new ShimmerAnimatorListener(this, this.view));
		// The caller's optional listener is added after the internal one, so it receives each
		// event second.
		if (builder.listener != null) {
			builder.animator.addListener(builder.listener);
		}
		builder.animator.start();
	}
}
