/*
 * Runs the login screen: it restores recently used accounts and any saved auto-login record on
 * every start, and when the screen was not opened with the "isclickLogin" extra and auto-login is
 * on, it authenticates at once with the saved values. A login click checks that account, password
 * and BG are filled, then authenticate posts a form and hands all the values to LoginCallback.
 * onLoginSuccess requests the unsigned count and moves the account to the front of the recent
 * list. It also saves or clears the auto-login record, records the logged-in user, binds push if
 * needed and finishes with RESULT_OK. Recent accounts and the auto-login record are both plain
 * strings joined by "#@#".
 */
package com.zentaria.ehelper.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.AccountListAdapter;
import com.zentaria.ehelper.adapter.BgSpinnerAdapter;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.common.App.Status;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.helper.WebServiceUtils;
import com.zentaria.ehelper.model.User;
import com.zentaria.ehelper.model.request.UnsignNumber;
import com.zentaria.ehelper.service.MsgPushService;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "HandlerLeak", "InflateParams" })
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	Context context = this;
	AQuery query = null;

	// Recent accounts split from the stored text; it stays null when nothing is stored, and the
	// account dropdown is only built when it is non-null.
	private List<String> recentAccounts;
	private ListView accountList;
	// Form fields and popups are static, so they hold the views of the most recently created
	// instance; initViews must run before restoreLoginState or onClick reads them.
	public static EditText accountEdit;
	public static TextView bgEdit;
	public static EditText passwordEdit;

	public static PopupWindow accountPopup;
	public static PopupWindow bgPopup;

	// Flags that onClick checks to decide whether a click dismisses a popup or shows it again.
	public static boolean accountPopupShowing = false;
	public static boolean bgPopupShowing = false;

	// savePassword is never set to true in this class; it only sets the state of the hidden
	// save-login checkbox.
	private static boolean savePassword = false;
	private static boolean autoLogin = false;

	// Cached copy of the stored recent-account text, reloaded by restoreLoginState and
	// addRecentAccount before each use.
	private String recentAccountsText;
	// Set from the "isclickLogin" extra; when true, restoreLoginState only fills the form and
	// never authenticates on its own.
	private boolean fromLoginClick;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.login);
		query = new AQuery(this);
		fromLoginClick = getIntent().getBooleanExtra("isclickLogin", false);
		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, not only on creation, so returning to this screen reloads recent
		// accounts and can trigger auto-login again.
		restoreLoginState();
	}

	Handler handler = new LoginHandler(this);

	private void requestUnsignNumber(String account) {
		// The request carries the account, the index of Status.UNEXECUTED as a string and the
		// platform "android"; it is serialized with Gson and posted as "GetUnsignNumber", with the
		// reply going to LoginUnsignCountCallback.
		UnsignNumber unsignNumber = new UnsignNumber(account,
				String.valueOf(Status.UNEXECUTED.getIndex()), "android");
		Gson gson = new Gson();
		String json = gson.toJson(unsignNumber);
		WebServiceUtils.postSignedJsonConditional(context, false,
				"GetUnsignNumber", json, new LoginUnsignCountCallback(this));
	}

	// Takes the same four values that authenticate gives to LoginCallback; finish() at the end
	// closes the screen, so all saving has to happen before it.
	final void onLoginSuccess(String account, String password,
			int validMinutes, String bg) {
		// 登录成功操作 1.请求未签数量 2.添加近期账号 3.是否保存登录信息 4.保存推送绑定用户名
		requestUnsignNumber(account);
		addRecentAccount(account);
		PreferenceAdapter.saveUserBG(LoginActivity.this, account, bg);

		Toast.makeText(context, getString(R.string.login_success),
				Toast.LENGTH_SHORT).show();

		// The checkbox is read at success time, so the user's current choice, not the stored flag,
		// decides whether credentials are kept.
		autoLogin = query.id(R.id.login_autologin_cb).isChecked();
		// 是否保存登录信息
		if (autoLogin) {
			// The record is account, password, validMinutes and bg joined by "#@#", e.g. "u1",
			// "pw", 0, "A" gives "u1#@#pw#@#0#@#A"; restoreLoginState reads fields 0 to 3 by
			// position, so this order must not change.
			StringBuffer loginInfo = new StringBuffer();
			loginInfo.append(account).append("#@#").append(password)
					.append("#@#").append(validMinutes).append("#@#")
					.append(bg);
			// 保存自动登录信息到文件
			PreferenceAdapter.saveAutoLogin(context, true,
					loginInfo.toString());
		} else {
			// 清空登录信息
			PreferenceAdapter.removeSharePreferenceByKey(context, "loginInfo");
			// Both keys are removed so that the next start neither fills the form nor logs in
			// automatically.
			PreferenceAdapter.removeSharePreferenceByKey(context,
					"isAutoLogin");
		}

		// 登录人添加到用户数据
		BaseApplication.loginUser = new User();
		BaseApplication.loginUser.setAccount(account);

		PreferenceAdapter.saveLoginAccount(context, account);

		// 开启推送时绑定当前用户
		if (PreferenceAdapter.getIsPushMsg(context)
				&& !PreferenceAdapter.getBindAccount(context).equals(account)) {
			Intent intent = new Intent(context, MsgPushService.class);
			intent.setAction("bind_user_device");
			PreferenceAdapter.savePushBindUser(context, account);
			context.startService(intent);
		}
		// Reports success to an activity that started this one for a result.
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * 登录操作
	 */
	final void login() {
		// Unlike authenticate, this path sends a JSON body with cerValidMinutes fixed at 0 and
		// passes the reply to LoginResultCallback.
		String account = accountEdit.getText().toString().trim();
		String password = query.id(R.id.login_password_et).getText().toString()
				.trim();

		LogMessage("request_url=https://ws.corp.example/ippdservice/IPPDWebService.ashx");
		JSONObject loginJson = new JSONObject();
		try {
			loginJson.put("userName", account);
			loginJson.put("password", password);
			loginJson.put("cerValidMinutes", 0);
		} catch (JSONException e) {
			// A JSONException is only logged; the request is still sent with whichever fields were
			// already added.
			LogMessage(e.getMessage());
		}
		WebServiceUtils.postSignedJsonToConditional(context, false,
				"https://ws.corp.example/ippdservice/IPPDWebService.ashx", "login", loginJson.toString(),
				new LoginResultCallback(this));
	}

	public void initViews() {
		HeadBar headBar = (HeadBar) findViewById(R.id.login_headBar);
		headBar.setTitle(R.string.headbar_title_login);
		headBar.setRefreshButton(false, null);
		headBar.setHomeButton(true, this);
		headBar.setBackButton(true, this);

		accountEdit = (EditText) findViewById(R.id.login_account_et);
		passwordEdit = query.id(R.id.login_password_et).getEditText();

		bgEdit = query.id(R.id.login_bg_et).getTextView();
		// The BG field starts with a fixed default, so the BG emptiness check in onClick passes
		// unless that text is cleared.
		bgEdit.setText("CESBG");

		// The spinner button and the BG text field both open the same BG list; all four clicks are
		// routed to onClick.
		query.id(R.id.spinnerIB).clicked(this);
		query.id(R.id.bg_spinner).clicked(this);
		query.id(R.id.login_login_bt).clicked(this);
		query.id(R.id.login_bg_et).clicked(this);

		// LoginTextWatcher is given this activity and is notified on every change to the account
		// text.
		accountEdit.addTextChangedListener(new LoginTextWatcher(this));
	}

	/**
	 * 添加登录账户缓存
	 * 
	 * @param account
	 *            最近的登录账户
	 */
	public void addRecentAccount(String account) {
		// Entries are stored most recent first, each followed by "#@#"; matching ignores case, an
		// entry that is already first is left untouched, and an unknown account is prepended.
		boolean isExist = false;
		recentAccountsText = PreferenceAdapter.loadRecentAccount(context);
		String[] parts = recentAccountsText.split("#@#");
		StringBuffer sb;
		for (int i = 0; i < parts.length; i++) {
			if (account.equalsIgnoreCase(parts[i])) {
				isExist = true;
				if (i != 0) {
					// Only the whole entry, as stored, is taken out.
					recentAccountsText = ("#@#" + recentAccountsText).replace("#@#" + parts[i]
							+ "#@#", "#@#").substring(3);
					recentAccountsText = account + "#@#" + recentAccountsText;
					PreferenceAdapter.saveRecentAccount(context,
							recentAccountsText);
					LogMessage(recentAccountsText);
				}
				break;
			}
		}

		// Prepending keeps the newest account first; e.g. "x" with stored "a#@#" saves "x#@#a#@#",
		// and with nothing stored it saves "x#@#".
		if (!isExist) {
			sb = new StringBuffer();
			sb.append(account);
			sb.append("#@#");
			if (!"".equals(recentAccountsText) && recentAccountsText != null)
				sb.append(recentAccountsText);
			PreferenceAdapter.saveRecentAccount(context, sb.toString());
		}
	}

	/**
	 * 用户登录认证
	 * 
	 * @param account
	 *            : String,用户名
	 * @param password
	 *            : String,密码
	 * @param cerValidMinutes
	 *            : int,有效性
	 */
	public void authenticate(final String account, final String password,
			final int cerValidMinutes, final String bg) {

		LogMessage("request_url=https://login.corp.example/redirect/Login.asmx/Authenticate");
		// 封装用户登录信息
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Sends userName, password and cerValidMinutes as form fields; the login button always
		// passes 0 minutes, while auto-login passes the stored value.
		map.put("userName", account);
		map.put("password", password);
		map.put("cerValidMinutes", cerValidMinutes);

		// LoginCallback receives all four values, the same set that onLoginSuccess takes.
		WebServiceUtils.postForm(context, "https://login.corp.example/redirect/Login.asmx/Authenticate", map,
				new LoginCallback(this, account, password, cerValidMinutes, bg));
	}

	public void restoreLoginState() {
		// 取出保存在本地的近期账号
		recentAccountsText = PreferenceAdapter.loadRecentAccount(this);
		LogMessage("-----loadRecentAccount-------" + recentAccountsText);

		if (!"".equals(recentAccountsText) && recentAccountsText != null) {
			// split drops the trailing empty piece left by the final "#@#", so the list holds only
			// account names.
			String[] split = recentAccountsText.trim().split("#@#");
			recentAccounts = new ArrayList<String>();
			for (String account : split) {
				recentAccounts.add(account);
			}
		}

		autoLogin = PreferenceAdapter.loadIsAutoLogin(context);

		// The save-login checkbox is hidden, and its checked state comes from savePassword.
		query.id(R.id.login_savalogin_cb).checked(savePassword).gone();
		query.id(R.id.login_autologin_cb).checked(autoLogin);

		// When opened with the login-click extra, saved values are only filled in, so the user
		// still has to press login.
		if (fromLoginClick) {
			if (autoLogin) {
				String loginInfo = PreferenceAdapter.loadAutoLogin(this);

				if (loginInfo != null) {
					String[] parts = loginInfo.split("#@#");
					accountEdit.setText(parts[0]);
					query.id(R.id.login_password_et).text(parts[1]);
					bgEdit.setText(parts[3]);
				}
				query.id(R.id.login_autologin_cb).checked(autoLogin);
			}
		} else {
			// 选中了自动登录
			if (autoLogin) {
				String loginInfo = PreferenceAdapter.loadAutoLogin(this);
				if (loginInfo != null) {
					String[] parts = loginInfo.split("#@#");
					accountEdit.setText(parts[0]);
					query.id(R.id.login_password_et).text(parts[1]);
					bgEdit.setText(parts[3]);
					query.id(R.id.login_autologin_cb).checked(autoLogin);
					// Field 2 is parsed as the validity minutes; a non-numeric value makes
					// Integer.parseInt throw NumberFormatException here.
					authenticate(parts[0], parts[1], Integer.parseInt(parts[2]),
							parts[3]);
				}
			}
		}
	}

	@Override
	protected String getLogTag() {
		return "LoginActivity";
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.head_back_imgbtn:
			finish();
			break;
		case R.id.head_home_imgbtn:
			Intent intent = new Intent(context, HomeActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.spinnerIB:
			LogMessage("pop---------------------");
			if (recentAccounts != null) {
				// Opening the account list clears the auto-login checkbox, so auto-login stays off
				// unless the user checks it again before logging in.
				query.id(R.id.login_autologin_cb).checked(false);
				LogMessage("pop is null");
				accountList = new ListView(this);
				LogMessage(String.valueOf(recentAccounts.size()));
				accountList.setAdapter(new AccountListAdapter(this,
						recentAccounts));
				accountList.setCacheColorHint(0);
				accountList.setBackgroundDrawable(new ColorDrawable(0xA0181818));
				accountList.setDivider(getResources().getDrawable(
						R.drawable.menu_line_184x2));
				accountList.setVerticalScrollBarEnabled(false);

				// The popup matches the account field's width and is focusable; a new ListView and
				// popup are built on every click.
				accountPopup = new PopupWindow(accountList,
						accountEdit.getWidth(), LayoutParams.WRAP_CONTENT, true);
				accountPopup.setBackgroundDrawable(new ColorDrawable(0xffffffff));
				accountPopup.showAsDropDown(accountEdit);
				LoginActivity.accountPopupShowing = false;
			}
			// 如果popup已经在显示则将其消失
			if (LoginActivity.accountPopupShowing) {
				if (LoginActivity.accountPopup != null) {
					LoginActivity.accountPopup.dismiss();
				}
				LoginActivity.accountPopupShowing = false;
			} else {
				if (LoginActivity.accountPopup != null) {
					LoginActivity.accountPopup.showAsDropDown(accountEdit);
				}
			}
			break;
		case R.id.bg_spinner:
		case R.id.login_bg_et:
			// The BG choices come from the bg_spinner_arrays resource, and the list and popup are
			// rebuilt on every click.
			String[] bgArr = context.getResources().getStringArray(
					R.array.bg_spinner_arrays);
			List<String> bgList = new ArrayList<String>();
			for (int i = 0; i < bgArr.length; i++) {
				bgList.add(bgArr[i]);
			}

			ListView bgListView = new ListView(this);
			bgListView.setAdapter(new BgSpinnerAdapter(this, bgList));
			bgListView.setCacheColorHint(0);
			bgListView.setBackgroundDrawable(new ColorDrawable(0xA0181818));
			bgListView.setDivider(getResources().getDrawable(
					R.drawable.menu_line_184x2));
			bgListView.setVerticalScrollBarEnabled(false);

			bgPopup = new PopupWindow(bgListView, bgEdit.getWidth(),
					LayoutParams.WRAP_CONTENT, true);
			bgPopup.setBackgroundDrawable(new ColorDrawable(0xffffffff));
			bgPopup.showAsDropDown(bgEdit);

			// 如果popup已经在显示则将其消失
			if (bgPopupShowing) {
				if (bgPopup != null) {
					bgPopup.dismiss();
				}
				LoginActivity.accountPopupShowing = false;
			} else {
				if (bgPopup != null) {
					bgPopup.showAsDropDown(bgEdit);
				}
			}
			break;
		case R.id.login_login_bt:
			String account = accountEdit.getText().toString().trim();
			String password = query.id(R.id.login_password_et).getText().toString()
					.trim();
			String bg = bgEdit.getText().toString().trim();
			// Checks run in the order account, password, BG; the first empty one shows its hint
			// and returns without sending a request.
			if ("".equals(account)) {
				Toast.makeText(context, getString(R.string.login_account_hint),
						Toast.LENGTH_SHORT).show();
				return;
			}

			if ("".equals(password)) {
				Toast.makeText(context,
						getString(R.string.login_password_hint),
						Toast.LENGTH_SHORT).show();
				return;
			}

			if ("".equals(bg)) {
				Toast.makeText(context, getString(R.string.login_bg_hint),
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				// A manual login always asks for 0 validity minutes.
				authenticate(account, password, 0, bg);
			}
			break;
		default:
			break;
		}

	}
}
