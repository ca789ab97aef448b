/*
 * Drives the suggestion screen and the employee-voice screen through Robolectric and checks what
 * reaches the replacement server. The suggestion screen is reached from row 2 of the home slide
 * menu, and the employee-voice screen from the JG main list. Each test fills the message field and
 * taps the bar's centre button. It then waits for the dialog that carries a confirm button and
 * reads the first entry the server stored under "feedback". The failure tests stop the server or
 * clear the active network, and expect a failure dialog or a toast instead.
 */
package com.zentaria.ehelper.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.ServerTestCase;
import com.zentaria.ehelper.activity.HomeActivity;
import com.zentaria.ehelper.activity.JGMainActivity;
import com.zentaria.ehelper.activity.SuggestFeedbackActivity;
import com.zentaria.ehelper.activity.YGXSActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

public class FeedbackJobTest extends ServerTestCase {

	/**
	 * Inflates a fresh view for adapter position 2 and clicks it, so the row's click handler must
	 * start the next activity itself. The intent that home started is then built into a live
	 * SuggestFeedbackActivity.
	 */
	private static SuggestFeedbackActivity openSuggest() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ListView menu = home.findViewById(R.id.menu_listview);
		menu.getAdapter().getView(2, null, menu).performClick();
		return Robolectric.buildActivity(SuggestFeedbackActivity.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
	}

	/**
	 * The screen is opened the same way as the suggestion screen, but in two hops: the home tile
	 * starts JGMainActivity, and an item click on its expandable list starts YGXSActivity.
	 */
	private static YGXSActivity openYgxs() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.home_item_jg_rl).performClick();
		JGMainActivity jg = Robolectric.buildActivity(JGMainActivity.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		// group 0 has five entries, so group 1's first entry (员工心声) is the eighth row
		ExpandableListView list = jg.findViewById(R.id.jg_main_elv);
		list.performItemClick(null, 7, 0);
		return Robolectric.buildActivity(YGXSActivity.class, shadowOf(jg).getNextStartedActivity()).setup().get();
	}

	/**
	 * The centre button is looked up inside the given bar view, so each screen's own submit bar is
	 * tapped, not the first bottom_center_btn in the layout.
	 */
	private static void submit(Activity screen, int bar, int message, String text) {
		((EditText) screen.findViewById(message)).setText(text);
		screen.findViewById(bar).findViewById(R.id.bottom_center_btn).performClick();
	}

	/** The dialog the reply shows (the progress dialog has no buttons). */
	private static Dialog reply() {
		// Polls until the newest dialog has a confirm button, then returns that same dialog, so
		// the caller gets the reply and not the progress dialog shown while the request runs.
		waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_confirm) != null);
		return ShadowDialog.getLatestDialog();
	}

	private static String text(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.dialog_tv_message)).getText().toString();
	}

	/**
	 * Takes element 0 of the stored JSON array; each success test posts only one feedback, so that
	 * is the one just sent.
	 */
	private static JsonObject lastFeedback() {
		return JsonParser.parseString(ReplacementServer.stored("feedback")).getAsJsonArray().asList()
				.get(0).getAsJsonObject();
	}

	/**
	 * With no active network info, the screens' network check fails before any request is made.
	 */
	private static void noNetwork() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void suggestionIsSentUnderTheAccountAndClosesTheScreen() {
		// Logging in first is what makes the name label show the account instead of an empty or
		// anonymous name.
		loginAs(ACCOUNT);
		SuggestFeedbackActivity screen = openSuggest();
		assertEquals(ACCOUNT, ((TextView) screen.findViewById(R.id.suggest_feedback_username_value)).getText().toString());
		assertFalse(((CheckBox) screen.findViewById(R.id.suggest_feedback_anonym_cb)).isChecked());

		// The message has a space at each end; the stored Content checked below has none, so the
		// text is trimmed before sending.
		submit(screen, R.id.suggest_feedback_submit_btn, R.id.suggest_feedback_message_editTxt, " 食堂菜品太少 ");
		Dialog dialog = reply();
		assertEquals("感谢您的反馈", text(dialog));
		JsonObject stored = lastFeedback();
		assertEquals("意见反馈", stored.get("Title").getAsString());
		assertEquals("食堂菜品太少", stored.get("Content").getAsString());
		assertEquals(ACCOUNT, stored.get("UserName").getAsString());
		// The route records which endpoint received the post; the employee-voice test expects a
		// different host for the same path.
		assertEquals("www.feedback.example/mobile/Feedback", stored.get("route").getAsString());
		// The screen stays open while the reply dialog shows and finishes only when its confirm
		// button is pressed.
		assertFalse(screen.isFinishing());
		dialog.findViewById(R.id.dialog_btn_confirm).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void suggestionChecksAndFailures() {
		SuggestFeedbackActivity screen = openSuggest();
		CheckBox anonym = screen.findViewById(R.id.suggest_feedback_anonym_cb);
		// Without a login, ticking anonymous replaces the user name label with 匿名.
		anonym.performClick();
		assertTrue(anonym.isChecked());
		assertEquals("匿名", ((TextView) screen.findViewById(R.id.suggest_feedback_username_value)).getText().toString());

		// A message of spaces only is rejected with a toast, so no dialog appears and no request
		// is made.
		submit(screen, R.id.suggest_feedback_submit_btn, R.id.suggest_feedback_message_editTxt, "  ");
		assertEquals(screen.getString(R.string.suggest_feedback_null_msg), ShadowToast.getTextOfLatestToast());

		// With the server down the reply is a failure dialog; confirming it leaves the screen open
		// so the text can be resent.
		ReplacementServer.stop();
		submit(screen, R.id.suggest_feedback_submit_btn, R.id.suggest_feedback_message_editTxt, "停车位不够");
		Dialog dialog = reply();
		assertEquals(screen.getString(R.string.call_webservice_fail_msg), text(dialog));
		dialog.findViewById(R.id.dialog_btn_confirm).performClick();
		assertFalse(screen.isFinishing());

		// The network check reports by toast, so no dialog is awaited here.
		noNetwork();
		submit(screen, R.id.suggest_feedback_submit_btn, R.id.suggest_feedback_message_editTxt, "停车位不够");
		assertEquals(screen.getString(R.string.app_network_notsetting), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void employeeVoiceIsSentUnderTheNameGiven() {
		YGXSActivity screen = openYgxs();
		((EditText) screen.findViewById(R.id.ygxs_username_value)).setText("王五");
		submit(screen, R.id.ygxs_submit_btn, R.id.ygxs_message_editTxt, "希望增加培训机会");
		Dialog dialog = reply();
		assertEquals("感谢您的反馈", text(dialog));
		JsonObject stored = lastFeedback();
		assertEquals("员工心声", stored.get("Title").getAsString());
		assertEquals("希望增加培训机会", stored.get("Content").getAsString());
		assertEquals("王五", stored.get("UserName").getAsString());
		assertEquals("www.service.example/mobile/Feedback", stored.get("route").getAsString());
		dialog.findViewById(R.id.dialog_btn_confirm).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void employeeVoiceChecksInOrder() {
		YGXSActivity screen = openYgxs();
		// Both name and message are empty, and only the name error shows, so the name is checked
		// first.
		submit(screen, R.id.ygxs_submit_btn, R.id.ygxs_message_editTxt, "");
		assertEquals(screen.getString(R.string.ygxs_username_null_msg), ShadowToast.getTextOfLatestToast());

		// Ticking anonymous fills the name with 匿名 and disables the field, which lets the message
		// check run next.
		screen.findViewById(R.id.ygxs_anonym_cb).performClick();
		EditText name = screen.findViewById(R.id.ygxs_username_value);
		assertEquals("匿名", name.getText().toString());
		assertFalse(name.isEnabled());
		submit(screen, R.id.ygxs_submit_btn, R.id.ygxs_message_editTxt, " ");
		assertEquals(screen.getString(R.string.ygxs_null_msg), ShadowToast.getTextOfLatestToast());

		// The network is checked only after both fields pass.
		noNetwork();
		submit(screen, R.id.ygxs_submit_btn, R.id.ygxs_message_editTxt, "希望增加培训机会");
		assertEquals(screen.getString(R.string.app_network_notsetting), ShadowToast.getTextOfLatestToast());
	}
}
