/*
 * Shows a screen holding only a titled head bar. Its home button returns to HomeActivity, its back
 * button closes the screen, and its refresh button is turned off.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;

public class ZHFWActivity extends BaseActivity implements View.OnClickListener {
	private Context context = ZHFWActivity.this;
	private AQuery query;

	/**
	 * 初始化头部
	 */
	private void initHeadBar() {
		final HeadBar headBar = (HeadBar) findViewById(R.id.zhfw_headBar);
		headBar.setTitle(R.string.jg_adapter_title_gzlc_zhfw);
		headBar.setRefreshButton(false, null);
		headBar.setHomeButton(true, this);
		headBar.setBackButton(true, this);
	}

	private void initViews() {

	}

	/**
	 * 事件监听
	 */
	@Override
	public void onClick(View v) {
		// Only the head bar's home and back buttons are handled, and any other view id is ignored.
		switch (v.getId()) {
		case R.id.head_home_imgbtn:
			final Intent intent = new Intent(ZHFWActivity.this,
					HomeActivity.class);
			// Home starts HomeActivity and then finishes this screen, so it does not stay on the
			// back stack.
			startActivity(intent);
			finish();
			break;
		case R.id.head_back_imgbtn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogMessage("--->onCreate()...");

		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.zhfw);
		query = new AQuery(this);
		// `initLoginUser` runs after the layout is set and before the head bar and views are set
		// up.
		super.initLoginUser();
		initHeadBar();
		initViews();
	}

	@Override
	protected String getLogTag() {
		return "ZHFWActivity";
	}

}
