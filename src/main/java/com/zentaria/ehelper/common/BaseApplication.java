/*
 * Application start-up that configures the shared AQuery networking and bitmap cache and installs
 * CrashHandler as the default uncaught-exception handler. It also keeps the logged-in user in a
 * static field that BaseActivity reads and fills.
 */
package com.zentaria.ehelper.common;

import android.content.Context;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.BitmapAjaxCallback;
import com.androidquery.util.AQUtility;
import com.baidu.frontia.FrontiaApplication;
import com.zentaria.ehelper.helper.AppLogger;
import com.zentaria.ehelper.model.User;
import com.zentaria.itss.libs.ssl.TlsSocketFactory;
import com.zentaria.itss.libs.utils.StorageUtils;

import java.io.File;

public class BaseApplication extends FrontiaApplication {

	private static AQuery aQuery = null;

	// 登录用户信息
	public static User loginUser = null;

	public static boolean enabled = false;

	private static Context context;

	@Override
	public void onCreate() {
		AppLogger.log("BaseApplication", "onCreate()...");
		super.onCreate();
		BitmapAjaxCallback.setCacheLimit(500);

		// 初始化CrashHandler
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());

		AjaxCallback.setNetworkLimit(100);

		// Requests time out after 60,000 ms, and the network limit of 100 caps concurrent AQuery
		// fetches.
		AjaxCallback.setTimeout(1 * 60 * 1000);
		AjaxCallback.setSSF(new TlsSocketFactory());

		context = this;

		// 初始化AQuery
		aQuery = new AQuery(this);

		// 判断SDCard存在与否
		if (new StorageUtils().isAvailable()) {
			AQUtility.setCacheDir(new File(App.CACHE_PATH));
		}

	}

	/**
	 * 当内存不够的时候，删除内存中一部分缓存图片
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		BitmapAjaxCallback.clearCache();
	}
}
