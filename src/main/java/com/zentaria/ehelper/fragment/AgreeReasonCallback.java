/*
 * Handles confirmation of the approval-reason dialog opened after a right swipe, and sends an
 * approving batch sign for the fragment's current tasks.
 */
package com.zentaria.ehelper.fragment;

import com.zentaria.ehelper.R;
import com.zentaria.itss.libs.utils.DialogCallback;

class AgreeReasonCallback extends DialogCallback {

	final AgreeAnimationListener animationListener;

	AgreeReasonCallback(final AgreeAnimationListener animationListener) {
		this.animationListener = animationListener;
	}

	@Override
	public void onConfirm() {
		String inputStr = animationListener.swipeListener.adapter.fragment.reasonDialog.getInputText();
		// An empty reason is replaced with the default approval reason string, so a blank entry
		// still sends that default text.
		if (inputStr.equals("")) {
			inputStr = animationListener.swipeListener.adapter.fragment.activity.getResources().getString(
					R.string.sign_reason_agree);
		}
		animationListener.swipeListener.adapter.fragment.sendBatchSign(true, inputStr);
		// The dialog is dismissed only after the sign request has been handed off.
		animationListener.swipeListener.adapter.fragment.reasonDialog.dismiss();
	}
}
