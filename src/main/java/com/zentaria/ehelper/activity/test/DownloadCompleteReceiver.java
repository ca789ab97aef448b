/*
 * Forwards download-completion broadcasts to one DownloadActivity so it can log them and check its
 * download.
 */
package com.zentaria.ehelper.activity.test;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by DownloadActivity for DownloadManager.ACTION_DOWNLOAD_COMPLETE; a finished download
 * makes the activity check and log the status of its stored download.
 */
class DownloadCompleteReceiver extends BroadcastReceiver {
	final DownloadActivity activity;

	DownloadCompleteReceiver(DownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Other actions delivered to this receiver are ignored.
		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
			// The id is only logged, as -1 when the extra is missing; checkDownloadStatus runs for
			// every completion broadcast received.
			activity.LogMessage("download complete, id="
					+ intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
			activity.checkDownloadStatus();
		}
	}
}
