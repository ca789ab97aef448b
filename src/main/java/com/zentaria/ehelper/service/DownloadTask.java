/*
 * Runnable that starts one download of its URL and takes the next notification id by
 * pre-incrementing the service's downloadCount, so ids start at 1.
 */
package com.zentaria.ehelper.service;

class DownloadTask implements Runnable {
	
	private final String url;
	final DownLoadService service;

	DownloadTask(DownLoadService service, String urlToDownload) {
		this.service = service;
		this.url = urlToDownload;
	}

	
	//任务+1
	@Override
	public void run() {
		service.download(url, ++service.downloadCount);
	}
}
