package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogListener;

/**
 * Closes the activity reached through ApplyResultCallback's handler field when confirmed.
 */
class FinishOnConfirmListener extends DialogListener {
	final ApplyResultCallback callback;

	FinishOnConfirmListener(ApplyResultCallback applyResultCallback) {
		this.callback = applyResultCallback;
	}

	@Override
	public void onConfirm() {
		callback.handler.activity.finish();
	}
}
