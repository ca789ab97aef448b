/*
 * Launches the splash screen with nothing set up beyond the server, waits for the intent it
 * starts, and checks that it opens the home screen with the server's apk url and finishes itself.
 * printScreen walks each screen's visible views depth first and prints their non-empty texts under
 * the activity's simple name.
 */
package com.zentaria.ehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentaria.ehelper.activity.HomeActivity;
import com.zentaria.ehelper.activity.LoadingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start as its user sees it: the launcher's splash, the version check answered by the
 * server, then the home screen with the apk url the server gave. Each screen's visible texts are
 * printed, so `mvn -q test -Dtest=StartAppTest` shows the app starting.
 */
public class StartAppTest extends ServerTestCase {

	@Test
	public void splashOpensHomeWithServersApkUrl() {
		Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		printScreen(loading);

		// A one-element array lets the lambda store the intent it polls for, since captured locals
		// must be effectively final.
		Intent[] home = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the first non-null one is kept.
		waitUntil(() -> (home[0] = shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity()) != null);
		assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());
		assertEquals("https://ws.corp.example:7443/resources/eHelper.apk",
				home[0].getStringExtra("apk_url"));
		assertTrue(loading.isFinishing());

		printScreen(Robolectric.buildActivity(HomeActivity.class, home[0]).setup().get());
	}

	private static void printScreen(Activity activity) {
		StringBuilder texts = new StringBuilder();
		collectTexts(activity.getWindow().getDecorView(), texts);
		System.out.println("== " + activity.getClass().getSimpleName() + texts);
	}

	private static void collectTexts(View view, StringBuilder texts) {
		// An invisible view hides its whole subtree, so the walk stops there.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
