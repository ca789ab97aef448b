/*
 * Runs when a row's right-swipe slide animation ends, and opens an input dialog that asks for an
 * approval reason. The dialog is stored in the fragment's reasonDialog field, which is reached
 * through the swipe listener and its adapter, so the confirm callback can read the typed text from
 * it later.
 */
package com.zentaria.ehelper.fragment;

import android.view.animation.Animation;

import com.zentaria.ehelper.R;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

class AgreeAnimationListener implements Animation.AnimationListener {
	
	final SwipeTouchListener swipeListener;
	
	AgreeAnimationListener(final SwipeTouchListener swipeListener)
	{
		this.swipeListener = swipeListener;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		swipeListener.adapter.fragment.reasonDialog = AlertDialogHelper.create(swipeListener.adapter.fragment.activity,
				AlertDialogHelper.TYPE_INPUT);
		swipeListener.adapter.fragment.reasonDialog.setCallback(new AgreeReasonCallback(this));
		swipeListener.adapter.fragment.reasonDialog.setTitle(R.string.sign_reason_title_agree);
		swipeListener.adapter.fragment.reasonDialog.setMessage(R.string.sign_reason_agree);
		swipeListener.adapter.fragment.reasonDialog.show();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
