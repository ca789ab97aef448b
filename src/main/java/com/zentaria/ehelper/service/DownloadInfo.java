/*
 * Plain holder for one download report, filled by sendDownloadMessage and read by
 * DownLoadService's handler.
 */
package com.zentaria.ehelper.service;

import android.app.Notification;
import android.net.Uri;

public class DownloadInfo {

	final DownLoadService service;
	
	public DownloadInfo(DownLoadService service) {
		this.service = service;
	}
	

	int progress = 0;
	String url;
	int flag;
	Notification notification;
	Uri uri;
	String appName;
}
