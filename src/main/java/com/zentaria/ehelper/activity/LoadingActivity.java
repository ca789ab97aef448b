/*
 * Splash screen that decides when to open HomeActivity. onCreate notes the start time, starts push
 * work and checks the clock. A clock before 2013 shows a confirm dialog; the trip through the date
 * settings comes back through onActivityResult, which checks the clock again. A valid clock sends
 * the version request to VersionCheckCallback. Every route to home goes through openHome, which
 * opens it only once and never after onDestroy, because both of them clear keepLoading.
 */
package com.zentaria.ehelper.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.android.pushservice.PushManager;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.common.App;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.helper.WebServiceUtils;
import com.zentaria.itss.libs.utils.ActivityUtils;
import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.zentaria.itss.libs.utils.AppVersionUtils;

import java.util.Calendar;

/**
 * 启动界面. Starts Baidu push work, checks the system date, then asks the server for a newer
 * version and opens HomeActivity (VersionCheckCallback keeps the splash up for at least 2 s).
 */
public class LoadingActivity extends BaseActivity {

	/**
	 * The app's date pickers start at 2013, so a system clock before that year (for example one
	 * reset to 1970) is taken as a wrong date.
	 */
	static final int EARLIEST_VALID_YEAR = 2013;

	/** Baidu push: log in with the api key. */
	private static final int PUSH_LOGIN_TYPE_API_KEY = 0;
	private static final String PUSH_API_KEY = "ehelper";

	/** Cleared once home is opened or the screen goes away; VersionCheckCallback then does nothing. */
	boolean keepLoading = true;
	/** Set by VersionCheckCallback when the reply arrives. */
	long startupTime;
	/** When the version request was sent. */
	long requestStartTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.loading);
		// Recorded before the push and date checks, so it reflects the moment the splash launched.
		startupTime = System.currentTimeMillis();

		PushManager.startWork(getApplicationContext(), PUSH_LOGIN_TYPE_API_KEY, PUSH_API_KEY);
		checkSystemDate();
	}

	/**
	 * A wrong date shows the dialog: confirm opens the date settings (request 0), cancel closes the
	 * app. Otherwise the version check starts.
	 */
	private void checkSystemDate() {
		Calendar earliest = Calendar.getInstance();
		// Only the date and time-of-day fields are set; milliseconds keep their current value,
		// which shifts the limit by under a second.
		earliest.set(EARLIEST_VALID_YEAR, Calendar.JANUARY, 1, 0, 0, 0);
		// A clock exactly at the start of 2013 counts as valid.
		if (System.currentTimeMillis() >= earliest.getTimeInMillis()) {
			checkVersion();
		} else {
			AlertDialogHelper dialog = AlertDialogHelper.create(this, AlertDialogHelper.TYPE_CONFIRM);
			dialog.setMessage("系统日期不正确，请先设置正确的日期！");
			dialog.setCallback(new DateSettingsTask(this));
			// Not cancelable, so the user must pick one of the two buttons.
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	private void checkVersion() {
		String requestUrl = "https://www.service.example/mobile/GetAppVersionHeader?AppCategory=Android&AppName=ehelper&Version="
				+ AppVersionUtils.getVersionName(this);
		LogMessage("requestUrl=" + requestUrl);
		requestStartTime = System.currentTimeMillis();
		WebServiceUtils.requestUrlConditional(this, false, requestUrl,
				new VersionCheckCallback(this));
	}

	/**
	 * Opens home once; a non-empty apkUrl makes home offer the update.
	 */
	void openHome(String apkUrl) {
		if (!keepLoading) {
			return;
		}
		keepLoading = false;
		// Null and "" both leave hasNewVersion false; the apk_url extra is passed through
		// unchanged either way.
		App.hasNewVersion = apkUrl != null && !"".equals(apkUrl);
		Intent intent = new Intent(this, HomeActivity.class);
		intent.putExtra("apk_url", apkUrl);
		startActivity(intent);
		// finish removes the splash, so going back from home does not return to it.
		finish();
	}

	/**
	 * Back from the system date settings: check the date again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0) {
			checkSystemDate();
		}
	}

	@Override
	protected void onDestroy() {
		keepLoading = false;
		super.onDestroy();
	}

	@Override
	protected String getLogTag() {
		return "LoadingActivity";
	}
}
