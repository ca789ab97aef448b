/*
 * Drives the settings hub and the agent screen, SettingProxyActivity, against the agents the
 * replacement server holds. open() builds the agent screen and waits for its loading dialog to
 * close. Edits then go through a typed account, a name lookup, and date wheels set directly on
 * WheelDatePicker. Save and remove each ask the server and show a result dialog whose confirm
 * closes the screen. Recent agent accounts are kept in preferences as "#@#"-terminated entries and
 * listed in a static popup, which is reset before each test.
 */
package com.zentaria.ehelper.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.ServerTestCase;
import com.zentaria.ehelper.activity.HomeActivity;
import com.zentaria.ehelper.activity.LoginActivity;
import com.zentaria.ehelper.activity.SettingActivity;
import com.zentaria.ehelper.activity.SettingProxyActivity;
import com.zentaria.ehelper.activity.SettingPushActivity;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.itss.libs.wheel.WheelDatePicker;

import java.time.LocalDate;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J11 settings hub and J12 agent (proxy) signing against the server's agents. */
public class ProxyJobTest extends ServerTestCase {

	/**
	 * Set by open() and replaced on every reopen, so the helpers always act on the newest screen.
	 */
	private Activity screen;
	/**
	 * Kept so a test can destroy the screen before reopening it.
	 */
	private ActivityController<SettingProxyActivity> controller;

	@Before
	public void forgetPopup() {
		// popup and popupShowing are static, so without this reset a popup from an earlier test or
		// screen would carry into the next one.
		SettingProxyActivity.popup = null;
		SettingProxyActivity.popupShowing = false;
	}

	/**
	 * Reads from the application's shadow, which sees activities started by any screen in the
	 * test.
	 */
	static Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void settingsRowsOpenProxyAfterLoginAndPush() {
		loginAs(ACCOUNT);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Menu row 0 opens the settings hub.
		row(home.findViewById(R.id.menu_listview), 0).findViewById(R.id.menu_slide_adapter_ll).performClick();
		Intent setting = next();
		assertEquals(SettingActivity.class.getName(), setting.getComponent().getClassName());

		SettingActivity hub = Robolectric.buildActivity(SettingActivity.class, setting).setup().get();
		ListView rows = hub.findViewById(R.id.setting_lv);
		// Hub row 1 opens push settings; row 0, the agent screen, needs a login.
		rows.performItemClick(row(rows, 1), 1, 1);
		assertEquals(SettingPushActivity.class.getName(), next().getComponent().getClassName());

		BaseApplication.loginUser = null;
		// With no logged-in user, row 0 starts LoginActivity for a result instead of opening the
		// agent screen.
		rows.performItemClick(row(rows, 0), 0, 0);
		Intent login = shadowOf(hub).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		loginAs(ACCOUNT);
		// Returning RESULT_OK after logging in makes the hub go on to open the agent screen.
		shadowOf(hub).receiveResult(login, Activity.RESULT_OK, null);
		assertEquals(SettingProxyActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void agentFromServerIsReplacedThroughPickersAndSaved() {
		loginAs(ACCOUNT);
		open();
		LocalDate today = LocalDate.now();
		// The screen is filled from the server's current agent, which runs from 08:00 today to
		// 17:30 seven days later.
		assertEquals("F7654321", text(R.id.setting_proxy_account_et));
		assertEquals("李四", text(R.id.setting_proxy_name_tx));
		assertEquals(today + " 08:00", text(R.id.setting_proxy_start_time_tx));
		assertEquals(today.plusDays(7) + " 17:30", text(R.id.setting_proxy_end_time_tx));

		// Tapping the name row after typing an account asks the server for that account's name.
		type("F0000001");
		answer(R.id.setting_proxy_name_tx);
		assertEquals("王五", text(R.id.setting_proxy_name_tx));
		pick(R.id.setting_proxy_start_time_tx, 2019, 3, 1, 8, 0);
		assertEquals("2019-03-01 08:00", text(R.id.setting_proxy_start_time_tx));
		click(R.id.setting_proxy_end_time_tx);
		// the wheels span 2013-2020: "now" widens them to this year
		dialog().findViewById(R.id.dialog_btn_third).performClick();
		// After choosing "now", confirming sets today's date on the end time.
		confirm();
		Calendar now = Calendar.getInstance();
		String end = text(R.id.setting_proxy_end_time_tx);
		assertTrue(end, end.startsWith(String.format("%d-%02d-%02d", now.get(Calendar.YEAR),
				now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH))));

		// Save asks the server and shows the result dialog; confirming it closes the screen.
		answer(R.id.bottom_right_btn);
		assertEquals(screen.getString(R.string.setting_saveproxy_success), message());
		confirm();
		assertTrue(screen.isFinishing());
		// The saved account goes into the recent-accounts list, each entry ending with "#@#".
		assertEquals("F0000001#@#", PreferenceAdapter.loadProxyAccount(screen));

		// Reopening reloads the agent from the server, so the saved values come back.
		open();
		assertEquals("F0000001", text(R.id.setting_proxy_account_et));
		assertEquals("王五", text(R.id.setting_proxy_name_tx));
		assertEquals("2019-03-01 08:00", text(R.id.setting_proxy_start_time_tx));
		assertEquals(end, text(R.id.setting_proxy_end_time_tx));
	}

	@Test
	public void recentAccountIsPickedOrDeletedInPopup() {
		loginAs(ACCOUNT);
		// Two recent accounts are stored, newest first.
		PreferenceAdapter.saveProxyAccount(RuntimeEnvironment.getApplication(), "C0000002#@#F0000001#@#");
		open();
		click(R.id.setting_proxy_spinnerIB);
		assertTrue(SettingProxyActivity.popup.isShowing());
		ListView list = (ListView) SettingProxyActivity.popup.getContentView();
		assertEquals(2, list.getAdapter().getCount());
		// The delete control on row 0 removes C0000002 from the list straight away.
		row(list, 0).findViewById(R.id.login_pop_del).performClick();
		assertEquals(1, list.getAdapter().getCount());
		// Tapping an account's text closes the popup and copies the account into the field.
		row(list, 0).findViewById(R.id.login_pop_textView).performClick();
		assertFalse(SettingProxyActivity.popup.isShowing());
		assertEquals("F0000001", text(R.id.setting_proxy_account_et));
	}

	@Test
	public void popupTogglesAndAReopenedScreenListsTheAccountsSavedSince() {
		loginAs(ACCOUNT);
		PreferenceAdapter.saveProxyAccount(RuntimeEnvironment.getApplication(), "F0000001#@#");
		open();
		// Each tap of the spinner button flips the popup between shown and hidden.
		for (boolean showing : new boolean[] {true, false, true, false}) {
			click(R.id.setting_proxy_spinnerIB);
			assertEquals(showing, SettingProxyActivity.popup.isShowing());
		}
		// After destroying the screen and storing a longer list, the reopened popup shows both
		// accounts, so it is rebuilt from the current preferences.
		controller.destroy();
		PreferenceAdapter.saveProxyAccount(RuntimeEnvironment.getApplication(), "C0000002#@#F0000001#@#");
		open();
		click(R.id.setting_proxy_spinnerIB);
		assertEquals(2, ((ListView) SettingProxyActivity.popup.getContentView()).getAdapter().getCount());
	}

	@Test
	public void agentIsRemovedOnServer() {
		loginAs(ACCOUNT);
		open();
		// Remove asks the server; after confirming, a reopened screen has an empty account and
		// start time.
		answer(R.id.bottom_left_btn);
		assertEquals(screen.getString(R.string.setting_removeproxy_success), message());
		confirm();
		assertTrue(screen.isFinishing());

		open();
		assertEquals("", text(R.id.setting_proxy_account_et));
		assertEquals("", text(R.id.setting_proxy_start_time_tx));
	}

	@Test
	public void saveChecksInOrderThenServerRefusesSelf() {
		// F7654321 is the agent the server holds for ACCOUNT; logging in as it gives a screen with
		// no agent and sets up the self-refusal at the end.
		loginAs("F7654321");
		open();
		// Remove with no agent is refused by toast before any request.
		click(R.id.bottom_left_btn);
		assertEquals(screen.getString(R.string.setting_proxy_no), ShadowToast.getTextOfLatestToast());
		click(R.id.setting_proxy_name_tx);
		assertEquals(screen.getString(R.string.setting_no_proxyaccount_msg), ShadowToast.getTextOfLatestToast());
		checked(R.string.setting_no_proxyaccount_msg);
		// The save checks run in this order: account, looked-up name, start time, end time, end
		// after start. Each step fixes the earlier failure.
		type("F9999999");
		// An account the server does not know gives a dialog, not a toast.
		answer(R.id.setting_proxy_name_tx);
		assertEquals(screen.getString(R.string.setting_proxy_empID), message());
		confirm();
		checked(R.string.setting_no_starttime_msg);
		pick(R.id.setting_proxy_start_time_tx, 2019, 3, 5, 8, 0);
		checked(R.string.setting_no_endtime_msg);
		// An end of 03-01 before a start of 03-05 is rejected locally.
		pick(R.id.setting_proxy_end_time_tx, 2019, 3, 1, 17, 30);
		checked(R.string.setting_endtime_above_starttime_msg);

		pick(R.id.setting_proxy_end_time_tx, 2019, 3, 8, 17, 30);
		type("F7654321");
		answer(R.id.bottom_right_btn);
		// Only the server catches the agent being the user: the local checks pass, and the failure
		// dialog appends the server's reason.
		assertEquals(screen.getString(R.string.setting_saveproxy_fail) + "代理人不能是本人", message());
	}

	private void open() {
		controller = Robolectric.buildActivity(SettingProxyActivity.class).setup();
		screen = controller.get();
		// The newest dialog right after setup is the loading dialog; the test waits until it
		// hides, which means the server's agent has been applied.
		Dialog progress = ShadowDialog.getLatestDialog();
		waitUntil(() -> !progress.isShowing());
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		screen.findViewById(id).performClick();
	}

	private void type(String account) {
		((EditText) screen.findViewById(R.id.setting_proxy_account_et)).setText(account);
	}

	/** Taps a control that asks the server and waits for the reply. */
	private void answer(int id) {
		// The dialog is captured right after the click, so the wait is on this request's progress
		// dialog.
		click(id);
		Dialog progress = ShadowDialog.getLatestDialog();
		waitUntil(() -> !progress.isShowing());
	}

	private void checked(int toast) {
		// Clearing toasts first means an older toast cannot satisfy the check.
		ShadowToast.reset();
		click(R.id.bottom_right_btn);
		assertEquals(screen.getString(toast), ShadowToast.getTextOfLatestToast());
	}

	private void pick(int label, int year, int month, int day, int hour, int minute) {
		click(label);
		ViewGroup content = dialog().findViewById(R.id.selected_wheel_content);
		WheelDatePicker picker = (WheelDatePicker) content.getChildAt(0);
		// Wheel items are indexes: the year is offset from the picker's start year, month and day
		// are 1-based values minus one, and hour and minute map one to one. With a start year of
		// 2013, 2019-03-01 08:00 is year item 6, month 2, day 0, hour 8, minute 0.
		picker.yearWheel.setCurrentItem(year - picker.getStartYear());
		picker.monthWheel.setCurrentItem(month - 1);
		picker.dayWheel.setCurrentItem(day - 1);
		picker.hourWheel.setCurrentItem(hour);
		picker.minuteWheel.setCurrentItem(minute);
		confirm();
	}

	static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Fails at once if the newest dialog is already closed, rather than clicking a hidden
		// dialog.
		assertTrue(d.isShowing());
		return d;
	}

	static void confirm() {
		dialog().findViewById(R.id.dialog_btn_confirm).performClick();
	}
}
