/*
 * Downloads the eHelper APK over plain HTTP into the app's download folder when StorageUtils
 * reports storage available. Progress shows on download_progressbar.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.common.App;
import com.zentaria.itss.libs.utils.StorageUtils;

import java.io.File;

class DownloadApkClickListener implements View.OnClickListener{
	final TestDialogActivity activity;

	DownloadApkClickListener(TestDialogActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view){
		String url = "http://downloads.example:7443/" + "resources/eHelper.apk";

		File file = null;
		if (new StorageUtils().isAvailable()) {
			// 设置文件保存路径
			file = new File(App.downloadPath + "eHelper.apk");
		}
		// ApkDownloadCallback is given this listener so it can reach the activity for logging.
		activity.query.progress(R.id.download_progressbar)
			.download(url, file, new ApkDownloadCallback(this));
	}
}
