package com.zentaria.ehelper.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.baidu.android.pushservice.PushManager;
import com.zentaria.ehelper.ServerTestCase;
import com.zentaria.ehelper.adapter.PreferenceAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ReplacementServer;

/** MsgPushService's failure paths: a refused bind retries later, an unreachable server waits for the network. */
public class PushRetryTest extends ServerTestCase {

	private static MsgPushService bind(String account) {
		PreferenceAdapter.savePushBindUser(RuntimeEnvironment.getApplication(), account);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgPushService.class).setAction("bind_user_device");
		MsgPushService service = Robolectric.buildService(MsgPushService.class, intent).create().startCommand(0, 1).get();
		waitUntil(() -> !service.pendingCodes.isEmpty());
		service.timer.cancel();
		return service;
	}

	@Test
	public void refusedBindSchedulesRetryAndNetworkErrorMarksNoNetwork() {
		PushManager.startWork(RuntimeEnvironment.getApplication(), 0, "ehelper");
		MsgPushService refused = bind("X0000000");
		assertEquals(Arrays.asList(6), refused.pendingCodes);
		assertTrue(refused.retryTask instanceof BindRetryTask);

		ReplacementServer.stop();
		MsgPushService offline = bind(ACCOUNT);
		assertEquals(Arrays.asList(8, 6), offline.pendingCodes);
		assertNull(offline.retryTask);
	}
}
