/*
 * Shows a static contact screen whose header bar offers back and home buttons, both handled by
 * this activity's onClick.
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

public class ContactUSActivity extends BaseActivity implements View.OnClickListener {
	private Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.contact_us);
		aQuery = new AQuery(this);
		initHeadbar();
		
	}
	
	private AQuery aQuery = null;

	@Override
	protected String getLogTag() {
		return "ContactUSActivity";
	}
	/**
	 * init Headbar
	 */
	private void initHeadbar(){
		HeadBar headBar = (HeadBar) this.findViewById(R.id.contact_us_headBar);
		headBar.setTitle(R.string.headbar_title_contactus);
		headBar.setRefreshButton(false, null);
		headBar.setHomeButton(true, this);
		headBar.setBackButton(true, this);
	}


	
	/**
	 * The home case starts HomeActivity before finishing, so this screen leaves the back stack.
	 * The back case just finishes and returns to the previous screen.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.head_back_imgbtn:
			finish();
			break;
		case R.id.head_home_imgbtn:
			Intent intent = new Intent(context, HomeActivity.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
	}
}
