/*
 * Handles confirmation of the refusal-reason dialog opened after a left swipe, and sends a
 * refusing batch sign for the fragment's current tasks.
 */
package com.zentaria.ehelper.fragment;

import com.zentaria.ehelper.R;
import com.zentaria.itss.libs.utils.DialogCallback;

class RefuseReasonCallback extends DialogCallback {

	final RefuseAnimationListener animationListener;

	RefuseReasonCallback(final RefuseAnimationListener animationListener) {
		this.animationListener = animationListener;
	}

	@Override
	public void onConfirm() {
		String inputStr = animationListener.swipeListener.adapter.fragment.reasonDialog.getInputText();
		// An empty reason is replaced with the default refusal reason string, so a blank entry
		// still sends that default text.
		if (inputStr.equals("")) {
			inputStr = animationListener.swipeListener.adapter.fragment.activity.getResources().getString(
					R.string.sign_reason_refuse);
		}
		animationListener.swipeListener.adapter.fragment.sendBatchSign(false, inputStr);
		// The dialog is dismissed only after the sign request has been handed off.
		animationListener.swipeListener.adapter.fragment.reasonDialog.dismiss();
	}
}
