package com.zentaria.ehelper.activity;

class RetryJsonErrorRunnable implements Runnable {
	final VersionCheckCallback parent;

	RetryJsonErrorRunnable(VersionCheckCallback p)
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
