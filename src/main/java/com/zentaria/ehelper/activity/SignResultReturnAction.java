package com.zentaria.ehelper.activity;

import android.content.Intent;

import com.zentaria.itss.libs.utils.DialogAction;

class SignResultReturnAction extends DialogAction {
	
	final DetailSignResultCallback owner;

	SignResultReturnAction(DetailSignResultCallback paramDetailActivity) {
		this.owner = paramDetailActivity;
	}

	@Override
	public void onAction() {
		// Hands signTaskIDs back with result code 99, then closes the detail screen.
		Intent localIntent = new Intent();
		localIntent.putExtra("signTaskIDs", this.owner.activity.signTaskIDs);
		this.owner.activity.setResult(99, localIntent);
		this.owner.activity.finish();
	}
}
