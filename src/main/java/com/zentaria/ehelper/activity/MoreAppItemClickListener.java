/*
 * Handles taps on the recommended-apps list. An installed package is started through
 * PackageManager's launch intent. Otherwise a confirm dialog is stored in the activity's
 * installDialog, with a MoreAppInstallDialogListener bound to the tapped position so confirming
 * starts the download.
 */
package com.zentaria.ehelper.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;

import com.zentaria.ehelper.R;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

/**
 * 推荐列表item点击事件--下载应用
 * 
 */
class MoreAppItemClickListener implements AdapterView.OnItemClickListener {
	final MoreActivity moreActivity;

	MoreAppItemClickListener(MoreActivity activity) {
		moreActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (moreActivity.isAppInstalled(moreActivity.recommendApps.get(position)
				.getPackageName())) {// 当前应用推荐列表中的应用是否安装，如果是已安装的则打开应用
			PackageManager pm = moreActivity.getPackageManager();
			// 获取待运行应用的包名
			String packageNameStr = moreActivity.recommendApps.get(position)
					.getPackageName();
			Intent packageIntent = new Intent();
			// The empty Intent built above is discarded. The launch intent from PackageManager
			// replaces it and is what actually starts the app.
			packageIntent = pm.getLaunchIntentForPackage(packageNameStr);
			moreActivity.startActivity(packageIntent);// 启动应用
		} else {// 弹出提示下载框,是否下载该应用
			// Each prompt overwrites installDialog, which is the dialog the install listener's
			// onCancel dismisses.
			moreActivity.installDialog = AlertDialogHelper.create(
					moreActivity.context, AlertDialogHelper.TYPE_CONFIRM);
			moreActivity.installDialog
					.setMessage(moreActivity.getString(R.string.more_msg));
			moreActivity.installDialog.show();
			moreActivity.installDialog
					.setCallback(new MoreAppInstallDialogListener(this, position));
		}
	}
}
