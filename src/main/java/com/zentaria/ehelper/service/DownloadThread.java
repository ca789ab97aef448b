/*
 * Thread that runs the Runnable it is given; it keeps each DownloadTask off the main thread.
 */
package com.zentaria.ehelper.service;

class DownloadThread extends Thread {
	
	final DownLoadService service;
	
	DownloadThread(DownLoadService service ,Runnable runnable) {
		super(runnable);
		this.service = service;
	}
	
}
