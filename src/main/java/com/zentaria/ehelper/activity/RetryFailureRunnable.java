package com.zentaria.ehelper.activity;

class RetryFailureRunnable implements Runnable {
	final VersionCheckCallback parent;

	RetryFailureRunnable(VersionCheckCallback p)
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
