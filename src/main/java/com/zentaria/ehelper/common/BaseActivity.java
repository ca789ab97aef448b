/*
 * Base activity that logs each lifecycle callback under a tag subclasses can override. It can
 * rebuild the shared login user from the saved account. When a task's root activity is destroyed,
 * it trims the disk cache and clears the saved account.
 */
package com.zentaria.ehelper.common;

import android.app.Activity;
import android.os.Bundle;

import com.androidquery.util.AQUtility;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.helper.AppLogger;
import com.zentaria.ehelper.model.User;

public class BaseActivity extends Activity {

	protected static final String TAG = "BaseActivity";

	/**
	 * Routes through getLogTag, so a subclass that overrides it gets its own tag on every
	 * lifecycle message.
	 */
	public void LogMessage(String Message) {
		AppLogger.log(getLogTag(), Message);
	}

	/**
	 * 初始化登录用户数据
	 */
	protected void initLoginUser() {
		// Only the account is restored, and other User fields stay unset. An empty saved account,
		// as onDestroy writes, leaves loginUser null.
		if (BaseApplication.loginUser == null) {
			LogMessage("BaseApplication.loginUser == null");
			String userAccount = PreferenceAdapter.loadLoginAccount(this);
			if (!"".equals(userAccount)) {
				LogMessage("account != null");
				User user = new User();
				user.setAccount(userAccount);
				BaseApplication.loginUser = user;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		LogMessage("--->onDestroy()...");
		super.onDestroy();
		/*
		 * 清理认证信息及缓存(包含图片的缓存)
		 */
		if (isTaskRoot()) {
			AppLogger.log(TAG, "clean cache.....");
			AQUtility.cleanCacheAsync(this, 100 * 1000 * 1000, 20 * 1000 * 1000);
			PreferenceAdapter.saveLoginAccount(this, "");
		}
	}

	@Override
	protected void onPause() {
		LogMessage("--->onPause()...");
		super.onPause();
	}

	@Override
	protected void onRestart() {
		LogMessage("--->onRestart()...");
		super.onRestart();
	}

	@Override
	protected void onResume() {
		LogMessage("--->onResume()...");
		super.onResume();
	}

	@Override
	protected void onStart() {
		LogMessage("--->onStart()...");
		super.onStart();
	}

	@Override
	protected void onStop() {
		LogMessage("--->onStop()...");
		super.onStop();
	}

	protected String getLogTag() {
		return TAG;
	}

}
