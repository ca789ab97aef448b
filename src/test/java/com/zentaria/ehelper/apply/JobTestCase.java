/*
 * Adds to ServerTestCase the steps a user takes on lists and dialogs: tapping rows, reading row
 * texts, answering dialogs and turning picker wheels. ask sends a signed request through the app's
 * WebServiceUtils and waits for the body. The dialog helpers act on the latest dialog Robolectric
 * recorded, and title and message first wait for one with a confirm button. Every action idles the
 * main looper, so its results are visible when it returns.
 */
package com.zentaria.ehelper.apply;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.ServerTestCase;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.ehelper.helper.WebServiceUtils;
import com.zentaria.itss.libs.wheel.WheelDatePicker;
import com.zentaria.itss.libs.wheel.WheelView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drives screens, lists and AlertDialogHelper dialogs as a user does. */
abstract class JobTestCase extends ServerTestCase {

	/**
	 * Read once when the class loads; every date the tests pick or compare derives from it.
	 */
	static final LocalDate TODAY = LocalDate.now();

	static String str(int resId) {
		return RuntimeEnvironment.getApplication().getString(resId);
	}

	static Intent nextStarted() {
		// Removes and returns the next started intent, null if there is none; the idle runs
		// whatever the tap posted.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		shadowOf(Looper.getMainLooper()).idle();
		return intent;
	}

	/** Taps row position of the list of the screen, returns the intent the tap started, if any. */
	static Intent tapRow(Activity activity, int listId, int position) {
		ListView list = activity.findViewById(listId);
		// The row comes from the adapter rather than from layout, which is enough for
		// performItemClick to reach the list's listener.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		return nextStarted();
	}

	/** The texts of each row of the list, joined by "|". */
	static List<String> rows(Activity activity, int listId) {
		ListView list = activity.findViewById(listId);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			StringBuilder texts = new StringBuilder();
			collect(list.getAdapter().getView(i, null, list), texts);
			// substring(1) drops the leading separator, so texts "|A|B" give "A|B".
			rows.add(texts.substring(1));
		}
		return rows;
	}

	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are kept, so blank fields still hold their place between separators.
		if (view instanceof TextView) {
			texts.append('|').append(((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), texts);
		}
	}

	/** Waits until the progress dialog of the request under way closes: the reply has been handled. */
	static void awaitReply() {
		// Must be called while the progress dialog is the latest dialog; the lambda waits for that
		// one to close.
		Dialog progress = ShadowDialog.getLatestDialog();
		waitUntil(() -> !progress.isShowing());
	}

	/**
	 * Sets the text directly, with no key events or focus changes.
	 */
	static void type(Activity activity, int viewId, String text) {
		((TextView) activity.findViewById(viewId)).setText(text);
	}

	/** Asserts the showing dialog's title and message, then presses its button. */
	static void answer(String title, String message, int buttonId) {
		assertEquals(title, title());
		assertEquals(message, message());
		press(buttonId);
	}

	static void press(int buttonId) {
		// Uses the latest dialog without waiting, so it belongs after a call that has already
		// waited, such as title or message.
		ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String title() {
		return ((TextView) awaitDialog().findViewById(R.id.dialog_tv_title)).getText().toString();
	}

	static View wheel() {
		return ((ViewGroup) awaitDialog().findViewById(R.id.selected_wheel_content)).getChildAt(0);
	}

	/** Turns the list wheel of the showing picker to index and confirms. */
	static void pickItem(int index) {
		((WheelView) wheel()).setCurrentItem(index);
		press(R.id.dialog_btn_confirm);
	}

	/** Turns the wheels of the showing picker to date (unless null), hour and minute (unless negative) and confirms. */
	static void pickDate(LocalDate date, int hour, int minute) {
		WheelDatePicker picker = (WheelDatePicker) wheel();
		if (date != null) {
			// Year, month, then day: the day wheel's count follows the month, so day 31 can be
			// chosen only once a 31-day month is selected. The year index counts from the picker's
			// start year; month and day count from 0.
			picker.yearWheel.setCurrentItem(date.getYear() - picker.getStartYear());
			picker.monthWheel.setCurrentItem(date.getMonthValue() - 1);
			picker.dayWheel.setCurrentItem(date.getDayOfMonth() - 1);
		}
		if (hour >= 0) {
			// Hour and minute are used as indices directly, so 18 selects index 18.
			picker.hourWheel.setCurrentItem(hour);
			picker.minuteWheel.setCurrentItem(minute);
		}
		press(R.id.dialog_btn_confirm);
	}

	/** The reply of the server to a signed request, sent through the app's own transport. */
	static JSONObject ask(Activity activity, String func, String json) throws JSONException {
		String[] reply = new String[1];
		WebServiceUtils.postSignedJson(activity, func, json, new WebServiceCallback() {
			@Override
			public void onResponse(String url, String body, AjaxStatus status) {
				reply[0] = body;
			}
		});
		// The callback arrives through the looper, so waitUntil both runs it and waits for it; a
		// reply that never comes fails after 15 s.
		waitUntil(() -> reply[0] != null);
		return new JSONObject(reply[0]);
	}

	/** Attendance exception index of the day, as the server has it. */
	static JSONObject attendanceOn(Activity activity, LocalDate date, int index) throws JSONException {
		// Queries a single day and returns the index-th entry of Body.infos.
		return ask(activity, "QueryAbnormityApplication", "{\"DateFrom\":\"" + date + "\",\"DateEnd\":\"" + date + "\",\"EmpID\":\""
				+ ACCOUNT + "\"}").getJSONObject("Body").getJSONArray("infos").getJSONObject(index);
	}
}
