package com.zentaria.itss.libs.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

	@Test
	public void noConnectionIsMinusOne() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		assertEquals(manager.getActiveNetworkInfo().getType(), NetworkUtils.getNetworkType(context));
		shadowOf(manager).setActiveNetworkInfo(null);
		assertEquals(-1, NetworkUtils.getNetworkType(context));
	}
}
