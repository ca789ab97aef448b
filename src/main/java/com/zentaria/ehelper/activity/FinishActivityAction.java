package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogAction;

/**
 * Confirm action of the success dialog. It closes the overtime activity.
 */
class FinishActivityAction extends DialogAction {
	
	final ApplySubmitCallback owner;

	FinishActivityAction(ApplySubmitCallback callback) {
		this.owner = callback;
	}

	@Override
	public void onAction() {
		this.owner.activity.finish();
	}
}
