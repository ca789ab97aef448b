/*
 * Launches the installed app at the tapped position of the activity's nativeApps list, using
 * PackageManager's launch intent for its package name. Any exception while looking up the package
 * or starting it is caught and printed. A short toast then says the app cannot be opened, instead
 * of the exception leaving the click handler.
 */
package com.zentaria.ehelper.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.zentaria.ehelper.helper.AppLogger;

/**
 * 已安装的应用列表item点击事件--开启应用
 * 
 */
class MoreAppLaunchClickListener implements AdapterView.OnItemClickListener {
	final MoreActivity moreActivity;

	MoreAppLaunchClickListener(MoreActivity activity) {
		moreActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AppLogger.log("11111", "-----OnItemClickListener----");
		try {
			// 启动已安装应用list中的应用程序
			PackageManager pm = moreActivity.getPackageManager();
			String packageNameStr = moreActivity.nativeApps.get(position)
					.getPackageName();
			moreActivity.LogMessage(packageNameStr);
			Intent packageIntent = new Intent();
			packageIntent = pm.getLaunchIntentForPackage(packageNameStr);
			moreActivity.startActivity(packageIntent);// 启动应用的时候出现异常
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(moreActivity.context, "无法开启该应用",
					Toast.LENGTH_SHORT).show();
		}
	}
}
