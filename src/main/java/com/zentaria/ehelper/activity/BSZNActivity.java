/*
 * Shows a static guide screen whose header bar has back and home buttons but no refresh button,
 * with this activity as the click listener for both.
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

public class BSZNActivity extends BaseActivity implements View.OnClickListener{
	private Context context = this;
     
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogMessage("--->onCreate()...");
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.bszn);
		aQuery = new AQuery(this);
		initHeadBar();
		initData();
		
	}
	
	private AQuery aQuery;

	@Override
	protected String getLogTag() {
		return "BSZNActivity";
	}
	/**
	 * 初始化标题栏
	 */
	private void initHeadBar(){
		HeadBar headBar = (HeadBar)this.findViewById(R.id.bszn_headBar);
		headBar.setTitle(R.string.jg_adapter_title_gzlc_bszn);
		headBar.setRefreshButton(false, null);
		headBar.setHomeButton(true, this);
		headBar.setBackButton(true, this);
	}

	private void initData(){
		
	}
	
	/**
	 * Back only finishes this screen. Home starts HomeActivity and then finishes, so pressing Back
	 * from home does not return here.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.head_back_imgbtn:
			this.finish();
			
			break;
		case R.id.head_home_imgbtn:
			Intent intent = new Intent(context, HomeActivity.class);
			startActivity(intent);
			this.finish();
			
			break;

		default:
			break;
		}
				
	}
}
