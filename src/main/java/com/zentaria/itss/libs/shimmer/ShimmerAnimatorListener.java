/*
 * Closes a shimmer run when the animator finishes. It clears the view's shimmering flag, schedules
 * a redraw, and nulls the stored animator, so that ShimmerAnimator.isRunning turns false and
 * start() can run again.
 */
package com.zentaria.itss.libs.shimmer;

import android.animation.Animator;
import android.os.Build;
import android.view.View;

class ShimmerAnimatorListener implements Animator.AnimatorListener {

	final ShimmerRunnable runnable;
	private final View view;

	ShimmerAnimatorListener(ShimmerRunnable runnable, View view) {

		this.runnable = runnable;
		this.view = view;
	}

	public void onAnimationCancel(Animator animator) {
	}

	public void onAnimationEnd(Animator animator) {
		((Shimmerable) this.view).setShimmering(false);
		// postInvalidateOnAnimation needs API 16 (Jelly Bean), so older versions fall back to
		// postInvalidate.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			view.postInvalidate();
		} else {
			view.postInvalidateOnAnimation();
		}
		this.runnable.builder.animator = null;
	}

	public void onAnimationRepeat(Animator animator) {
	}

	public void onAnimationStart(Animator animator) {
	}
}
