/*
 * Confirm handler for the empty-list notice. It finishes the activity held by the SignListCallback
 * it was built with.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

class SignListFinishListener extends DialogCallback {
	final SignListCallback outer;

	SignListFinishListener(SignListCallback signListCallback) {
		this.outer = signListCallback;
	}

	@Override
	public void onConfirm() {
		outer.activity.finish();
	}
}
