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

import java.util.Calendar;

public class AboutUSActivity extends BaseActivity implements View.OnClickListener {

	private Context context = this;
	private AQuery aQuery;
	private HeadBar headBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.about_us);
		aQuery = new AQuery(this);
		setupHeadBar();
		String copyright = new StringBuilder(getString(R.string.copyright_text))
				.append(Calendar.getInstance().get(Calendar.YEAR))
				.append(getString(R.string.copyright_company)).toString();
		aQuery.id(R.id.about_us_copyright).text(copyright);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_back_imgbtn:
			finish();
			break;
		case R.id.head_home_imgbtn:
			// Home starts a fresh HomeActivity and then finishes this one, so this screen is not
			// left on the back stack.
			startActivity(new Intent(context, HomeActivity.class));
            finish();
			break;
		default:
			
			break;
		}
	}

	@Override
	protected String getLogTag() {
		return "AboutUSActivity";
	}

	private void setupHeadBar() {
		headBar = (HeadBar) findViewById(R.id.about_we_headBar);
		headBar.setTitle(R.string.home_menu_txt_aboutwe);
		headBar.setRefreshButton(false, null);
		headBar.setBackButton(true, this);
		headBar.setHomeButton(true, this);
	}
}
