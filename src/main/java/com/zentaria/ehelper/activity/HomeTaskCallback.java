package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.common.App;
import com.zentaria.itss.libs.utils.DialogCallback;

class HomeTaskCallback  extends DialogCallback {
	final HomeActivity activity;
	private final String message;

	HomeTaskCallback(HomeActivity activity, String message)
	{
		this.activity = activity;
		this.message = message;
	}
	/**
	 * Both buttons clear the pending-update flag; only confirm starts the download with message.
	 */
	@Override
	public void onConfirm() {
		App.updatePending = false;
		activity.startDownload(message);
	}
	@Override
	public void onCancel() {
		App.updatePending = false;
		super.onCancel();
	}
}
