/*
 * Runnable whose only work is calling the activity's loadApps, so the installed-app load can be
 * handed off as a task.
 */
package com.zentaria.ehelper.activity;

class MoreSelectAppsRunnable implements Runnable {
	final MoreSelectAppsActivity activity;

	MoreSelectAppsRunnable(MoreSelectAppsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 加载本地已安装应用程序
		activity.loadApps();
	}
}
