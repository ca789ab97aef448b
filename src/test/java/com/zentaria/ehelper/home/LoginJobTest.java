/*
 * Tests the login screen by filling its three fields with type, pressing the login button and
 * waiting for the activity to finish. It then checks the shared state in BaseApplication and what
 * PreferenceAdapter stored. The order of steps matters: each screen is started from the intent
 * that the previous click recorded, read back with nextActivity. Static fields such as
 * BaseApplication.loginUser and LoginActivity's two popups carry state from one step to the next.
 * logIn is also used by other home tests, so that they can begin from a logged-in home.
 */
package com.zentaria.ehelper.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.activity.HomeActivity;
import com.zentaria.ehelper.activity.LoginActivity;
import com.zentaria.ehelper.activity.NewSignActivity;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.common.BaseApplication;

import org.junit.Test;

/** J03: logging in from home, its input checks, the popups and auto-login. */
public class LoginJobTest extends HomeJobCase {

	/**
	 * Sets the account, password and BG fields by view id and does nothing else, so the caller
	 * must still press the login button.
	 */
	static void type(Activity login, String account, String password, String bg) {
		((TextView) login.findViewById(R.id.login_account_et)).setText(account);
		((TextView) login.findViewById(R.id.login_password_et)).setText(password);
		((TextView) login.findViewById(R.id.login_bg_et)).setText(bg);
	}

	/** Logs in through the screen that home's right-menu login row opens. */
	public static void logIn(HomeActivity home, String account, String password) {
		// The right-menu login row only records the intent. LoginActivity is started from that
		// intent so that it gets whatever extras home put in it.
		click(home, R.id.menu_right_login_ll);
		LoginActivity login = start(LoginActivity.class, nextActivity());
		// The BG is always "CESBG" here, the value the sign tile also prefills.
		type(login, account, password, "CESBG");
		click(login, R.id.login_login_bt);
		// Blocks until the server has answered and the screen has closed, so when this returns the
		// caller already sees the logged-in state.
		waitUntil(login::isFinishing);
	}

	/**
	 * Builds a new row view from the popup's adapter instead of reading an on-screen child, so a
	 * row can be clicked even if the list was never laid out. The popup's content view must be a
	 * ListView, or the cast fails.
	 */
	static View popupRow(android.widget.PopupWindow popup, int position) {
		ListView list = (ListView) popup.getContentView();
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void loginFromSignTileGrantsEfoxShowsBadgeAndReturnsToSign() {
		HomeActivity home = HomeJobTest.openHome();
		click(home, R.id.home_item_sign_rl);
		// The intent is kept so that the login result can later be handed back to home through
		// receiveResult.
		Intent toLogin = nextActivity();
		LoginActivity login = start(LoginActivity.class, toLogin);
		// Opening login from the sign tile prefills the BG field with "CESBG".
		assertEquals("CESBG", text(login, R.id.login_bg_et));
		type(login, ACCOUNT, PASSWORD, "CESBG");
		click(login, R.id.login_login_bt);
		waitUntil(login::isFinishing);
		assertEquals("登录成功", toast());
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals(ACCOUNT, BaseApplication.loginUser.getAccount());
		// Recent accounts are stored as one string of entries, each followed by "#@#", so a single
		// account reads back as ACCOUNT + "#@#".
		assertEquals(ACCOUNT + "#@#", PreferenceAdapter.loadRecentAccount(app()));
		assertNotNull(pushService("bind_user_device"));
		assertEquals(ACCOUNT, PreferenceAdapter.getPushBindUser(app()));

		// The badge count and BaseApplication.enabled change after the login finishes, so both are
		// polled together.
		waitUntil(() -> text(home, R.id.home_item_sign_count_tv).equals("3") && BaseApplication.enabled);
		assertEquals("设置 版本更新 意见反馈 关于我们 eFox", HomeJobTest.menuTexts(home));
		// Returning RESULT_OK for the original login request makes home go on to NewSignActivity,
		// the screen the sign tile was asking for.
		shadowOf(home).receiveResult(toLogin, Activity.RESULT_OK, null);
		assertEquals(NewSignActivity.class.getName(), nextActivity().getComponent().getClassName());
	}

	@Test
	public void emptyFieldsInOrderThenWrongPasswordAreRefused() {
		LoginActivity login = start(LoginActivity.class, new Intent(app(), LoginActivity.class).putExtra("isclickLogin", true));
		// Each input leaves the first empty field one step further along. The refusals therefore
		// come in field order (account, then password, then BG), and inputs[i] pairs with
		// hints[i].
		String[][] inputs = {{"", "", ""}, {ACCOUNT, "", ""}, {ACCOUNT, PASSWORD, ""}};
		String[] hints = {"请输入账号", "请输入密码", "请选择BG"};
		for (int i = 0; i < inputs.length; i++) {
			type(login, inputs[i][0], inputs[i][1], inputs[i][2]);
			click(login, R.id.login_login_bt);
			assertEquals(hints[i], toast());
		}
		// A wrong password passes the local checks and is refused only after the server answers.
		// The screen stays open and loginUser stays null.
		type(login, ACCOUNT, "wrong", "CESBG");
		click(login, R.id.login_login_bt);
		waitUntil(() -> "登录失败，请检查账号和密码".equals(toast()));
		assertFalse(login.isFinishing());
		assertNull(BaseApplication.loginUser);
	}

	@Test
	public void recentAccountAndBgPopupsFillTheFormAndAutoLoginSignsInAtOnce() {
		// Two recent accounts, ACCOUNT first and "F7654321" second. F7654321 has "PCEBG" saved as
		// its BG, so choosing it should fill that BG.
		PreferenceAdapter.saveRecentAccount(app(), ACCOUNT + "#@#F7654321#@#");
		PreferenceAdapter.saveUserBG(app(), "F7654321", "PCEBG");
		LoginActivity login = start(LoginActivity.class, new Intent(app(), LoginActivity.class).putExtra("isclickLogin", true));
		// When opened with isclickLogin set to true, the save-login checkbox is hidden.
		assertEquals(View.GONE, login.findViewById(R.id.login_savalogin_cb).getVisibility());
		((TextView) login.findViewById(R.id.login_password_et)).setText("typed");
		click(login, R.id.spinnerIB);
		assertTrue(LoginActivity.accountPopup.isShowing());
		// Row 1 is F7654321. Picking it closes the popup, fills the account, clears the password
		// typed above and loads that account's saved BG.
		popupRow(LoginActivity.accountPopup, 1).findViewById(R.id.login_pop_textView).performClick();
		assertFalse(LoginActivity.accountPopup.isShowing());
		assertEquals("F7654321", text(login, R.id.login_account_et));
		assertEquals("", text(login, R.id.login_password_et));
		assertEquals("PCEBG", text(login, R.id.login_bg_et));
		click(login, R.id.spinnerIB);
		// Deleting row 0 removes ACCOUNT from both the popup list and the stored string, leaving
		// one row and "F7654321#@#".
		popupRow(LoginActivity.accountPopup, 0).findViewById(R.id.login_pop_del).performClick();
		assertEquals(1, ((ListView) LoginActivity.accountPopup.getContentView()).getAdapter().getCount());
		assertEquals("F7654321#@#", PreferenceAdapter.loadRecentAccount(app()));
		LoginActivity.accountPopup.dismiss();

		click(login, R.id.login_bg_et);
		// The BG popup offers three choices, and row 1 is "ECSBG".
		assertEquals(3, ((ListView) LoginActivity.bgPopup.getContentView()).getAdapter().getCount());
		popupRow(LoginActivity.bgPopup, 1).performClick();
		assertFalse(LoginActivity.bgPopup.isShowing());
		assertEquals("ECSBG", text(login, R.id.login_bg_et));

		((TextView) login.findViewById(R.id.login_password_et)).setText("def456");
		((CheckBox) login.findViewById(R.id.login_autologin_cb)).setChecked(true);
		click(login, R.id.login_login_bt);
		waitUntil(login::isFinishing);
		// The auto-login record joins account, password, a "0" field and BG with "#@#", giving
		// "F7654321#@#def456#@#0#@#ECSBG".
		assertEquals("F7654321#@#def456#@#0#@#ECSBG", PreferenceAdapter.loadAutoLogin(app()));
		assertTrue(PreferenceAdapter.loadIsAutoLogin(app()));
		assertEquals("F7654321#@#", PreferenceAdapter.loadRecentAccount(app()));
		assertEquals("ECSBG", PreferenceAdapter.loadUserBG(app(), "F7654321"));
		// The unsigned count arrives asynchronously after login. BaseApplication.enabled stays
		// false for this account, whereas it became true for ACCOUNT in the first test.
		waitUntil(() -> PreferenceAdapter.loadUnsignCount(app()) == 1);
		assertFalse(BaseApplication.enabled);

		// Clearing loginUser makes the next screen treat the app as logged out; its form is then
		// refilled from the auto-login record.
		BaseApplication.loginUser = null;
		LoginActivity filled = start(LoginActivity.class, new Intent(app(), LoginActivity.class).putExtra("isclickLogin", true));
		assertEquals("F7654321", text(filled, R.id.login_account_et));
		assertEquals("def456", text(filled, R.id.login_password_et));
		assertTrue(((CheckBox) filled.findViewById(R.id.login_autologin_cb)).isChecked());
		click(filled, R.id.login_login_bt);
		waitUntil(filled::isFinishing);
		assertTrue(PreferenceAdapter.loadIsAutoLogin(app()));
		BaseApplication.loginUser = null;
		// Without the isclickLogin extra, the screen logs in by itself from the saved record and
		// finishes with RESULT_OK, with no click needed.
		LoginActivity auto = start(LoginActivity.class, new Intent(app(), LoginActivity.class));
		waitUntil(auto::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(auto).getResultCode());
		assertEquals("F7654321", BaseApplication.loginUser.getAccount());
	}
}
