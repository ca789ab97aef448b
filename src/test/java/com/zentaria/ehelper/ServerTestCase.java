/*
 * Gives each test a running replacement server, a clean login state and helpers that drive the app
 * through Robolectric's paused main looper. The custom runner builds a sandbox whose class loader
 * leaves Apache HttpClient to the class path. startServer runs before each test and stopServer
 * after it. The helpers idle the main looper after each action so posted callbacks have run before
 * the test looks; waitUntil also covers replies that arrive from other threads, and awaitDialog
 * and message build on it.
 */
package com.zentaria.ehelper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.model.User;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/**
 * Base of the tests that run a job against the replacement server: the server starts once the
 * Robolectric sandbox is up and stops after each test.
 */
@RunWith(ServerTestCase.Runner.class)
public abstract class ServerTestCase {

	/**
	 * Takes Apache HttpClient whole from the class path, as a device takes it whole from the platform:
	 * android-all holds a few of its classes in their older forms (SSLSocketFactory among them), and
	 * DefaultHttpClient's https scheme cannot use those.
	 */
	public static class Runner extends RobolectricTestRunner {
		public Runner(Class<?> testClass) throws InitializationError {
			super(testClass);
		}

		@Override
		protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
			// The class named too makes this configuration unequal to the default one, whose
			// sandbox Robolectric would otherwise reuse.
			return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
					.doNotAcquirePackage("org.apache.http.")
					.doNotAcquireClass("org.apache.http.conn.ssl.SSLSocketFactory").build();
		}
	}

	/** The seeded user that tests log in as. */
	protected static final String ACCOUNT = "F1234567";
	protected static final String PASSWORD = "abc123";

	@Before
	public void startServer() throws Exception {
		ReplacementServer.start();
	}

	@After
	public void stopServer() {
		ReplacementServer.stop();
		// loginUser is static and would outlive the test, so it is cleared here to keep one test's
		// login out of the next.
		BaseApplication.loginUser = null;
	}

	/**
	 * Runs the main looper, where the app's callbacks arrive, until the condition holds; the
	 * looper's clock moves on 50 ms a round, so delayed messages come due too.
	 */
	protected static void waitUntil(BooleanSupplier condition) {
		// The 15 s deadline is wall-clock time because replies come from real threads, while
		// idleFor moves only the looper's clock.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			// Checked right after each idle, so a condition met by a callback posted in that round
			// is seen at once.
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				// A short real sleep lets the server and network threads progress between rounds.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start, resume and visible; the idle
		// afterwards runs whatever those steps posted.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Starts the screen that the intent names. */
	protected static Activity start(Intent intent) {
		try {
			// Needs an intent with an explicit component; the named class is loaded and must be an
			// Activity, otherwise asSubclass throws ClassCastException.
			return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	protected static void click(Activity activity, int viewId) {
		activity.findViewById(viewId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The row's view as the list lays it out. */
	protected static View row(ListView list, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		// A ListView creates its child views only during layout, so it is measured and laid out at
		// a fixed 480 x 2000; children are then numbered from the first visible position.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Waits for a dialog with buttons (past the progress dialog of a request) and returns it. */
	protected static Dialog awaitDialog() {
		// Requiring the confirm button skips the progress dialog, which is the latest dialog while
		// a request runs.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_confirm) != null);
		return ShadowDialog.getLatestDialog();
	}

	/** The message of the showing dialog. */
	protected static String message() {
		return text(awaitDialog().getWindow().getDecorView(), R.id.dialog_tv_message);
	}

	/** The state a successful log-in leaves (LoginActivity.onLoginSuccess). */
	protected static void loginAs(String account) {
		// Only the account is set on the user; the saved account is what the app reads back from
		// preferences.
		BaseApplication.loginUser = new User();
		BaseApplication.loginUser.setAccount(account);
		PreferenceAdapter.saveLoginAccount(RuntimeEnvironment.getApplication(), account);
	}
}
