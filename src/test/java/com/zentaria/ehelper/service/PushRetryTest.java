/*
 * Tests MsgPushService's failure handling on its "bind_user_device" action. A bind runs against
 * the replacement server, and each failure appends a code to the service's pendingCodes list. A
 * refused bind schedules a retryTask on the service's timer; a successful retry clears both the
 * codes and the task. A network error or a connectivity broadcast reporting no network adds code 8
 * instead. Each test cancels the timer when done so no retry fires after it.
 */
package com.zentaria.ehelper.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.android.pushservice.PushManager;
import com.zentaria.ehelper.ServerTestCase;
import com.zentaria.ehelper.adapter.PreferenceAdapter;

import java.util.Arrays;
import java.util.TimerTask;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.ReplacementServer;

/** MsgPushService's failure paths: a refused bind retries later, an unreachable server waits for the network. */
public class PushRetryTest extends ServerTestCase {

	/**
	 * The action string selects the bind path in the service's start handling.
	 */
	private static Intent bindIntent() {
		return new Intent(RuntimeEnvironment.getApplication(), MsgPushService.class).setAction("bind_user_device");
	}

	/** The service after a bind of the account, once the reply has left a pending code; its timer still runs. */
	private static MsgPushService refusedBind(String account) {
		// The bind user is stored before the service starts, because the bind reads it from
		// preferences. X0000000 is the account the server refuses.
		PreferenceAdapter.savePushBindUser(RuntimeEnvironment.getApplication(), account);
		MsgPushService service = Robolectric.buildService(MsgPushService.class, bindIntent()).create().startCommand(0, 1).get();
		// The bind reply arrives asynchronously, so the test waits for the first pending code
		// instead of checking right away.
		waitUntil(() -> !service.pendingCodes.isEmpty());
		return service;
	}

	private static MsgPushService bind(String account) {
		MsgPushService service = refusedBind(account);
		// Cancelling the timer here keeps the scheduled retry from running later, while leaving
		// retryTask set so it can be inspected.
		service.timer.cancel();
		return service;
	}

	@Test
	public void aBindThatSucceedsOnRetryLeavesTheTimerForTheNextFailure() {
		// Push work is started before every bind in these tests.
		PushManager.startWork(RuntimeEnvironment.getApplication(), 0, "ehelper");
		MsgPushService service = refusedBind("X0000000");
		// The scheduled task is taken and run directly, so the test does not wait for the timer.
		// The bind user is switched to ACCOUNT first so the retry succeeds.
		TimerTask retry = service.retryTask;
		PreferenceAdapter.savePushBindUser(RuntimeEnvironment.getApplication(), ACCOUNT);
		retry.run();
		waitUntil(() -> service.pendingCodes.isEmpty());
		// A successful retry empties pendingCodes and clears retryTask.
		assertNull(service.retryTask);

		PreferenceAdapter.savePushBindUser(RuntimeEnvironment.getApplication(), "X0000000");
		// A second refusal on the same service schedules a new task, and pendingCodes holds
		// exactly one 6, since the first was cleared on success.
		service.onStartCommand(bindIntent(), 0, 2);
		waitUntil(() -> service.retryTask != null);
		assertEquals(Arrays.asList(6), service.pendingCodes);
		// cancel() answers true only for a task that waits on the timer
		assertTrue(service.retryTask.cancel());
		// The service's timer is stopped too, so nothing is still scheduled when the test ends.
		service.timer.cancel();
	}

	@Test
	public void withoutMobileRadioALostWifiMarksNoNetwork() {
		PushManager.startWork(RuntimeEnvironment.getApplication(), 0, "ehelper");
		MsgPushService service = refusedBind("X0000000");
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No mobile network and a disconnected Wi-Fi, followed by a no-connectivity broadcast, is
		// the case the service records as code 8.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
		waitUntil(() -> service.pendingCodes.contains(8));
		// The 8 is appended after the 6 left by the refused bind.
		assertEquals(Arrays.asList(6, 8), service.pendingCodes);
		service.timer.cancel();
	}

	@Test
	public void refusedBindSchedulesRetryAndNetworkErrorMarksNoNetwork() {
		PushManager.startWork(RuntimeEnvironment.getApplication(), 0, "ehelper");
		MsgPushService refused = bind("X0000000");
		assertEquals(Arrays.asList(6), refused.pendingCodes);
		// A refusal schedules a BindRetryTask.
		assertTrue(refused.retryTask instanceof BindRetryTask);

		// With the server stopped, binding even the valid account fails at the network: code 8
		// comes before 6 and no retry is scheduled.
		ReplacementServer.stop();
		MsgPushService offline = bind(ACCOUNT);
		assertEquals(Arrays.asList(8, 6), offline.pendingCodes);
		assertNull(offline.retryTask);
	}
}
