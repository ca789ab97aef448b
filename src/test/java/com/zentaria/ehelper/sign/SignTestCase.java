/*
 * Helpers shared by the sign tests, built on the server-backed base class. They find the newest
 * dialog, confirm message and input dialogs, and click or swipe views. After each action they run
 * the main looper, so the work the app posted is done before the next assertion.
 */
package com.zentaria.ehelper.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.ServerTestCase;

import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;

/** Helpers of the sign jobs' tests: the showing dialog, list rows, toasts. */
abstract class SignTestCase extends ServerTestCase {

	static Dialog dialog() {
		// Only the most recently created dialog is returned, whether or not it still shows. Every
		// helper acts on whichever dialog opened last.
		return ShadowDialog.getLatestDialog();
	}

	/** Waits for a message dialog to show, returns its message and confirms it. */
	static String awaitMessage() {
		// A message dialog is told apart from an input dialog by having a confirm button and no
		// edit field. answer handles input dialogs.
		waitUntil(() -> dialog() != null && dialog().isShowing()
				&& dialog().findViewById(R.id.dialog_btn_confirm) != null
				&& dialog().findViewById(R.id.dialog_edit_et_message) == null);
		Dialog d = dialog();
		// The text is read before the confirm click acts on the dialog.
		String text = message();
		click(d.findViewById(R.id.dialog_btn_confirm));
		return text;
	}

	/** Types text (may be empty) into the showing input dialog and confirms it. */
	static void answer(String text) {
		Dialog d = dialog();
		((EditText) d.findViewById(R.id.dialog_edit_et_message)).setText(text);
		click(d.findViewById(R.id.dialog_btn_confirm));
	}

	static void click(View v) {
		v.performClick();
		// Idling the main looper runs what the click posted, so callers see its effects at once.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger put down at x and lifted at toX; the row's slide animation is run to its end. */
	static void swipe(View row, float x, float toX) {
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static int rows(ListView list) {
		// A list without an adapter yet counts as empty instead of throwing.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	static void assertToast(String expected) {
		assertEquals(expected, toast());
	}
}
