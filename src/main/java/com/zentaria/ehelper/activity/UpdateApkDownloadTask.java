/*
 * Update-offer dialog callback for HomeActivity. It keeps the download url given at construction,
 * so a later confirm starts that exact download through startDownload.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.common.App;
import com.zentaria.itss.libs.utils.DialogCallback;

class UpdateApkDownloadTask  extends DialogCallback {
	final HomeActivity activity;
	private final String downloadUrl;

	UpdateApkDownloadTask(HomeActivity activity, String downloadUrl)
	{
		this.activity = activity;
		this.downloadUrl = downloadUrl;
	}
	/**
	 * Both buttons clear the pending-update flag; only confirm starts the download with downloadUrl.
	 */
	@Override
	public void onConfirm() {
		App.updatePending = false;
		activity.startDownload(downloadUrl);
	}
	@Override
	public void onCancel() {
		App.updatePending = false;
		// The base cancel behaviour still runs after the flag is cleared.
		super.onCancel();
	}
}
