package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.helper.WebServiceUtils;
import com.zentaria.ehelper.service.DownLoadService;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;
import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.zentaria.itss.libs.utils.AppVersionUtils;
import com.zentaria.itss.libs.utils.NetworkUtils;

import java.io.File;
import java.util.Calendar;

/**
 * apk更新
 */
public class UpdateApkActivity extends BaseActivity implements View.OnClickListener {
	Context context = UpdateApkActivity.this;
	AQuery query;
	private HeadBar headBar;
	/**
	 * 下载apk的路径
	 */
	String downloadUrl = "";
	/**
	 * 服务器上最新的版本
	 */
	String latestVersion = "";

	private File apkFile = null;

	/**
	 * This is set only in `startDownload` and never cleared here, so once a download has started,
	 * every back press asks first.
	 */
	private boolean downloading = false;

	private void init() {
		initHeadBar();
		setupViews();
	}

	/**
	 * 初始化apk版本信息
	 */
	private void setupViews() {
		// 检查网络连接，不可用的连接将做出提示
		int type = NetworkUtils.getNetworkType(context);
		// A network type of -1 means no connection. In that case no version check is sent and only
		// a toast is shown.
		if (type == -1) {
			Toast.makeText(context,
					getString(R.string.app_network_notsetting),
					Toast.LENGTH_SHORT).show();
		} else {
			checkVersion();
		}
		// The year comes from the device clock when the screen is built.
		String copyright = getString(R.string.copyright_text)
				+ Calendar.getInstance().get(Calendar.YEAR)
				+ getString(R.string.copyright_company);
		query.id(R.id.update_apk_copyright).text(copyright);
		// 显示当前版本
		String curVersion = AppVersionUtils.getVersionName(context);
		query.id(R.id.update_apk_current_version_tv).text("V"
				+ curVersion);
		// Tapping the new-version row repeats the version check.
		query.id(R.id.update_apk_new_version_rl)
				.clicked(UpdateApkActivity.this);
		query.id(R.id.update_apk_current_version_rl)
				.clicked(UpdateApkActivity.this);
		query.id(R.id.update_apk_dowmload_btn)
				.clicked(UpdateApkActivity.this);
	}

	/**
	 * 初始化头部
	 */
	private void initHeadBar() {
		headBar = (HeadBar) findViewById(R.id.update_apk_headBar);
		headBar.setTitle(R.string.headbar_title_update_apk);
		headBar.setRefreshButton(false, null);
		headBar.setBackButton(true, this);
		headBar.setHomeButton(true, this);

	}

	/**
	 * 检查当前版本是否为最新
	 */
	private void checkVersion() {
		// 获取运行时版本号
		String localVersion = AppVersionUtils.getVersionName(context);
		LogMessage("localVersion=" + localVersion);
		// The installed version name is sent as the Version query parameter of the check.
		String requestUrl = "https://www.service.example/mobile/GetAppVersionHeader?AppCategory=Android&AppName=ehelper&Version="
				+ localVersion;
		LogMessage("requestUrl=" + requestUrl);
		WebServiceUtils.requestUrl(context, requestUrl,
				new UpdateApkCallback(this));
	}

	/**
	 * apk安装程序
	 */
	private void installApk() {
		Intent intent = new Intent();
		// NEW_TASK lets the installer activity start in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		// `apkFile` must point to the downloaded package before install is tapped. The MIME type
		// routes the intent to the system package installer.
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	private void showExitDialog() {
		AlertDialogHelper dialog = AlertDialogHelper.create(context,
				AlertDialogHelper.TYPE_CONFIRM);
		dialog.setMessage("正在下载最新版移动办公,确定返回吗？");
		dialog.setCallback(new UpdateApkCloseTask(this));
		dialog.show();
	}

	/**
	 * 开启下载apk的服务
	 */
	public void startDownload() {
		Intent intent = new Intent(UpdateApkActivity.this,
				DownLoadService.class);
		// `downloadUrl` starts empty, so the service gets an empty url unless the field has been
		// assigned before the download button is pressed.
		intent.putExtra("url", downloadUrl);
		intent.putExtra("appName", getString(R.string.app_name));
		intent.putExtra("iconId", R.drawable.icon_launcher);
		startService(intent);
		// This flag is set right after the service is asked to start, not when the download
		// actually begins or ends.
		downloading = true;
	}

	/**
	 * 事件监听
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_apk_new_version_rl:
			checkVersion();
			break;
		case R.id.head_refresh_imgbtn:
			checkVersion();
			break;
		case R.id.head_home_imgbtn:
			Intent intent = new Intent(context, HomeActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.update_apk_dowmload_btn:
			startDownload();
			break;
		case R.id.update_apk_install_btn:
			installApk();
			break;
		case R.id.head_back_imgbtn:
			// While a download runs, the head bar's back button asks for confirmation. Otherwise
			// it simply closes the screen.
			if (downloading) {
				showExitDialog();
			} else {
				finish();
			}

			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(UpdateApkActivity.this);
		setContentView(R.layout.update_apk);
		query = new AQuery(this);
		init();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While a download runs, the back key asks first, as the head bar's back button does.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && downloading) {
			showExitDialog();
			return true;
		}
		// Other keys, and back while idle, get the default handling.
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected String getLogTag() {
		return "UpdateApkActivity";
	}
}
