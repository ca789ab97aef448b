/*
 * Logs in on one home screen, waits until the push binding is made and the badge shows "3", then
 * reaches a second HomeActivity through the notice board's home button. The logout therefore runs
 * on a home that was built while already logged in. Tapping the login row again logs out. The test
 * then checks that the badge, account label and menu are reset, and that the queued unbind request
 * clears the bound account.
 */
package com.zentaria.ehelper.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.android.pushservice.PushManager;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.activity.HomeActivity;
import com.zentaria.ehelper.activity.NoticeMainActivity;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.common.BaseApplication;

import org.junit.Test;

/** J04: logging out from the right menu of a home screen opened again after the login. */
public class LogoutJobTest extends HomeJobCase {

	@Test
	public void logoutClearsUserBadgeAndEfoxRowAndUnbindsPush() {
		// Push work is started first so that bind info exists when the login queues
		// bind_user_device; idle lets the resulting broadcasts run.
		PushManager.startWork(app(), 0, "ehelper");
		idle(100);
		HomeActivity first = HomeJobTest.openHome();
		LoginJobTest.logIn(first, ACCOUNT, PASSWORD);
		// Runs the queued bind request and returns once the bound account equals ACCOUNT.
		runPushService(pushService("bind_user_device"), () -> ACCOUNT.equals(PreferenceAdapter.getBindAccount(app())));
		waitUntil(() -> BaseApplication.enabled && text(first, R.id.home_item_sign_count_tv).equals("3"));

		click(first, R.id.home_notice_ll);
		NoticeMainActivity notices = start(NoticeMainActivity.class, nextActivity());
		click(notices, R.id.head_home_imgbtn);
		HomeActivity home = start(HomeActivity.class, nextActivity());
		assertEquals("设置 版本更新 意见反馈 关于我们 eFox", HomeJobTest.menuTexts(home));
		assertEquals("账号：" + ACCOUNT, text(home, R.id.menu_right_login_account_tx));
		assertEquals("3", text(home, R.id.home_item_sign_count_tv));

		// While a user is logged in, the same row that opens the login screen logs out instead.
		click(home, R.id.menu_right_login_ll);
		assertEquals("0", text(home, R.id.home_item_sign_count_tv));
		assertNull(BaseApplication.loginUser);
		assertEquals("未登录，点击登录", text(home, R.id.menu_right_login_account_tx));
		assertEquals("设置 版本更新 意见反馈 关于我们", HomeJobTest.menuTexts(home));
		runPushService(pushService("unbind_user_device"), () -> PreferenceAdapter.getBindAccount(app()).isEmpty());
	}
}
