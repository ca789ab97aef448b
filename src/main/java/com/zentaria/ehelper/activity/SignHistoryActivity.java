/*
 * Shows the history screen for one task. It sets up the head bar and list view, then posts a JSON
 * request named GetSignHistoryInformation through WebServiceUtils.postSignedJson. The request
 * carries account fields and the taskID taken from the launching intent's extra, and the response
 * goes to a SignHistoryCallback built with this activity. Back closes the screen, and home opens
 * HomeActivity and closes this one.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.helper.WebServiceUtils;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SignHistoryActivity extends BaseActivity implements View.OnClickListener {
	Context context = this;
	private final String logTag = "SignHistoryActivity";
	AQuery aQuery;
	AlertDialogHelper dialog;
	ArrayList<String> items;
	ListView listView;

	@Override
	protected String getLogTag() {
		return logTag;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.signhistory);
		aQuery = new AQuery(this);
		initViews();
		// The request starts only after initViews, so the head bar and list view are already set
		// up when it is sent.
		requestHistory();
	}

	// 初始化视图
	private void initViews() {
		// init headbar
		HeadBar headBar = (HeadBar) findViewById(R.id.signhistory_headBar);
		headBar.setTitle(R.string.headbar_title_history);
		// set refresh btn
		headBar.setRefreshButton(false, null);
		// set home btn
		headBar.setHomeButton(true, this);
		// set back btn
		headBar.setBackButton(true, this);
		// init listView
		listView = (ListView) findViewById(R.id.signhistory_listview);
		items = new ArrayList<String>();
		
	}

	private void requestHistory() {
		WebServiceUtils.postSignedJson(this,
				"GetSignHistoryInformation", buildRequestJson(),new SignHistoryCallback(this));
	}

	/**
	 * On a JSONException the message is logged and the fields added so far are still sent, so
	 * request building is not aborted here.
	 */
	private String buildRequestJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("account", "demo_account");
			jsonObject.put("password", "YOUR_SERVICE_PASSWORD");
			// taskID is whatever string extra the caller put under "taskID"; if the caller set
			// none, getStringExtra returns null.
			jsonObject.put("taskID", getIntent().getStringExtra("taskID"));
		} catch (JSONException e) {
			LogMessage(e.getMessage());
		}
		return jsonObject.toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_back_imgbtn:
			finish();
			break;
		case R.id.head_home_imgbtn:
			startActivity(new Intent().setClass(context,
					HomeActivity.class));
			finish();
			break;
		default:
			break;
		}
	}

}
