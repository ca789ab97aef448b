/*
 * Animates a view's gradientX property to produce a shimmer. start() is ignored while an animator
 * is running. Otherwise it runs a ShimmerRunnable at once if the view is already shimmering, or
 * defers it through the view's setup callback. The runnable fills the animator field, and
 * ShimmerAnimatorListener clears it when the animation ends.
 */
package com.zentaria.itss.libs.shimmer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

public class ShimmerAnimator {

	Animator.AnimatorListener listener;
	long duration = 1000, startDelay = 0;
	int repeatCount = ValueAnimator.INFINITE;
	int mode = 0;
	ObjectAnimator animator;
	
	public ShimmerAnimator setRepeatCount(int count) {
		this.repeatCount = count;
		return this;
	}

	public <V extends View & Shimmerable> void start(V view) {
		if (isRunning()) {
			return;
		}
		final Runnable shimmerAnimationRunnable = new ShimmerRunnable(this, view);
		if (!view.isShimmering()) {
			// This will take some time to prepare.
			view.setAnimationSetupCallback(new ShimmerSetupCallback(this, shimmerAnimationRunnable));
		} else {
			shimmerAnimationRunnable.run();
		}
	}

	public boolean isRunning() {
		return animator != null && animator.isRunning();
	}
}
