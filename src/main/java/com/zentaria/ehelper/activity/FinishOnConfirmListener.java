package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

/**
 * Closes the activity reached through ApplyResultCallback's handler field when confirmed.
 */
class FinishOnConfirmListener extends DialogCallback {
	final ApplyResultCallback callback;

	FinishOnConfirmListener(ApplyResultCallback applyResultCallback) {
		this.callback = applyResultCallback;
	}

	@Override
	public void onConfirm() {
		callback.handler.activity.finish();
	}
}
