/*
 * Sends the version callback's activity to home with no update offered; openHome ignores repeat
 * calls.
 */
package com.zentaria.ehelper.activity;

class OpenHomeAfterFailureRunnable implements Runnable {
	final VersionCheckCallback parent;

	OpenHomeAfterFailureRunnable(VersionCheckCallback parent)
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
