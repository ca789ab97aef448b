/*
 * Logs the result of an APK download started by DownloadApkClickListener to that listener's
 * TestDialogActivity. callback only forwards to reportDownloadResult. That method logs the status
 * code, then either the file size and path or a failure line when no file came back.
 */
package com.zentaria.ehelper.activity.test;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.io.File;

class ApkDownloadCallback extends AjaxCallback<File>{
	final DownloadApkClickListener listener;

	ApkDownloadCallback(DownloadApkClickListener listener) {
		this.listener = listener;
	}

	@Override public void callback(String url, File file, AjaxStatus status) {
		reportDownloadResult(url, file, status);
	}

	public void reportDownloadResult(String url, File file, AjaxStatus status) {
		listener.activity.LogMessage("Http-->"+ "status.getCode()="+ status.getCode());
		if (file != null) {
			listener.activity.LogMessage("Http-->File:" + file.length() +":"+ file);
		} else {
			listener.activity.LogMessage("Http-->"+ "Failed");
		}
	}
}
