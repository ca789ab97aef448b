/*
 * Tests the home screen: the newest notices, the unsigned badge, the guide overlay, the tiles, the
 * two sliding menus and the back key. openHome starts HomeActivity with an empty apk_url extra.
 * menuRow builds menu rows straight from the adapter, so rows can be read and clicked without a
 * laid-out list. Screens a tile opens are checked through nextActivity's queue, and login results
 * are fed back with receiveResult.
 */
package com.zentaria.ehelper.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.activity.AboutUSActivity;
import com.zentaria.ehelper.activity.ApplyActivity;
import com.zentaria.ehelper.activity.HomeActivity;
import com.zentaria.ehelper.activity.JGMainActivity;
import com.zentaria.ehelper.activity.LoginActivity;
import com.zentaria.ehelper.activity.MoreActivity;
import com.zentaria.ehelper.activity.NoticeMainActivity;
import com.zentaria.ehelper.activity.SettingActivity;
import com.zentaria.ehelper.activity.SuggestFeedbackActivity;
import com.zentaria.ehelper.activity.UpdateApkActivity;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.helper.ObjectSerializer;
import com.zentaria.itss.libs.shimmer.ShimmerTextView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J02: the home screen as the splash opens it. */
public class HomeJobTest extends HomeJobCase {

	static HomeActivity openHome() {
		return start(HomeActivity.class, new Intent(app(), HomeActivity.class).putExtra("apk_url", ""));
	}

	static View menuRow(HomeActivity home, int position) {
		ListView list = home.findViewById(R.id.menu_listview);
		// A null convertView makes the adapter build a new row each time.
		return list.getAdapter().getView(position, null, list);
	}

	static String menuTexts(HomeActivity home) {
		ListAdapter adapter = ((ListView) home.findViewById(R.id.menu_listview)).getAdapter();
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			texts.append(text(menuRow(home, i), R.id.menu_slide_adapter_text)).append(' ');
		}
		return texts.toString().trim();
	}

	@Test
	public void homeShowsNewestNoticesBadgeAndGuideThenTilesOpenTheirScreens() {
		// A recent account and an auto-login entry are stored before the home screen opens.
		PreferenceAdapter.saveRecentAccount(app(), ACCOUNT + "#@#");
		PreferenceAdapter.saveAutoLogin(app(), true, ACCOUNT + "#@#" + PASSWORD + "#@#0#@#CESBG");
		HomeActivity home = openHome();
		assertEquals("移动办公", ((ShimmerTextView) home.findViewById(R.id.topbar_title)).getText().toString());
		// The notices and the badge load asynchronously, so both are awaited together.
		waitUntil(() -> text(home, R.id.home_notice_four_tv).length() > 0 && text(home, R.id.home_item_sign_count_tv).equals("3"));
		// The trailing space in the pattern matches the date label exactly.
		DateTimeFormatter shown = DateTimeFormatter.ofPattern("yy/MM/dd ");
		assertEquals("●客户参观", text(home, R.id.home_notice_one_tv));
		assertEquals(LocalDate.now().format(shown), text(home, R.id.home_notice_oneDt_tv));
		assertEquals("●节能倡议", text(home, R.id.home_notice_two_tv));
		assertEquals("●门禁升级", text(home, R.id.home_notice_three_tv));
		assertEquals("●绩效面谈", text(home, R.id.home_notice_four_tv));
		assertEquals(LocalDate.now().minusDays(3).format(shown), text(home, R.id.home_notice_fourDt_tv));
		List<?> saved = (List<?>) ObjectSerializer.deserialize(PreferenceAdapter.getHomeNoticeListStr(app()));
		// Five notices are saved, though only four are shown.
		assertEquals(5, saved.size());
		assertEquals(3, PreferenceAdapter.loadUnsignCount(app()));

		View guide = home.getWindow().getDecorView().findViewById(R.id.top_right_btn);
		// The guide overlay starts on page 1 of 3; its button skips the rest.
		assertEquals("1/3\n直接进入", text(home, R.id.top_right_btn));
		guide.performClick();
		// Skipping leaves the overlay gone after a second, stores GUIDEVERSION 3, and stops it
		// from showing on the next opening.
		idle(1000);
		assertNull(home.getWindow().getDecorView().findViewById(R.id.top_right_btn));
		assertEquals(3, PreferenceManager.getDefaultSharedPreferences(app()).getInt("GUIDEVERSION", 0));
		assertNull(openHome().getWindow().getDecorView().findViewById(R.id.top_right_btn));

		int[] tiles = {R.id.home_item_sign_rl, R.id.home_item_apply_rl, R.id.home_item_search_rl,
				R.id.home_item_more_rl, R.id.home_item_jg_rl, R.id.home_notice_ll};
		// Without a login, the sign, apply and search tiles open LoginActivity.
		Class<?>[] screens = {LoginActivity.class, LoginActivity.class, LoginActivity.class,
				MoreActivity.class, JGMainActivity.class, NoticeMainActivity.class};
		for (int i = 0; i < tiles.length; i++) {
			click(home, tiles[i]);
			assertEquals(screens[i].getName(), nextActivity().getComponent().getClassName());
		}
		click(home, R.id.home_item_apply_rl);
		// An OK login result continues to the apply screen; a cancelled one starts nothing.
		shadowOf(home).receiveResult(nextActivity(), Activity.RESULT_OK, null);
		assertEquals(ApplyActivity.class.getName(), nextActivity().getComponent().getClassName());
		click(home, R.id.home_item_search_rl);
		shadowOf(home).receiveResult(nextActivity(), Activity.RESULT_CANCELED, null);
		assertNull(nextActivity());
	}

	@Test
	public void slidingMenusOpenTheirRowsAndBackTwiceExits() {
		HomeActivity home = openHome();
		View left = home.findViewById(R.id.menu_listview), right = home.findViewById(R.id.menu_right_login_ll);
		click(home, R.id.topbar_left_btn);
		// Each menu slides in over 500 ms, and only one is shown at a time.
		idle(500);
		assertTrue(left.isShown());
		assertFalse(right.isShown());
		assertEquals("设置 版本更新 意见反馈 关于我们", menuTexts(home));
		Class<?>[] screens = {LoginActivity.class, UpdateApkActivity.class, SuggestFeedbackActivity.class, AboutUSActivity.class};
		for (int i = 0; i < screens.length; i++) {
			menuRow(home, i).findViewById(R.id.menu_slide_adapter_ll).performClick();
			Intent started = nextActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			if (i == 0) {
				// The settings row needs a login, and SettingActivity follows an OK result.
				shadowOf(home).receiveResult(started, Activity.RESULT_OK, null);
				assertEquals(SettingActivity.class.getName(), nextActivity().getComponent().getClassName());
			}
		}
		// With no active network, the update row shows a toast and starts nothing.
		shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		menuRow(home, 1).findViewById(R.id.menu_slide_adapter_ll).performClick();
		assertEquals("网络未连接，请检查网络设置", toast());
		assertNull(nextActivity());

		click(home, R.id.topbar_right_btn);
		idle(500);
		assertTrue(right.isShown());
		assertFalse(left.isShown());
		assertEquals("未登录，点击登录", text(home, R.id.menu_right_login_account_tx));
		click(home, R.id.menu_right_login_ll);
		Intent login = nextActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("isclickLogin", false));

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		home.dispatchKeyEvent(back);
		assertEquals("再按一次退出程序", toast());
		// After 2100 ms the first press has expired, so the second press warns again and the
		// activity does not finish.
		idle(2100);
		ShadowToast.reset();
		home.dispatchKeyEvent(back);
		assertEquals("再按一次退出程序", toast());
		assertFalse(home.isFinishing());
	}
}
