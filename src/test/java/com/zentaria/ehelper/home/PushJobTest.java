/*
 * Tests push registration, the push on/off switch and how incoming push messages are handled. The
 * helpers read the in-process ReplacementServer store by reflection to check devices and bindings.
 * They read the push user id that the Baidu push library saved in the "push_bind_info"
 * preferences, and send message broadcasts to the app's receiver. The app's server calls are
 * queued as MsgPushService intents. runPushService runs such an intent until the given condition
 * holds, so assertions made after it see the server's updated state.
 */
package com.zentaria.ehelper.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.baidu.android.pushservice.PushManager;
import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.activity.HomeActivity;
import com.zentaria.ehelper.activity.LoadingActivity;
import com.zentaria.ehelper.activity.NoticeMainActivity;
import com.zentaria.ehelper.activity.SettingActivity;
import com.zentaria.ehelper.activity.SettingPushActivity;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.service.MsgPushService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;

import server.ReplacementServer;

/** J13 push settings and J32 push messages, through the Baidu stand-in and MsgPushService. */
public class PushJobTest extends HomeJobCase {

	/** A list of the replacement server's store (devices, bindings), which the app cannot read back. */
	static JsonArray serverList(String name) throws Exception {
		// Reads the private static field funcs, then its st field, then calls st's private
		// list(String). Renaming any of these makes the reflection throw.
		Field funcs = ReplacementServer.class.getDeclaredField("funcs");
		funcs.setAccessible(true);
		Object f = funcs.get(null);
		Field st = f.getClass().getDeclaredField("st");
		st.setAccessible(true);
		Object store = st.get(f);
		Method list = store.getClass().getDeclaredMethod("list", String.class);
		list.setAccessible(true);
		// The message test adds a notice to the returned array and expects the app to see it, so
		// it relies on this being the server's own list.
		return (JsonArray) list.invoke(store, name);
	}

	/**
	 * Searches the bindings one by one for a matching pushUserId. It returns null when there is
	 * none, which is how the switch test proves that unbinding happened.
	 */
	static JsonObject binding(String pushUserId) throws Exception {
		for (Object e : serverList("bindings")) {
			JsonObject b = (JsonObject) e;
			if (b.get("pushUserId").getAsString().equals(pushUserId)) {
				return b;
			}
		}
		return null;
	}

	static String pushUserId() {
		// Empty until the push library has stored a bind result.
		return app().getSharedPreferences("push_bind_info", 0).getString("USERID", "");
	}

	/**
	 * The broadcast is limited to the app's own package. The 100 ms idle lets the receiver and any
	 * notification finish before this returns.
	 */
	static void message(String text) {
		app().sendBroadcast(new Intent(FrontiaPushMessageReceiver.ACTION_MESSAGE).setPackage(app().getPackageName())
				.putExtra(FrontiaPushMessageReceiver.EXTRA_MESSAGE, text));
		idle(100);
	}

	static List<Notification> notifications() {
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void splashBindResultRegistersDeviceOnServer() throws Exception {
		// The splash starts push work; its bind result saves the push user id and queues a
		// register_device request.
		start(LoadingActivity.class, null);
		idle(100);
		assertTrue(pushUserId().length() > 0);
		Intent register = pushService("register_device");
		runPushService(register, () -> {
			try {
				return serverList("devices").size() == 1;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		JsonObject device = (JsonObject) serverList("devices").get(0);
		// The server stores the push user id in upper case, so the local id is upper-cased before
		// comparing.
		assertEquals(pushUserId().toUpperCase(), device.get("pushUserId").getAsString());
		assertEquals(app().getSharedPreferences("push_bind_info", 0).getString("CHANNELID", ""), device.get("channelId").getAsString());
		assertEquals("BAIDU-CLOUDPUSH", device.get("providerName").getAsString());
	}

	@Test
	public void pushSwitchHidesRowsAndUnbindsThenShowsRowsAndBinds() throws Exception {
		PushManager.startWork(app(), 0, "ehelper");
		idle(100);
		HomeActivity home = HomeJobTest.openHome();
		LoginJobTest.logIn(home, ACCOUNT, PASSWORD);
		runPushService(pushService("bind_user_device"), () -> ACCOUNT.equals(PreferenceAdapter.getBindAccount(app())));
		assertEquals(ACCOUNT, binding(pushUserId()).get("userId").getAsString());

		// Menu row 0 opens settings, and settings row 1 opens the push settings.
		HomeJobTest.menuRow(home, 0).findViewById(R.id.menu_slide_adapter_ll).performClick();
		SettingActivity settings = start(SettingActivity.class, nextActivity());
		ListView rows = settings.findViewById(R.id.setting_lv);
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
		Intent toPush = nextActivity();
		SettingPushActivity push = start(SettingPushActivity.class, toPush);
		int[] rowsShown = {R.id.setting_pushsound_ll, R.id.setting_pushshock_ll, R.id.setting_pushflash_ll};
		for (int id : rowsShown) {
			assertEquals(View.VISIBLE, push.findViewById(id).getVisibility());
		}
		// Switching push off hides the sound, shock and flash rows, saves push messages as off and
		// queues an unbind that removes the server binding.
		click(push, R.id.setting_push_tb);
		for (int id : rowsShown) {
			assertEquals(View.GONE, push.findViewById(id).getVisibility());
		}
		assertTrue(!PreferenceAdapter.getIsPushMsg(app()));
		runPushService(pushService("unbind_user_device"), () -> PreferenceAdapter.getBindAccount(app()).isEmpty());
		assertNull(binding(pushUserId()));
		push.finish();
		// Reopening from the same intent shows the rows still hidden, so the off state is read
		// back from preferences.
		push = start(SettingPushActivity.class, toPush);
		assertEquals(View.GONE, push.findViewById(R.id.setting_pushflash_ll).getVisibility());

		click(push, R.id.setting_push_tb);
		assertEquals(View.VISIBLE, push.findViewById(R.id.setting_pushsound_ll).getVisibility());
		runPushService(pushService("bind_user_device"), () -> ACCOUNT.equals(PreferenceAdapter.getBindAccount(app())));
		assertEquals(ACCOUNT, binding(pushUserId()).get("userId").getAsString());
		// Each sub-toggle turns off only its own preference, while push messages stay on.
		click(push, R.id.setting_pushsound_tb);
		click(push, R.id.setting_pushshock_tb);
		click(push, R.id.setting_pushflash_tb);
		assertTrue(!PreferenceAdapter.getIsPushSound(app()) && !PreferenceAdapter.getIsPushShock(app())
				&& !PreferenceAdapter.getIsPushFlash(app()) && PreferenceAdapter.getIsPushMsg(app()));
	}

	@Test
	public void messagesNotifyOnlyTheirAccountAndTapsOpenTheirScreens() throws Exception {
		loginAs(ACCOUNT);
		HomeActivity home = HomeJobTest.openHome();
		// Home's first notice line shows the newest notice already on the server.
		waitUntil(() -> text(home, R.id.home_notice_one_tv).equals("●客户参观"));
		JsonObject published = new JsonObject();
		published.addProperty("noticeId", 19);
		published.addProperty("title", "年会通知");
		published.addProperty("createBy", "行政部");
		published.addProperty("createDT", java.time.LocalDate.now() + " 09:00:00");
		serverList("notices").add(published);
		// A message for another account creates no notification. The one for F1234567 does, and it
		// also makes home reload its notices, which now include the notice added above.
		message("F7654321：请查看新公告");
		assertTrue(notifications().isEmpty());
		message("F1234567：请查看新公告《门禁升级》");
		assertEquals(1, notifications().size());
		Notification notice = notifications().get(0);
		assertEquals("eHelper公告消息", shadowOf(notice).getContentTitle().toString());
		assertEquals("F1234567：请查看新公告《门禁升级》", shadowOf(notice).getContentText().toString());
		waitUntil(() -> text(home, R.id.home_notice_one_tv).equals("●年会通知"));
		notice.contentIntent.send();
		assertEquals(NoticeMainActivity.class.getName(), nextActivity().getComponent().getClassName());

		PreferenceAdapter.saveIsPushShock(app(), false);
		// Sign messages are fields joined by ";-;": a type, an account, a count and a time. The
		// one for another account leaves the earlier notification as the latest.
		message("sign;-;F7654321;-;2;-;2024-05-20 10:00");
		assertEquals(notice, notifications().get(0));
		// The lower-case account still produces a notification. Its text is built from the count 3
		// and the time shortened to "05-20 10:00".
		message("sign;-;f1234567;-;3;-;2024-05-20 10:00");
		Notification sign = notifications().get(0);
		assertEquals("eHelper", shadowOf(sign).getContentTitle().toString());
		assertEquals("截止05-20 10:00,您账号f1234567下新增3笔新单据待签核！", shadowOf(sign).getContentText().toString());
		// Because the shock setting was turned off above, only the sound and lights defaults are
		// set.
		assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS, sign.defaults);
		sign.contentIntent.send();
		assertEquals(HomeActivity.class.getName(), nextActivity().getComponent().getClassName());
		// A notification-click broadcast from the push library also opens HomeActivity.
		app().sendBroadcast(new Intent(FrontiaPushMessageReceiver.ACTION_NOTIFICATION_CLICK).setPackage(app().getPackageName()));
		idle(100);
		assertEquals(HomeActivity.class.getName(), nextActivity().getComponent().getClassName());
	}

	@Test
	public void bootAndNetworkChangeStartPushServiceForSavedUser() {
		// With no recent account saved, boot starts no service. Once one is saved, boot and a
		// connectivity change both start MsgPushService with that account in "login_user".
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle(100);
		assertNull(startedService(MsgPushService.class));
		PreferenceAdapter.saveRecentAccount(app(), ACCOUNT + "#@#");
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle(100);
		Intent boot = pushService(null);
		assertEquals(ACCOUNT, boot.getStringExtra("login_user"));
		runPushService(boot, () -> true);
		ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, connectivity.getActiveNetworkInfo())
				.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
		idle(100);
		assertEquals(ACCOUNT, pushService(null).getStringExtra("login_user"));
	}
}
