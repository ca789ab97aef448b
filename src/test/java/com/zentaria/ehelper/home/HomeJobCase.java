/*
 * Base for the home-area tests. It resets static application flags before each test and wraps
 * Robolectric's application shadow, main looper and latest dialog in short helpers. nextActivity
 * and nextService pop Robolectric's queues of started intents, so each intent is seen once;
 * startedService and pushService consume from the same queue as they search.
 */
package com.zentaria.ehelper.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zentaria.ehelper.ServerTestCase;
import com.zentaria.ehelper.common.App;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.service.MsgPushService;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Shared steps of the start-up, home, login, notice and push job tests. */
abstract class HomeJobCase extends ServerTestCase {

	@Before
	public void resetProcessState() {
		// These are static fields, so resetting them keeps one test's start-up state from reaching
		// the next.
		App.hasNewVersion = false;
		App.isFirstStart = true;
		BaseApplication.enabled = false;
	}

	/** Lets the main looper's clock run on, for delayed messages and animations. */
	static void idle(long millis) {
		// Advances the main looper by the given time and runs whatever falls due, such as the menu
		// animations the tests wait out.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static Intent nextActivity() {
		return shadowOf(app()).getNextStartedActivity();
	}

	static Intent nextService() {
		return shadowOf(app()).getNextStartedService();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	static String dialogText(int id) {
		return ((TextView) dialog().findViewById(id)).getText().toString();
	}

	static void dialogClick(int id) {
		dialog().findViewById(id).performClick();
	}

	/** The next started service of that class; services started before it are passed over. */
	static Intent startedService(Class<?> service) {
		// Every intent polled here is consumed, so a skipped start of another service is no longer
		// available to later calls.
		for (Intent i = nextService(); i != null; i = nextService()) {
			if (i.getComponent().getClassName().equals(service.getName())) {
				return i;
			}
		}
		return null;
	}

	/** The next start of MsgPushService with that action (null for none). */
	static Intent pushService(String action) {
		// Non-matching starts of MsgPushService are dropped as the loop runs; Objects.equals lets
		// a null action match a start that has no action.
		for (Intent i = startedService(MsgPushService.class); i != null; i = startedService(MsgPushService.class)) {
			if (java.util.Objects.equals(action, i.getAction())) {
				return i;
			}
		}
		return null;
	}

	/** Runs MsgPushService on the intent it was started with, until its reply has come. */
	static void runPushService(Intent intent, java.util.function.BooleanSupplier done) {
		// Starts the service with flags 0 and start id 1, then polls until done reports the reply.
		Robolectric.buildService(MsgPushService.class, intent).create().startCommand(0, 1);
		waitUntil(done);
	}
}
