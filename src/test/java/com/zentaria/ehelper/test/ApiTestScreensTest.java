/*
 * Exercises two developer screens whose buttons each post one function to the server and start a
 * result screen that shows the reply. The click helper presses a button, waits for the started
 * intent, builds the result screen from it and returns its text. Buttons are found by walking the
 * whole view tree, so they come in layout order and later calls see the server state earlier calls
 * left. The second test also stops the server to check the failure text and the error dialog.
 */
package com.zentaria.ehelper.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.ServerTestCase;
import com.zentaria.ehelper.activity.test.TestApiGSSDActivity;
import com.zentaria.ehelper.activity.test.TestApieHelperActivity;
import com.zentaria.ehelper.activity.test.TestViewActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ReplacementServer;

/** J33, J34: the two api test screens post each button's func and show the reply on TestViewActivity. */
public class ApiTestScreensTest extends ServerTestCase {

	@Test
	public void ehelperApiButtonsShowTheServersReplies() {
		// Replies are keyed by button text in click order. A repeated text would overwrite an
		// entry and lower the count.
		Map<String, String> shown = new LinkedHashMap<>();
		for (Button button : buttons(open(TestApieHelperActivity.class))) {
			shown.put(button.getText().toString(), click(button));
		}
		// There are sixteen buttons, each with a distinct text.
		assertEquals(16, shown.size());
		for (String text : shown.values()) {
			// Every reply is shown as the success prefix followed by the raw JSON.
			assertTrue(text, text.startsWith("成功：{\"msgHead\":{\"code\":"));
		}
		assertTrue(shown.get("getusersignheadinformation").contains("\"Tasks\":[{\"Task\":\"Task130618175510163\""));
		assertTrue(shown.get("getsignhistoryinformation").contains("2013-06-18 17:55 王五(F0000001) 提交"));
		assertTrue(shown.get("batchsign").contains("{\"TaskID\":\"Task120803143958968\",\"Remark\":\"Success\"}"));
		// the batch sign before it signed both of F0000001's pending tasks
		assertTrue(shown.get("getunsignnumber").contains("\"number\":\"0\""));
		// the 9.5 hours are the overtime that otrequestapplicationbywork created on 2014-08-30
		assertTrue(shown.get("otrequestwaring").contains("\"Month_Overtime_Hours\":\"9.5\""));
		// Even a reply reporting an unknown employee id comes through the success path.
		assertTrue(shown.get("getsubscribeinfo").contains("工号不存在"));
	}

	@Test
	public void gssdButtonsPostTheirFuncsThroughTheSetting() {
		List<Button> buttons = buttons(open(TestApiGSSDActivity.class));
		// There are 59 buttons. Each request body echoes the button's own func with the account
		// DEMO from the setting.
		assertEquals(59, buttons.size());
		for (Button button : buttons) {
			String text = click(button);
			assertTrue(text, text.startsWith("成功：") && text.contains(
					"\"Body\":{\"func\":\"" + button.getText() + "\",\"request\":{\"account\":\"DEMO\"}}"));
		}
		// With the server stopped the result screen shows 失败：null, and an error dialog shows
		// call_webservice_fail_msg.
		ReplacementServer.stop();
		assertEquals("失败：null", click(buttons.get(0)));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.call_webservice_fail_msg),
				((TextView) ShadowDialog.getLatestDialog().findViewById(com.zentaria.R.id.dialog_tv_message)).getText().toString());
	}

	private static Activity open(Class<? extends Activity> screen) {
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	/** Clicks the button and returns what the TestViewActivity it leads to shows. */
	private static String click(Button button) {
		button.performClick();
		Intent[] next = new Intent[1];
		// The reply arrives asynchronously, so the result screen is started some time after the
		// click returns.
		waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		Activity view = Robolectric.buildActivity(TestViewActivity.class, next[0]).setup().get();
		// The result screen shows the reply in a view with the signhistory_text id.
		return ((TextView) view.findViewById(R.id.signhistory_text)).getText().toString();
	}

	private static List<Button> buttons(Activity screen) {
		List<Button> found = new ArrayList<>();
		collect(screen.getWindow().getDecorView(), found);
		return found;
	}

	private static void collect(View view, List<Button> found) {
		if (view instanceof Button) {
			found.add((Button) view);
		}
		// The walk recurses into every child of a group, so buttons at any depth are found in
		// depth-first order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), found);
		}
	}
}
