/*
 * Opens the home screen of the callback's activity with no update url; openHome ignores the call
 * once home has opened.
 */
package com.zentaria.ehelper.activity;

class OpenHomeAfterErrorCodeRunnable implements Runnable {
	final VersionCheckCallback parent;

	OpenHomeAfterErrorCodeRunnable(VersionCheckCallback parent)
	{
		this.parent = parent;
	}
	/**
	 * Opens home with an empty url after the delay.
	 */
	@Override
	public void run() {
		parent.activity.openHome("");
	}
}
