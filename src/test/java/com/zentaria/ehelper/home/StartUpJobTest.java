/*
 * Tests the splash screen's date check and the update offered on home. With the clock set to a
 * past date, the splash shows a dialog. Cancel closes the app. Confirm opens the date settings for
 * a result, and once that result arrives the splash goes on to home. Home gets the apk url in the
 * "apk_url" extra, offers the update, and starts DownLoadService with that url when the dialog is
 * confirmed.
 */
package com.zentaria.ehelper.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.activity.HomeActivity;
import com.zentaria.ehelper.activity.LoadingActivity;
import com.zentaria.ehelper.common.App;
import com.zentaria.ehelper.service.DownLoadService;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** J01: the splash's system-date check and the update the version check offers on home. */
public class StartUpJobTest extends HomeJobCase {

	/**
	 * The apk url the server reports; both tests expect to see it passed along.
	 */
	private static final String APK = "https://ws.corp.example:7443/resources/eHelper.apk";

	/** The splash reads the device clock, which Robolectric keeps for the classes it instruments. */
	@Test
	@Config(instrumentedPackages = "com.zentaria.ehelper.activity.LoadingActivity")
	public void wrongSystemDateAsksForDateSettingsAndCancelClosesApp() {
		// A date at the end of 2012 counts as wrong. The clock is reset before the settings result
		// is returned, so the second check passes.
		SystemClock.setCurrentTimeMillis(new GregorianCalendar(2012, Calendar.DECEMBER, 31, 12, 0).getTimeInMillis());
		LoadingActivity loading = start(LoadingActivity.class, null);
		assertEquals("系统日期不正确，请先设置正确的日期！", dialogText(R.id.dialog_tv_message));
		dialogClick(R.id.dialog_btn_cancel);
		assertTrue(loading.isFinishing());
		assertNull(nextActivity());

		loading = start(LoadingActivity.class, null);
		dialogClick(R.id.dialog_btn_confirm);
		ShadowActivity.IntentForResult settings = shadowOf(loading).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_DATE_SETTINGS, nextActivity().getAction());
		// The date settings screen is opened with request code 0.
		assertEquals(0, settings.requestCode);
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		shadowOf(loading).receiveResult(settings.intent, Activity.RESULT_OK, null);
		Intent[] home = new Intent[1];
		// Home starts only after the version check answers, so the intent is polled and kept
		// through a one-element array.
		waitUntil(() -> (home[0] = nextActivity()) != null);
		assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());
		assertEquals(APK, home[0].getStringExtra("apk_url"));
	}

	@Test
	public void newerVersionOnServerOffersUpdateOnHome() {
		start(LoadingActivity.class, null);
		Intent[] home = new Intent[1];
		waitUntil(() -> (home[0] = nextActivity()) != null);
		start(HomeActivity.class, home[0]);
		assertEquals("发现新版本，是否立即更新？", dialogText(R.id.dialog_tv_message));
		// updatePending stays true while the update dialog is showing and is cleared when it is
		// confirmed.
		assertTrue(App.updatePending);
		dialogClick(R.id.dialog_btn_confirm);
		assertFalse(App.updatePending);
		Intent download = startedService(DownLoadService.class);
		assertEquals(APK, download.getStringExtra("url"));
		assertEquals("eHelper", download.getStringExtra("appName"));
	}
}
