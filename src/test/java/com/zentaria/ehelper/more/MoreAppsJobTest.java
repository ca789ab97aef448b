/*
 * Tests the More screen's two app lists against apps registered in Robolectric's package manager.
 * Chosen apps are picked on MoreSelectAppsActivity and saved as package names joined by "#@#".
 * MoreActivity reads that string back into its native list, where a tap launches the app and a
 * horizontal swipe removes it. The recommended list either launches an installed app or asks
 * before starting DownLoadService with the download's URL, name and icon.
 */
package com.zentaria.ehelper.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.ServerTestCase;
import com.zentaria.ehelper.activity.HomeActivity;
import com.zentaria.ehelper.activity.MoreActivity;
import com.zentaria.ehelper.activity.MoreSelectAppsActivity;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.service.DownLoadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

public class MoreAppsJobTest extends ServerTestCase {

	/** A user app with a launcher activity, as the device's package manager lists it. */
	private static void install(String pkg, String label) throws Exception {
		// Registers the package, then adds a Main activity with a MAIN/LAUNCHER filter, so a
		// launch intent for the package can be resolved.
		ShadowPackageManager pm = installWithoutLauncher(pkg, label);
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		pm.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(main, filter);
	}

	/**
	 * Leaves the package without any launcher activity. The second test uses this for a chosen app
	 * that is installed but cannot be started.
	 */
	private static ShadowPackageManager installWithoutLauncher(String pkg, String label) {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = label;
		pm.installPackage(info);
		return pm;
	}

	/**
	 * Returns the controller rather than the activity so a test can pause and resume the screen to
	 * make it reload.
	 */
	private static ActivityController<MoreActivity> openMore() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.home_item_more_rl).performClick();
		return Robolectric.buildActivity(MoreActivity.class, shadowOf(home).getNextStartedActivity()).setup();
	}

	/**
	 * populateItems makes the ListView create its child rows, so getChildAt returns the real row
	 * with its listeners attached; position counts attached children.
	 */
	private static View row(MoreActivity more, int list, int position) {
		ListView view = more.findViewById(list);
		shadowOf(view).populateItems();
		return view.getChildAt(position);
	}

	/**
	 * Consumes the next started intent and returns its package, or null when nothing was started.
	 */
	private static String launched(MoreActivity more) {
		Intent next = shadowOf(more).getNextStartedActivity();
		return next == null ? null : next.getComponent().getPackageName();
	}

	@Test
	public void chosenAppsLaunchOnTapAndLeaveOnSwipe() throws Exception {
		install("org.example.notes", "Notes");
		install("org.example.mail", "Mail");
		ActivityController<MoreActivity> controller = openMore();
		MoreActivity more = controller.get();
		// The More screen's own bottom bar centre button opens the selection screen.
		more.findViewById(R.id.more_layout_buttom).findViewById(R.id.bottom_center_btn).performClick();
		MoreSelectAppsActivity select = Robolectric.buildActivity(MoreSelectAppsActivity.class,
				shadowOf(more).getNextStartedActivity()).setup().get();
		ListView apps = select.findViewById(R.id.more_selectapp_list);
		// The app list's adapter is set later than setup, so the test waits for it before
		// counting.
		waitUntil(() -> apps.getAdapter() != null);
		assertEquals(2, apps.getAdapter().getCount());
		// Each checkbox belongs to a newly inflated row, so its click handler is what records the
		// selection.
		for (int i = 0; i < 2; i++) {
			apps.getAdapter().getView(i, null, apps).findViewById(R.id.selectapps_checkBox).performClick();
		}
		select.findViewById(R.id.bottom_center_btn).performClick();
		assertEquals("保存选择", ShadowToast.getTextOfLatestToast());
		// The packages are saved in the order they were ticked, joined by "#@#" with no trailing
		// separator.
		assertEquals("org.example.notes#@#org.example.mail", PreferenceAdapter.loadApps(more));

		// Pausing and resuming makes the screen rebuild its native list from the saved string.
		controller.pause().resume();
		View first = row(more, R.id.more_native_list, 0);
		assertEquals("Notes", ((TextView) first.findViewById(R.id.apps_name)).getText().toString());
		assertEquals("Mail", ((TextView) row(more, R.id.more_native_list, 1).findViewById(R.id.apps_name)).getText().toString());
		first.performClick();
		assertEquals("org.example.notes", launched(more));

		// Press at x=10 and release at x=200 on the same y, 100 ms later: 190 px of horizontal
		// travel, which the row treats as a swipe rather than a tap.
		long t = SystemClock.uptimeMillis();
		first.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
		first.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 5, 0));
		ListView natives = more.findViewById(R.id.more_native_list);
		// The row is removed asynchronously, so the test waits for the count to drop to 1. The
		// saved string then holds only the remaining package.
		waitUntil(() -> natives.getAdapter().getCount() == 1);
		assertEquals("org.example.mail", PreferenceAdapter.loadApps(more));
	}

	@Test
	public void recommendedAppsLaunchOrDownloadAndLaunchFailureIsShown() throws Exception {
		// a chosen app since uninstalled is left out; one without a launcher fails to start
		PreferenceAdapter.saveApps(RuntimeEnvironment.getApplication(), "org.example.gone#@#org.example.service");
		installWithoutLauncher("org.example.service", "Service");
		install("com.microsoft.office.lync", "Lync");
		MoreActivity more = openMore().get();

		// org.example.gone is in the saved string but not installed, so only the service app gets
		// a row.
		assertEquals(1, ((ListView) more.findViewById(R.id.more_native_list)).getAdapter().getCount());
		// The service app has no launcher activity, so no intent starts and a toast reports the
		// failure.
		row(more, R.id.more_native_list, 0).performClick();
		assertNull(launched(more));
		assertEquals("无法开启该应用", ShadowToast.getTextOfLatestToast());

		// Recommended row 1 is an installed app, so tapping it launches that package directly.
		row(more, R.id.more_recommend_list, 1).performClick();
		assertEquals("com.microsoft.office.lync", launched(more));

		// Recommended row 0 is not installed, so nothing starts and a confirm dialog asks first.
		row(more, R.id.more_recommend_list, 0).performClick();
		assertNull(launched(more));
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals(more.getString(R.string.more_msg),
				((TextView) confirm.findViewById(R.id.dialog_tv_message)).getText().toString());
		// Confirming starts DownLoadService; the download's url, appName and iconId all travel as
		// intent extras.
		confirm.findViewById(R.id.dialog_btn_confirm).performClick();
		Intent download = shadowOf(more).getNextStartedService();
		assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
		assertEquals("https://www.apps.example/uploadfile/app.apk", download.getStringExtra("url"));
		assertEquals("Vander", download.getStringExtra("appName"));
		assertEquals(R.drawable.vander_icon_02_70x70, download.getIntExtra("iconId", 0));
	}
}
