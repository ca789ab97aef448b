/*
 * Leads the callback's activity to home without an update url; openHome does nothing if home
 * already opened.
 */
package com.zentaria.ehelper.activity;

class OpenHomeAfterJsonErrorRunnable implements Runnable {
	final VersionCheckCallback parent;

	OpenHomeAfterJsonErrorRunnable(VersionCheckCallback parent)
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
