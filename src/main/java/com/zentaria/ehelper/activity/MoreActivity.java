/*
 * Shows two app lists. The first holds the apps the user picked on the selection screen, resolved
 * from stored package names to icon and label and opened through MoreAppLaunchClickListener. The
 * second holds two fixed recommended apps, each with a package name, download URL and icon id,
 * handled by MoreAppItemClickListener. Both lists are rebuilt in onStart and onResume, so choices
 * saved on the selection screen appear when the user comes back. startDownload passes a URL, name
 * and icon id to DownLoadService, and the center bottom button opens MoreSelectAppsActivity.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.AppsAdapter;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.model.AppsItemInfo;
import com.zentaria.ehelper.service.DownLoadService;
import com.zentaria.ehelper.views.BottomBar;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends BaseActivity implements View.OnClickListener {
	Context context = this;

	private AQuery query;

	private HeadBar headBar;
	private ListView recommendList;
	private ListView nativeList;

	/**
	 * Replaced on each onStart and onResume, together with the adapters that show them.
	 */
	ArrayList<AppsItemInfo> nativeApps;
	ArrayList<AppsItemInfo> recommendApps;

	AlertDialogHelper installDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.more_main);
		query = new AQuery(this);
		setupViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadAppLists();
	}

	@Override
	protected void onStart() {
		super.onStart();
		loadAppLists();
	}

	private void setupViews() {
		setupHeadBar();
		setupLists();
		setupBottomBar();
	}

	/**
	 * Puts the three values in the "url", "appName" and "iconId" extras and starts DownLoadService
	 * once per call; nothing here checks whether a download is already running.
	 */
	final void startDownload(String url, String appName, int iconId) {
		Intent intent = new Intent(MoreActivity.this, DownLoadService.class);
		intent.putExtra("url", url);
		intent.putExtra("appName", appName);
		intent.putExtra("iconId", iconId);
		startService(intent);
	}

	private void setupLists() {
		recommendList = query.id(R.id.more_recommend_list).getListView();
		nativeList = query.id(R.id.more_native_list).getListView();
	}

	private void setupHeadBar() {
		headBar = (HeadBar) findViewById(R.id.more_headBar);
		headBar.setTitle(R.string.headbar_title_more);
		headBar.setRefreshButton(false, null);
		headBar.setBackButton(true, this);
		headBar.setHomeButton(true, this);
	}

	private void setupBottomBar() {
		BottomBar bottomBar = (BottomBar) findViewById(R.id.more_layout_buttom);
		bottomBar.setLeftButton(false, null);
		bottomBar.setRightButton(false, null);
		bottomBar.setCenterButton(true, this);
		bottomBar.setCenterBtnIcon(getResources().getDrawable(
				R.drawable.system_choose_51x51));
		bottomBar.setCenterBtnText(getResources()
				.getString(R.string.more_chose_btn));
	}

	/**
	 * A fresh start runs both onStart and onResume, so the lists are built twice then; each call
	 * reads the stored selection again.
	 */
	private void loadAppLists() {
		nativeApps = loadSelectedApps();

		nativeList.setAdapter(new AppsAdapter(context, nativeApps,
				true, new MoreAppLaunchClickListener(this)));

		// The recommended entries are fixed; each keeps both the drawable and its resource id,
		// since startDownload forwards only the id.
		recommendApps = new ArrayList<AppsItemInfo>();
		AppsItemInfo info1 = new AppsItemInfo();
		info1.setIcon(getResources().getDrawable(R.drawable.vander_icon_02_70x70));
		info1.setLabel(getString(R.string.more_app1));
		info1.setDec(getString(R.string.more_app1_desc));
		info1.setPackageName("com.zentaria.vander");
		info1.setUrl("https://www.apps.example/uploadfile/app.apk");
		info1.setIconId(R.drawable.vander_icon_02_70x70);
		recommendApps.add(info1);

		AppsItemInfo info2 = new AppsItemInfo();
		info2.setIcon(getResources().getDrawable(R.drawable.oc_icon_72x72));
		info2.setLabel(getString(R.string.more_app2));
		info2.setDec(getString(R.string.more_app2_desc));
		info2.setPackageName("com.microsoft.office.lync");
		info2.setUrl("https://ws.corp.example:7443/resources/lync.apk");
		info2.setIconId(R.drawable.oc_icon_72x72);
		recommendApps.add(info2);

		recommendList.setAdapter(new AppsAdapter(context, recommendApps,
				false, new MoreAppItemClickListener(this)));
	}

	/**
	 * Reads the "#@#"-joined package names that MoreSelectAppsActivity saves, keeping their stored
	 * order; a null or empty value gives an empty list.
	 */
	private ArrayList<AppsItemInfo> loadSelectedApps() {
		PackageManager pm = this.getPackageManager();
		ArrayList<AppsItemInfo> apps = new ArrayList<AppsItemInfo>();
		String selectedApps = PreferenceAdapter.loadApps(context);
		if (selectedApps == null || "".equals(selectedApps))
			return apps;

		String[] list = selectedApps.split("#@#");

		for (String packageName : list) {
			AppsItemInfo item = new AppsItemInfo();

			try {
				// getPackageInfo throws for a package that is not installed, and the catch takes
				// any exception.
				PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
				item.setIcon(pm.getApplicationIcon(packageInfo.applicationInfo));
				item.setLabel(pm.getApplicationLabel(packageInfo.applicationInfo)
						.toString());
				item.setPackageName(packageName);
			} catch (Exception e) {
				// An app that is no longer installed is left out.
				e.printStackTrace();
				continue;
			}
			apps.add(item);

		}
		return apps;
	}

	/**
	 * Scans all installed packages, keeps those without the FLAG_SYSTEM bit, then looks for an
	 * exact name match, so a system app always reports false.
	 */
	public boolean isAppInstalled(String packagename) {
		boolean flag = false;

		List<PackageInfo> packages;
		List<PackageInfo> localPackages = new ArrayList<PackageInfo>();
		PackageManager pm = context.getPackageManager();
		packages = pm.getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo pak = packages.get(i);
			// 判断是否为非系统预装的应用
			if ((pak.applicationInfo.flags & pak.applicationInfo.FLAG_SYSTEM) <= 0) {
				localPackages.add(pak);
			}

		}

		for (int i = 0; i < localPackages.size(); i++) {
			// Logs every non-system package name on each call.
			LogMessage("packagename:"
					+ localPackages.get(i).applicationInfo.packageName);
			if (packagename.equals(localPackages.get(i).applicationInfo.packageName)) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	@Override
	protected String getLogTag() {
		return "MoreActivity";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_back_imgbtn:
			finish();
			break;
		case R.id.head_home_imgbtn:
			startActivity(new Intent(context, HomeActivity.class));
			finish();
			break;
		// The selection screen saves its choices and finishes; onResume here then rebuilds the
		// lists.
		case R.id.bottom_center_btn:
			Intent intent = new Intent(context, MoreSelectAppsActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
