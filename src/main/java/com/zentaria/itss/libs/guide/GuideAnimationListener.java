/*
 * Finishes a guide dismissal when its fade-and-shrink animation ends: the overlay is hidden, the
 * guide is recorded as shown through markGuideShown, and the overlay is then detached from the
 * window's decor view.
 */
package com.zentaria.itss.libs.guide;

import android.view.View;
import android.view.animation.Animation;

class GuideAnimationListener implements Animation.AnimationListener {
	final GuideHelper helper;

	GuideAnimationListener(GuideHelper helper) {

		this.helper = helper;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {

		helper.contentView.clearAnimation();
		helper.contentView.setVisibility(View.GONE);
		helper.markGuideShown();
		helper.contentView.destroyDrawingCache();
		helper.decorView.removeView(helper.contentView);
	}

}
