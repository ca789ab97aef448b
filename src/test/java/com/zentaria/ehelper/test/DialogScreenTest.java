/*
 * Tests a developer screen whose buttons each open one dialog type, with callbacks that report
 * through toasts or log lines. show clicks a screen button and returns the latest dialog, which
 * must be showing. press clicks a dialog button and checks that the dialog closed and that exactly
 * one toast appeared, or none. The screen is rebuilt before each test. The download test mounts
 * external storage, fetches the same apk over two paths and compares the files.
 */
package com.zentaria.ehelper.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.R;
import com.zentaria.ehelper.ServerTestCase;
import com.zentaria.ehelper.activity.test.TestDialogActivity;
import com.zentaria.ehelper.common.App;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** J35: each button of TestDialogActivity opens its dialog type, and the two download buttons fetch the apk. */
public class DialogScreenTest extends ServerTestCase {
	private TestDialogActivity screen;

	/**
	 * A new screen for each test keeps the dialogs and progress of one test out of the next.
	 */
	@Before
	public void open() {
		screen = Robolectric.buildActivity(TestDialogActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TestDialogActivity.class)).setup().get();
	}

	@Test
	public void eachButtonOpensItsDialogAndItsCallbackReports() {
		// The input dialog's message is filled from a server reply, so the test waits until the
		// account appears in it.
		Dialog input = show(com.zentaria.ehelper.R.id.btn_edit);
		waitUntil(() -> text(input, R.id.dialog_tv_message).contains("\"account\":\"F0000001\""));
		assertTrue(text(input, R.id.dialog_tv_message).contains("\"name\":\"王五\",\"dept\":\"IT\""));
		// The edit field starts with 12321, and confirming reports that value in the toast.
		assertEquals("12321", text(input, R.id.dialog_edit_et_message));
		press(input, R.id.dialog_btn_confirm, "EditTextValue=12321");

		// The four arrays line up by index: button, toast, title.
		int[] buttons = {com.zentaria.ehelper.R.id.btn_error, com.zentaria.ehelper.R.id.btn_notify,
				com.zentaria.ehelper.R.id.btn_notify_2btn, com.zentaria.ehelper.R.id.btn_notify_3btn};
		String[] toasts = {"DialogUtils.ERROR", "DialogUtils.NOTIFY", "DialogUtils.NOTIFY_2BUTTON", "DialogUtils.NOTIFY_3BUTTON"};
		String[] titles = {"错误", "提示", "提示", "提示"};
		for (int i = 0; i < buttons.length; i++) {
			Dialog dialog = show(buttons[i]);
			assertEquals(titles[i], text(dialog, R.id.dialog_tv_title));
			assertEquals("提示信息内容", text(dialog, R.id.dialog_tv_message));
			// Cancel shows only from index 2 on, and the third button only at index 3. Error and
			// notify have one button, the two- and three-button notifies add cancel, then a third
			// button.
			assertArrayEquals(new boolean[] {i >= 2, i == 3}, new boolean[] {visible(dialog, R.id.dialog_btn_cancel),
					visible(dialog, R.id.dialog_btn_third)});
			press(dialog, R.id.dialog_btn_confirm, toasts[i]);
		}
		// Cancel closes the two-button dialog without a toast.
		press(show(com.zentaria.ehelper.R.id.btn_notify_2btn), R.id.dialog_btn_cancel, null);
		Dialog three = show(com.zentaria.ehelper.R.id.btn_notify_3btn);
		// The third button starts a call whose status is logged under the screen's tag, and the
		// wait is for AjaxStatus.TRANSFORM_ERROR there.
		three.findViewById(R.id.dialog_btn_third).performClick();
		waitUntil(() -> ShadowLog.getLogsForTag("TestDialogActivity").stream().anyMatch(
				item -> item.msg.equals("status : " + AjaxStatus.TRANSFORM_ERROR)));
		// Unlike confirm and cancel, the third button leaves the dialog open.
		assertTrue(three.isShowing());

		Dialog refresh = show(com.zentaria.ehelper.R.id.btn_refresh);
		// The refresh dialog has no confirm button, so it is closed by hand.
		assertNull(refresh.findViewById(R.id.dialog_btn_confirm));
		refresh.dismiss();

		Dialog list = show(com.zentaria.ehelper.R.id.btn_choose_notbtn);
		ListView rows = (ListView) list.findViewById(R.id.dialog_choose_lv);
		// There are five choices. Clicking position 3 toasts "3" and the dialog stays open.
		assertEquals(5, rows.getAdapter().getCount());
		rows.performItemClick(rows.getAdapter().getView(3, null, rows), 3, 3);
		assertEquals("3", ShadowToast.getTextOfLatestToast());
		assertTrue(list.isShowing());
		list.dismiss();

		Dialog date = show(com.zentaria.ehelper.R.id.btn_datepicker);
		// Confirming at once reports the picker's preset date.
		press(date, R.id.dialog_btn_confirm, "DateTimeStr:2013-07-12");
		date = show(com.zentaria.ehelper.R.id.btn_datepicker);
		// The third button resets the picker to today.
		date.findViewById(R.id.dialog_btn_third).performClick();
		// The expected text is year-month-day with the month and day padded to two digits.
		// Calendar months start at 0, so July's 6 becomes 7, printed as 07.
		Calendar today = Calendar.getInstance();
		press(date, R.id.dialog_btn_confirm, String.format("DateTimeStr:%d-%02d-%02d", today.get(Calendar.YEAR),
				today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)));

		// The wheel choice dialog reports with the same DateTimeStr prefix.
		press(show(com.zentaria.ehelper.R.id.btn_selected), R.id.dialog_btn_confirm, "DateTimeStr:人资系统1人资系统1");
	}

	@Test
	public void downloadButtonsFetchTheApkWithTheProgressBar() throws Exception {
		// The download writes to external storage, which has to report mounted first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		screen.findViewById(com.zentaria.ehelper.R.id.btn_download_http).performClick();
		// The http download logs a line starting with Http-->File: when it has saved to
		// App.downloadPath.
		waitUntil(() -> ShadowLog.getLogsForTag("TestDialogActivity").stream().anyMatch(item -> item.msg.startsWith("Http-->File:")));
		File http = new File(App.downloadPath + "eHelper.apk");
		ProgressBar progress = (ProgressBar) screen.findViewById(com.zentaria.ehelper.R.id.download_progressbar);
		// The bar's maximum equals the file length and its progress reaches it, so progress counts
		// bytes.
		assertEquals(http.length(), progress.getMax());
		assertEquals(progress.getMax(), progress.getProgress());
		// An apk is a zip archive, and every zip starts with the bytes PK.
		assertEquals("PK", new String(Files.readAllBytes(http.toPath()), 0, 2, "ISO-8859-1"));

		screen.findViewById(com.zentaria.ehelper.R.id.btn_download_https).performClick();
		Intent[] install = new Intent[1];
		// The https download ends by starting an install intent for the copy saved under
		// App.storagePath.
		waitUntil(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		File https = new File(App.storagePath + "eHelper.apk");
		assertEquals(Uri.fromFile(https), install[0].getData());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// Both paths must yield the same bytes.
		assertArrayEquals(Files.readAllBytes(http.toPath()), Files.readAllBytes(https.toPath()));
	}

	private Dialog show(int button) {
		screen.findViewById(button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** Presses a dialog button, which closes the dialog, and checks the toast its callback shows (null: none). */
	private static void press(Dialog dialog, int button, String toast) {
		// Toasts are counted before and after, so a callback that shows no toast, or more than
		// one, fails the check.
		int toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
		dialog.findViewById(button).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(toast == null ? toasts : toasts + 1, shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size());
		if (toast != null) {
			assertEquals(toast, ShadowToast.getTextOfLatestToast());
		}
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static boolean visible(Dialog dialog, int id) {
		return dialog.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
