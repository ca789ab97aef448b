/*
 * Confirm action for the sign result dialog: it returns result code 99 to the caller, with the
 * activity's signTaskIDs in the signTaskIDs extra, then finishes the activity.
 */
package com.zentaria.ehelper.activity;

import android.content.Intent;

import com.zentaria.itss.libs.utils.DialogCallback;

class SignResultReturnAction extends DialogCallback {
	
	final DetailSignResultCallback owner;

	SignResultReturnAction(DetailSignResultCallback callback) {
		this.owner = callback;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent();
		intent.putExtra("signTaskIDs", this.owner.activity.signTaskIDs);
		this.owner.activity.setResult(99, intent);
		this.owner.activity.finish();
	}
}
