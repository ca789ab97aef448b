package com.zentaria.ehelper.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.ServerTestCase;

import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;

/** Helpers of the sign jobs' tests: the showing dialog, list rows, toasts. */
abstract class SignTestCase extends ServerTestCase {

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static String message(Dialog d) {
		return ((TextView) d.findViewById(R.id.dialog_tv_message)).getText().toString();
	}

	/** Waits for a message dialog to show, returns its message and confirms it. */
	static String awaitMessage() {
		waitUntil(() -> dialog() != null && dialog().isShowing()
				&& dialog().findViewById(R.id.dialog_btn_confirm) != null
				&& dialog().findViewById(R.id.dialog_edit_et_message) == null);
		Dialog d = dialog();
		String text = message(d);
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
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger put down at x and lifted at toX; the row's slide animation is run to its end. */
	static void swipe(View row, float x, float toX) {
		row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
		row.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static int rows(ListView list) {
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	/** The row's view as the list builds it. */
	static View row(ListView list, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	static void assertToast(String expected) {
		assertEquals(expected, toast());
	}
}
