/*
 * Downloads the eHelper APK over HTTPS. It saves to the app's storage path when StorageUtils
 * reports storage available, and otherwise under aquery/temp on external storage. Progress shows
 * on download_progressbar, and FileDownloadCallback receives the result.
 */
package com.zentaria.ehelper.activity.test;

import android.os.Environment;
import android.view.View;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.common.App;
import com.zentaria.itss.libs.utils.StorageUtils;

import java.io.File;

class DownloadApkHttpsClickListener implements View.OnClickListener{
	final TestDialogActivity activity;

	DownloadApkHttpsClickListener(TestDialogActivity activity) {
		this.activity = activity;
	}

	@Override public void onClick(View view){
		String url = "https://downloads.example/resources/eHelper.apk";
		File file = null;
		if (new StorageUtils().isAvailable()) {
			// 设置文件保存路径
			file = new File(App.storagePath + "eHelper.apk");
		} else {
			// 获取外置设备存储的默认路径
			File defaultExternalStorageDir = Environment.getExternalStorageDirectory();
			File tempDir = new File(defaultExternalStorageDir, "aquery/temp");
			// mkdir creates only the last folder. It returns false if that folder already exists
			// or cannot be made, which leaves file null.
			boolean tempDirMkdirResult = tempDir.mkdir();
			if (tempDirMkdirResult) {
				activity.LogMessage("Https-->"+ "tempDir.mkdir()="+ tempDirMkdirResult);
				file = new File(tempDir, "eHelper.apk");
			}
		}

		activity.query.progress(R.id.download_progressbar).download(url, file, new FileDownloadCallback(this));
	}
}
