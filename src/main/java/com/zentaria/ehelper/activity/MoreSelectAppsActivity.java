/*
 * Lets the user choose which installed non-system apps appear in MoreActivity's list. Loading is
 * deferred: onResume shows a progress dialog and posts MoreSelectAppsRunnable 500 ms later.
 * loadApps builds one checkable item per user app, prechecked when its package name is in the
 * saved selection, and then dismisses the dialog. The save button collects the checked items,
 * stores their package names joined by "#@#" (the format MoreActivity splits) and finishes.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.AppsSelectAdapter;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.model.AppsItemInfo;
import com.zentaria.ehelper.views.BottomBar;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class MoreSelectAppsActivity extends BaseActivity implements
		View.OnClickListener {

	private AQuery query;

	private Context context = this;

	private HeadBar headBar;

	private PackageManager packageManager;

	private AlertDialogHelper progressDialog;
	/**
	 * Created while the activity is constructed, so it posts to the main thread.
	 */
	private Handler handler = new Handler();
	private ArrayList<AppsItemInfo> appItems;
	private ListView appList;

	/**
	 * Only posted to the handler, which calls its run() on the main thread; the thread itself is
	 * not started in this class.
	 */
	private Thread loadThread = new Thread(new MoreSelectAppsRunnable(this));

	/**
	 * 获取手机中安装的应用信息
	 * 
	 * @param context
	 * @return
	 */
	private static List<PackageInfo> getInstalledUserPackages(Context context) {
		List<PackageInfo> packages;
		List<PackageInfo> localPackages = new ArrayList<PackageInfo>();
		PackageManager pm = context.getPackageManager();
		packages = pm.getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo pak = packages.get(i);
			// 判断是否为非系统预装的应用
			if ((pak.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0
					&& !pak.packageName.contains("com.zentaria.ehelper")) {
				localPackages.add(pak);
			}

		}
		return localPackages;
	}

	private void setupViews() {
		setupHeadBar();
		setupList();
		setupBottomBar();
	}

	/**
	 * Joins names with "#@#" and no trailing separator, e.g. "a", "b", "c" give "a", then "a#@#b",
	 * then "a#@#b#@#c"; an empty list stores "", which MoreActivity reads as no apps, and each
	 * save overwrites the previous selection.
	 */
	private void saveSelectedApps(ArrayList<AppsItemInfo> chooseList) {
		String selectedApps = "";

		for (int i = 0; i < chooseList.size(); i++) {
			String packageName = chooseList.get(i).getPackageName();
			LogMessage("----------PackageName--------" + packageName);
			if (i != 0)
				packageName = selectedApps + "#@#" + packageName;
			selectedApps = packageName;
		}
		LogMessage("------------------" + selectedApps);

		PreferenceAdapter.saveApps(context, selectedApps);

	}

	/**
	 * 判断在preferences缓存中是否存在该app
	 * 
	 * @param packageName
	 * @return
	 */
	private boolean isAppSelected(String packageName) {
		// Reads preferences on every call, so loadApps reads the stored string once per installed
		// app; matching is exact and case-sensitive.
		String selectedApps = PreferenceAdapter.loadApps(context);
		if (selectedApps == null || "".equals(selectedApps))
			return false;

		String[] preApps = selectedApps.split("#@#");
		for (String app : preApps) {
			if (packageName.equals(app)) {
				return true;
			}
		}
		return false;
	}

	private void setupHeadBar() {
		headBar = (HeadBar) findViewById(R.id.more_selectapp_headBar);
		headBar.setTitle(R.string.headbar_tital_more_selectapp);
		headBar.setRefreshButton(false, null);
		headBar.setBackButton(true, this);
		headBar.setHomeButton(true, this);
	}

	private void setupList() {
		appList = query.id(R.id.more_selectapp_list).getListView();
	}

	private void setupBottomBar() {
		BottomBar buttom = (BottomBar) findViewById(R.id.more_selectapp_buttom);
		buttom.setLeftButton(false, null);
		buttom.setRightButton(false, null);
		buttom.setCenterButton(true, this);
		buttom.setCenterBtnIcon(getResources().getDrawable(
				R.drawable.subscribe_save_51x51));
		buttom.setCenterBtnText(getResources().getString(
				R.string.more_save_btn));
	}

	final void loadApps() {
		packageManager = this.getPackageManager();
		List<PackageInfo> localPackages = getInstalledUserPackages(context);

		// appItems is rebuilt from scratch on each call, with check states taken only from
		// storage.
		appItems = new ArrayList<AppsItemInfo>();

		for (int i = 0; i < localPackages.size(); i++) {
			PackageInfo pack = localPackages.get(i);
			AppsItemInfo appItem = new AppsItemInfo();
			appItem.setIcon(packageManager.getApplicationIcon(pack.applicationInfo));
			appItem.setLabel(packageManager.getApplicationLabel(pack.applicationInfo).toString());
			appItem.setPackageName(pack.applicationInfo.packageName);
			
			if (isAppSelected(pack.applicationInfo.packageName)) {
				appItem.setCheck(true);
			} else {
				appItem.setCheck(false);
			}
			appItems.add(appItem);
		}

		// collectCheckedApps reads getCheck on these same item objects, so check changes must be
		// made on them for a save to see them.
		appList.setAdapter(new AppsSelectAdapter(context, appItems));

		// Closes the progress dialog shown in onResume.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	private void collectCheckedApps() {
		ArrayList<AppsItemInfo> chooseList = new ArrayList<AppsItemInfo>();
		// Saved names follow the order of appItems, which follows the order the package manager
		// returned.
		for (AppsItemInfo item : appItems) {
			if (item.getCheck()) {
				chooseList.add(item);
				LogMessage("----------PackageName--------"
						+ item.getPackageName());
			}
		}
		LogMessage("----------chooseList--------" + chooseList.size());
		saveSelectedApps(chooseList);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.more_selectapp);
		query = new AQuery(this);
		setupViews();
		progressDialog = AlertDialogHelper.create(context,
				AlertDialogHelper.TYPE_PROGRESS);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume shows the dialog again and schedules another load after 500 ms.
		if (progressDialog != null) {
			progressDialog.show();
		}
		handler.postDelayed(loadThread, 500);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes only a load still waiting; one that already ran is not affected.
		handler.removeCallbacks(loadThread);
	};

	@Override
	protected String getLogTag() {
		return "MoreSelectAppsActivity";
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_back_imgbtn:
			finish();
			break;
		case R.id.head_home_imgbtn:
			Intent intent = new Intent(context, HomeActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.bottom_center_btn:
			Toast.makeText(context, "保存选择", Toast.LENGTH_SHORT).show();
			// The selection is saved before finish, so MoreActivity sees it when it resumes.
			collectCheckedApps();
			finish();
			break;
		default:
			break;
		}
	}

}
