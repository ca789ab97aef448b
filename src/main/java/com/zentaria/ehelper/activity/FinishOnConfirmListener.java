package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogListener;

/**
 * Closes the activity reached through ApplyResultCallback's activity field when confirmed.
 */
class FinishOnConfirmListener extends DialogListener {
	final ApplyResultCallback outer;

	FinishOnConfirmListener(ApplyResultCallback applyResultCallback) {
		this.outer = applyResultCallback;
	}

	@Override
	public void onConfirm() {
		outer.activity.activity.finish();
	}
}
