/*
 * Receives the outcome of an HTTPS file download, logs the status code through the owning
 * listener's activity, and, when a file arrived, logs its size and path and passes it to
 * installApk.
 */
package com.zentaria.ehelper.activity.test;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.io.File;

class FileDownloadCallback extends AjaxCallback<File>{

	final DownloadApkHttpsClickListener owner;

	FileDownloadCallback(DownloadApkHttpsClickListener owner){
		this.owner = owner;
	}

	@Override
	public void callback(String url, File file, AjaxStatus status) {
		handleDownload(url, file, status);
	}

	public void handleDownload(String url, File file, AjaxStatus status) {
		owner.activity.LogMessage("Https-->status.getCode()=" + status.getCode());
		// A null file marks a failed download, so only the failure is logged and nothing is
		// installed.
		if (file != null) {
			owner.activity.LogMessage("Https-->File:" + file.length() + ":" + file);
			owner.activity.installApk(file);
		}else {
			owner.activity.LogMessage("Https-->Failed");
		}
	}
}
