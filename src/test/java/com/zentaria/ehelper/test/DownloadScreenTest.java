/*
 * Checks under Robolectric that opening DownloadActivity enqueues one apk request with
 * DownloadManager and stores its id under the downloadId preference. It also checks that a
 * completion broadcast for that id makes the activity log the download's status and drop the
 * stored id. Each test first calls start, which builds the activity and looks up the shadow
 * request by the stored id. It then sets the shadow's status and calls complete, which broadcasts
 * and drains the main looper so the receiver has run before the log and preference checks.
 */
package com.zentaria.ehelper.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.zentaria.ehelper.ServerTestCase;
import com.zentaria.ehelper.activity.test.DownloadActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;

/** J36: DownloadActivity enqueues the apk and DownloadCompleteReceiver reports the download's status. */
public class DownloadScreenTest extends ServerTestCase {
	private final Context app = RuntimeEnvironment.getApplication();
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
	/**
	 * The shadow counts and keeps every enqueued request, so the tests can read a request back and
	 * set its status without a real download.
	 */
	private final ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
	private ActivityController<DownloadActivity> screen;

	@Test
	public void enqueuesTheApkAndReportsItsCompletion() {
		ShadowDownloadManager.ShadowRequest request = start();
		assertEquals(Uri.parse("https://ws.example:7443/resources/eHelper.apk"), request.getUri());
		assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "eHelper.apk"),
				new File(request.getDestination().getPath()));
		assertEquals("application/vnd.android.package-archive", request.getMimeType());
		assertEquals("移动G3广告", request.getTitle());

		// The status is set on the shadow before the broadcast so that the completion handling
		// sees a successful download.
		request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
		complete(request);
		assertTrue(logged("下载完成"));
		assertTrue(logged(String.valueOf(request.getId())));
		assertFalse(prefs.contains("downloadId"));
	}

	@Test
	public void aRunningDownloadIsNotEnqueuedAgainAndAFailedOneIsRemoved() {
		ShadowDownloadManager.ShadowRequest request = start();
		request.setStatus(DownloadManager.STATUS_RUNNING);
		// Pausing and resuming runs the activity's resume path again; with the request still
		// running, the test expects no second request and a STATUS_RUNNING log line.
		screen.pause().resume();
		assertEquals(1, manager.getRequestCount());
		assertTrue(logged("STATUS_RUNNING"));

		request.setStatus(DownloadManager.STATUS_FAILED);
		complete(request);
		assertTrue(logged("STATUS_FAILED"));
		// A failed download is expected to be removed from the manager, so the shadow's count
		// drops from 1 to 0.
		assertEquals(0, manager.getRequestCount());
		assertFalse(prefs.contains("downloadId"));
	}

	private ShadowDownloadManager.ShadowRequest start() {
		screen = Robolectric.buildActivity(DownloadActivity.class, new Intent(app, DownloadActivity.class)).setup();
		assertEquals(1, manager.getRequestCount());
		// The request is looked up by the id the activity stored, so this also checks that the
		// stored id is the enqueued one.
		return shadowOf(manager.getRequest(prefs.getLong("downloadId", -1)));
	}

	private void complete(ShadowDownloadManager.ShadowRequest request) {
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, request.getId()));
		// Idling the main looper delivers the broadcast now, so the caller's asserts see what the
		// receiver did.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean logged(String message) {
		// A log line counts only if its whole message equals the text; a message that merely
		// contains it does not match.
		return ShadowLog.getLogsForTag("DownloadActivity").stream().anyMatch(item -> item.msg.equals(message));
	}
}
