/*
 * Holds an app URL and later passes it to the loading activity's openHome, so VersionCheckCallback
 * can post that call with a delay.
 */
package com.zentaria.ehelper.activity;

class DelayedUrlRunnable implements Runnable {
	final VersionCheckCallback parent;
	private final String url;

	DelayedUrlRunnable(VersionCheckCallback parent, String url)
	{
		this.parent = parent;
		this.url = url;
	}
	@Override
	public void run() {
		parent.activity.openHome(url);
	}
}
