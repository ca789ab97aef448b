package com.zentaria.ehelper.activity;

class RetryVersionCheckRunnable implements Runnable {
	final VersionCheckCallback parent;

	RetryVersionCheckRunnable(VersionCheckCallback p)
	{
		parent = p;
	}
	/**
	 * Opens home with an empty url after the delay.
	 */
	@Override
	public void run() {
		parent.activity.openHome("");
	}
}
