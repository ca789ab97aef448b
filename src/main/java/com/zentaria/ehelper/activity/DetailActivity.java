/*
 * Shows one sign task's detail page in a WebView and lets the user agree to or refuse it. onCreate
 * reads the task ID and status from the launching intent, builds a one-element task list,
 * configures the header and bottom bars, then loads the detail page. The agree and refuse buttons
 * set isAgree and open an input dialog whose callback receives this activity. batchsign serialises
 * the task list, isAgree, remark and login account into JSON and posts it with a result callback.
 * The loaded page gets two JavaScript interfaces, Esigning and adjunct, both built around this
 * activity.
 */
package com.zentaria.ehelper.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.helper.FileOpener;
import com.zentaria.ehelper.helper.WebServiceUtils;
import com.zentaria.ehelper.model.request.BatchSignInfo;
import com.zentaria.ehelper.model.request.Task;
import com.zentaria.ehelper.views.BottomBar;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;
import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

public class DetailActivity extends BaseActivity implements View.OnClickListener {

	private final String TAG = "DetailActivity";
	private DetailActivityRef esign;
	private Boolean isAgree;
	private ArrayList<Task> taskList;
	private AQuery aq;
	Context context;
	int status;
	String signTaskIDs;
	String remark;
	File file;
	AlertDialogHelper dialog;
	AlertDialogHelper refreshdialog;

	Handler handler = new DetailMessageHandler(this);

	/**
	 * Posts the JSON from buildGetBatchSignInformation under the BatchSign action. The outcome is
	 * handled by DetailSignResultCallback rather than returned here.
	 */
	final void batchsign() {
		WebServiceUtils.postSignedJson(context, "BatchSign",
				buildGetBatchSignInformation(), new DetailSignResultCallback(this));
	}

	// 数据打包成Json
	private String buildGetBatchSignInformation() {
		// taskList is only assigned in initView, so this must run after onCreate. The logged size
		// is 1, since initView adds a single task.
		LogMessage("taskList=" + taskList.size());
		BatchSignInfo batchSignInfo = new BatchSignInfo();
		batchSignInfo.account = "YOUR_ACCOUNT";
		batchSignInfo.password = "YOUR_PASSWORD";
		batchSignInfo.platformID = "android";
		batchSignInfo.remark = remark;
		// Both isAgree and remark are read from fields at call time, so whatever values they hold
		// when the request is built are what gets sent.
		batchSignInfo.isAgree = this.isAgree;
		batchSignInfo.signer = BaseApplication.loginUser.getAccount();
		batchSignInfo.Tasks = this.taskList;

		Gson gson = new Gson();
		return gson.toJson(batchSignInfo);
	}

	private void initBottomView() {
		BottomBar bottomBar = (BottomBar) this
				.findViewById(R.id.detail_layout_bottom);
		// status defaults to 1 when the intent has no extra. Any other value hides the whole
		// agree/refuse bar, though its buttons are still configured below.
		if (status != 1) {
			bottomBar.setVisibility(View.GONE);
		}
		bottomBar.setLeftButton(true, this);
		bottomBar.setRightButton(true, this);
		bottomBar.setCenterButton(false, this);
		bottomBar.setLeftBtnIcon(getResources().getDrawable(
				R.drawable.signlist_agree_51x51));
		bottomBar.setRightBtnIcon(getResources().getDrawable(
				R.drawable.signlist_refuse_51x51));
		bottomBar.setLeftBtnText(getResources().getString(
				R.string.sign_detial_agree_btn));
		bottomBar.setRightBtnText(getResources().getString(
				R.string.sign_detial_refuse_btn));
	}

	private void initHeadBarView() {
		HeadBar headBar = (HeadBar) this.findViewById(R.id.detail_headBar);
		headBar.setTitle(R.string.detail_title);
		headBar.setRefreshButton(false, null);
		headBar.setHomeButton(false, null);
		headBar.setBackButton(true, this);
		headBar.setCustomButton(true, this);
		headBar.setCustomButtonIcon(R.drawable.new_sign_history_icon);
	}

	private void initView() {
		// Must run before initBottomView, which reads status, and before viewWeb and any sign
		// request, which use signTaskIDs and taskList.
		status = getIntent().getIntExtra("status", 1);
		signTaskIDs = getIntent().getStringExtra("signtaskID");
		this.taskList = new ArrayList<Task>();
		Task t = new Task();
		t.TaskID = signTaskIDs;
		this.taskList.add(t);
		LogMessage("status=" + status + "signTaskIDs=" + signTaskIDs);
	}

	/**
	 * Has three outcomes: a toast when the file is missing, the viewer intent when FileOpener
	 * returns one, and the no-tool toast both when it returns null and when no installed app
	 * handles the intent.
	 */
	final void openFile(File f) {
		if (!f.exists()) {
			Toast.makeText(this, "文件不存在，请重新点击本单据下载！", Toast.LENGTH_SHORT)
					.show();
		} else {
			FileOpener fileop = new FileOpener();
			Intent intent = fileop.getOpenFileIntent(f.getPath(), this);
			try {
				if (intent != null) {
					startActivity(intent);
				} else {
					Toast.makeText(this, R.string.adjunct_toast_tools,
							Toast.LENGTH_LONG).show();
				}
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(this, R.string.adjunct_toast_tools,
						Toast.LENGTH_LONG).show();
			}
		}
	}

	final void refreshBar() {
		// The progress dialog is stored in refreshdialog rather than a local, so it stays
		// reachable after this method returns.
		refreshdialog = AlertDialogHelper.create(context, AlertDialogHelper.TYPE_PROGRESS);
		refreshdialog.show();
	}

	private void viewWeb() {
		refreshBar();
		// context is this activity, assigned in onCreate before viewWeb runs, so the cast holds.
		WebView web = (WebView) ((Activity) context)
				.findViewById(R.id.detail_webview);
		// The detail page is selected by the task ID and the logged-in account, both appended as
		// query parameters.
		String strUrl = "https://ws.service.example/ViewDetailInfo.aspx?taskid="
				+ signTaskIDs + "&userid="
				+ BaseApplication.loginUser.getAccount();
		// esign is created in onCreate before viewWeb is called, so the page receives a non-null
		// Esigning object.
		web.addJavascriptInterface(esign, "Esigning");
		WebSettings settings = web.getSettings();
		settings.setJavaScriptEnabled(true);
		web.requestFocus();

		Log.i(TAG, "-----web.loadUrl----" + strUrl);

		settings.setBuiltInZoomControls(true);

		web.setWebViewClient(new DetailWebViewClient(this, web));

		// The page loads only when the WebView has no URL yet or holds a different one, so the
		// same page is not reloaded. When the URL differs, the old content is cleared first.
		if (web.getUrl() != null && !web.getUrl().equals(strUrl)) {
			web.clearView();
			web.pageUp(true);
			web.loadUrl(strUrl);
		}
		if (web.getUrl() == null) {
			web.pageUp(true);
			web.loadUrl(strUrl);
		}
		web.pageUp(true);
		web.setInitialScale(100);
		web.addJavascriptInterface(new DownloadWebview(this), "adjunct");
		// 放大按钮
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		// 根据屏幕密度，设置适应网页的大小
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenDensity = dm.densityDpi;
		Log.i(TAG, "screenDensity=" + screenDensity);
		ZoomDensity zoomDensity = ZoomDensity.MEDIUM; // 默认为MEDIUM
		// Maps screen density to a zoom level: up to DENSITY_LOW (120 dpi) gives CLOSE, up to
		// DENSITY_MEDIUM (160 dpi) gives MEDIUM, and anything higher gives FAR. For example, a 320
		// dpi screen gets FAR.
		if (screenDensity <= DisplayMetrics.DENSITY_LOW) {
			zoomDensity = ZoomDensity.CLOSE;
		} else if (screenDensity > DisplayMetrics.DENSITY_LOW && screenDensity <= DisplayMetrics.DENSITY_MEDIUM) {
			zoomDensity = ZoomDensity.MEDIUM;
		} else if (screenDensity > DisplayMetrics.DENSITY_MEDIUM) {
			zoomDensity = ZoomDensity.FAR;
		}
		settings.setDefaultZoom(zoomDensity);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bottom_left_btn:
			// 同意
			isAgree = true;
			dialog = AlertDialogHelper.create(this, AlertDialogHelper.TYPE_INPUT);
			dialog.setCallback(new AgreeReasonAction(this));
			dialog.setTitle(R.string.sign_reason_title_agree);
			dialog.setMessage(R.string.sign_reason_agree);
			dialog.show();
			break;
		case R.id.bottom_right_btn:
			// 拒绝
			isAgree = false;
			dialog = AlertDialogHelper.create(this, AlertDialogHelper.TYPE_INPUT);
			dialog.setCallback(new RefuseReasonAction(this));
			dialog.setTitle(R.string.sign_reason_title_refuse);
			dialog.setMessage(R.string.sign_reason_refuse);
			dialog.show();
			break;
		case R.id.head_back_imgbtn:
			finish();
			break;
		case R.id.head_custom_imgbtn:
			// The current task ID is passed under the taskID key, so the history screen receives
			// this task's ID.
			Intent intent = new Intent(context, SignHistoryActivity.class);
			intent.putExtra("taskID", signTaskIDs);
			startActivity(intent);
			break;
		case R.id.head_home_imgbtn:
			Intent home_intent = new Intent(this, HomeActivity.class);
			startActivity(home_intent);
			finish();
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogMessage("DetailActivity onCreate");
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.detail);
		// Must be assigned before refreshBar and viewWeb use it to create the dialog and find the
		// WebView.
		context = this;
		esign = new DetailActivityRef(this);

		super.initLoginUser(); // 初始化登录用户
		initHeadBarView();
		initView();
		initBottomView();

		aq = new AQuery(this);
		// viewWeb comes last because it needs signTaskIDs from initView, esign, and the login
		// account for its URL.
		viewWeb();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		LogMessage("onRestart");
		// Each time the screen returns from the background, the header background is reset to the
		// headbar_bg color.
		aq.id(R.id.detail_headBar).backgroundColor(
				getResources().getColor(R.color.headbar_bg));
	}

	@Override
	protected String getLogTag() {
		return "DetailActivity";
	}
}
