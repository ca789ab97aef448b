/*
 * Tests the self-update flow. Row 1 of the home menu opens UpdateApkActivity, which shows the
 * installed version and fetches the server's newest version asynchronously. The download button
 * sends an intent to DownLoadService, which the tests run themselves. The service posts a progress
 * notification with id 1 and a result notification with id 0, whose title tells "ready", "out of
 * date" or "broken". Version numbers are changed through the package manager's shadow PackageInfo
 * so the same server apk can be newer or not.
 */
package com.zentaria.ehelper.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.ServerTestCase;
import com.zentaria.ehelper.activity.HomeActivity;
import com.zentaria.ehelper.activity.UpdateApkActivity;
import com.zentaria.ehelper.service.DownLoadService;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

public class UpdateApkJobTest extends ServerTestCase {

	/**
	 * The application context, used to read the downloaded apk and to inflate notification views.
	 */
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * Posted notifications are read back through this manager's shadow.
	 */
	private final NotificationManager notifications =
			(NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/**
	 * Returns the home activity rather than the update screen so the no-network test can check
	 * that nothing was started.
	 */
	private static HomeActivity openMenuItemUpdate() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ListView menu = home.findViewById(R.id.menu_listview);
		menu.getAdapter().getView(1, null, menu).performClick();
		return home;
	}

	private static UpdateApkActivity openUpdate() {
		HomeActivity home = openMenuItemUpdate();
		return Robolectric.buildActivity(UpdateApkActivity.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
	}

	private static String text(UpdateApkActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Runs the service on the intent its caller sent, until it posts notification 0. */
	private Notification download(Intent start) {
		// Start flags 0 and start id 1; the test then polls until the result notification with id
		// 0 appears, because the download runs off the calling thread.
		Robolectric.buildService(DownLoadService.class, start).create().startCommand(0, 1);
		waitUntil(() -> shadowOf(notifications).getNotification(0) != null);
		return shadowOf(notifications).getNotification(0);
	}

	private static String title(Notification n) {
		// String.valueOf turns a missing title into "null", so a wrong notification fails the
		// assertion instead of throwing.
		return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
	}

	private static PackageInfo installed() {
		// Returns the package manager's own mutable PackageInfo for the app, so changing its
		// versionName or versionCode changes what the app reads about itself.
		return shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.zentaria.ehelper");
	}

	@Test
	public void newerVersionIsDownloadedAndOffered() throws Exception {
		UpdateApkActivity screen = openUpdate();
		assertEquals("V1.0", text(screen, R.id.update_apk_current_version_tv));
		// The newest version arrives after setup, so the test waits for the label to be filled.
		waitUntil(() -> text(screen, R.id.update_apk_new_version_tv).length() > 0);
		assertEquals("V2.1.0", text(screen, R.id.update_apk_new_version_tv));
		assertTrue(screen.findViewById(R.id.update_apk_dowmload_btn).isEnabled());

		screen.findViewById(R.id.update_apk_dowmload_btn).performClick();
		// The intent the screen sent is taken from the shadow and run by download(), which mirrors
		// how the system would start the service.
		Notification done = download(shadowOf(screen).getNextStartedService());
		assertEquals("新的版本 eHelper", title(done));
		assertEquals("版本 2.1.0 已经做好了安装的准备", done.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		File apk = new File(Environment.getExternalStorageDirectory(), "ehelper.apk");
		// The saved archive reports version code 2, which is why the third test sets the installed
		// code to 2 to make it out of date.
		assertEquals(2, app.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0).versionCode);

		Notification progress = shadowOf(notifications).getNotification(1);
		// The progress notification's RemoteViews are inflated into a throwaway FrameLayout so the
		// percent text can be read; after a full download it reads 100%.
		TextView percent = progress.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.n_text);
		assertEquals("当前进度：100% ", percent.getText().toString());

		// Sending the result's content intent starts an ACTION_VIEW of the saved file with the
		// package-archive MIME type.
		done.contentIntent.send();
		Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());

		// once a download has started, either back key asks before the screen closes
		screen.findViewById(R.id.head_back_imgbtn).performClick();
		// The header back button asks for confirmation instead of closing while a download has
		// been started.
		assertEquals("正在下载最新版移动办公,确定返回吗？", message());
		// The hardware back key is consumed (true) and the screen stays open until the dialog is
		// confirmed.
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(screen.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_confirm).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void recheckAfterFailureAndUpToDateVersion() throws Exception {
		// With the server down at open, the new-version label falls back to the prompt string and
		// a failure toast shows.
		ReplacementServer.stop();
		UpdateApkActivity screen = openUpdate();
		waitUntil(() -> text(screen, R.id.update_apk_new_version_tv).length() > 0);
		assertEquals(screen.getString(R.string.update_apk_getnewversion), text(screen, R.id.update_apk_new_version_tv));
		assertEquals(screen.getString(R.string.call_webservice_fail_msg), ShadowToast.getTextOfLatestToast());

		ReplacementServer.start();
		// Setting the installed versionName to the server's 2.1.0 makes the recheck find nothing
		// newer.
		installed().versionName = "2.1.0";
		screen.findViewById(R.id.update_apk_new_version_rl).performClick();
		// The test waits for the label to change away from the prompt, since the recheck answers
		// asynchronously.
		waitUntil(() -> !text(screen, R.id.update_apk_new_version_tv)
				.equals(screen.getString(R.string.update_apk_getnewversion)));
		assertEquals(screen.getString(R.string.update_apk_notnew), text(screen, R.id.update_apk_new_version_tv));
		// When the version is already current, the download button is disabled.
		assertFalse(screen.findViewById(R.id.update_apk_dowmload_btn).isEnabled());
	}

	@Test
	public void downloadNotOlderThanInstalledBrokenOrFailedIsReported() {
		// An installed versionCode of 2 equals the downloaded apk's code, so the download counts
		// as out of date.
		installed().versionCode = 2;
		Intent start = new Intent(app, DownLoadService.class)
				.putExtra("url", "https://ws.corp.example:7443/resources/eHelper.apk")
				.putExtra("appName", "eHelper").putExtra("iconId", R.drawable.icon_launcher);
		assertEquals("版本过期", title(download(start)));

		// Clearing notifications removes id 0, so the next download() waits for a fresh result
		// instead of returning the old one.
		notifications.cancelAll();
		// A URL whose file is not a valid archive gives the "broken package" title.
		assertEquals("安装包损坏", title(download(start.putExtra("url", "https://www.apps.example/uploadfile/none.apk"))));

		notifications.cancelAll();
		// With the server down, the failure shows only as a toast and no notification is posted at
		// all.
		ReplacementServer.stop();
		Robolectric.buildService(DownLoadService.class, start).create().startCommand(0, 1);
		waitUntil(() -> "下载失败，请重新下载".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
	}

	@Test
	public void noNetworkShowsSettingMessage() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		HomeActivity home = openMenuItemUpdate();
		// With no active network the menu row starts no activity and shows a toast instead.
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals(home.getString(R.string.app_network_notsetting), ShadowToast.getTextOfLatestToast());
	}
}
