/*
 * Test screen that wires eleven buttons to listener objects holding this activity and provides two
 * helpers. installApk hands an APK file to the system installer. fetchUserInfo sends a fixed GET
 * request through AQuery and passes the reply to StatusLogCallback.
 */
package com.zentaria.ehelper.activity.test;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.itss.libs.utils.ActivityUtils;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import java.io.File;

/**
 * 使用不同样式提示框页面
 * 
 */
public class TestDialogActivity extends BaseActivity {
	AQuery query;
	AlertDialogHelper dialog;
	
	Context context = this;
	

	@Override
	protected String getLogTag() {
		return "TestDialogActivity";
	}

	


	/**
	 * 安装
	 */
	final void installApk(File file) {
        LogMessage(file.getName());
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK starts the installer in its own task rather than on top of this
        // activity's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        // A file Uri with the APK MIME type lets the system route this ACTION_VIEW intent to the
        // package installer.
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivity(intent);
    }


	public void fetchUserInfo() {
		String serviceUrl = "http://203.0.113.20:4000/WebServiceAction.asmx/CallAction";
		
		String param = "?actionGroup=''&actionName=ReadUser&nameSpace=Tuna2.BLL&actParamKeys=UserName&actParamValues=F0000005";

		String url = serviceUrl+param;
		
		// The query string is appended directly to the service path. Object.class leaves the reply
		// type to AQuery, and StatusLogCallback receives the reply asynchronously.
		query.ajax(url, Object.class, new StatusLogCallback(this));

	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.test_dialog);
		query = new AQuery(this);

		query.id(R.id.btn_edit).clicked(new ReadUserDialogClickListener(this));
		query.id(R.id.btn_error).clicked(new ErrorDialogClickListener(this));
		query.id(R.id.btn_notify).clicked(new NotifyDialogClickListener(this));
		query.id(R.id.btn_refresh).clicked(new ProgressDialogClickListener(this));
		query.id(R.id.btn_notify_2btn).clicked(new TwoButtonDialogClickListener(this));
		query.id(R.id.btn_notify_3btn).clicked(new ThreeButtonDialogClickListener(this));
		query.id(R.id.btn_choose_notbtn).clicked(new ListDialogClickListener(this));
		query.id(R.id.btn_datepicker).clicked(new DateTimeDialogClickListener(this));
		query.id(R.id.btn_selected).clicked(new WheelListDialogClickListener(this));
		query.id(R.id.btn_download_http).clicked(new DownloadApkClickListener(this));
		query.id(R.id.btn_download_https).clicked(new DownloadApkHttpsClickListener(this));
	}
	
}
