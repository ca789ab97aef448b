/*
 * Dialog confirm action that finishes the overtime activity reached through its owning
 * ApplySubmitCallback.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

class FinishActivityAction extends DialogCallback {
	
	final ApplySubmitCallback owner;

	FinishActivityAction(ApplySubmitCallback callback) {
		this.owner = callback;
	}

	@Override
	public void onConfirm() {
		this.owner.activity.finish();
	}
}
