/*
 * Shows a swipeable view of today's SOP pages, with back and home buttons in the head bar.
 * onCreate builds a PhotoPager in code, gives it a TodaySOPPagerAdapter, adds it to the today_main
 * layout and wires the head bar to onClick.
 */
package com.zentaria.ehelper.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.ehelper.views.photo.PhotoPager;
import com.zentaria.itss.libs.utils.ActivityUtils;

public class TodaySOPActivity extends Activity implements View.OnClickListener {

	private ViewPager pager;
	
	private HeadBar headBar;
	private Context context = TodaySOPActivity.this;
	
	private void initHeadBar() {
		headBar = (HeadBar) findViewById(R.id.today_sop_headBar);
		headBar.setTitle(R.string.headbar_title_today_desc);
		headBar.setRefreshButton(false, null);
		headBar.setBackButton(true, this);
		headBar.setHomeButton(true, this);
	}
	
	@Override
	public void onClick(View v) {
		// Home opens HomeActivity and then finishes this screen; back only finishes it.
		switch(v.getId()) {
			case R.id.head_back_imgbtn:
				  finish();
				  break;
			case R.id.head_home_imgbtn:
				   startActivity(new Intent(context, HomeActivity.class));		
				   finish();
				   break;
	 	}	
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.activity_today_sop);
		LinearLayout container = (LinearLayout)findViewById(R.id.today_main);
		pager = new PhotoPager(TodaySOPActivity.this);
		pager.setAdapter(new TodaySOPPagerAdapter(context));
		container.addView(pager);
		initHeadBar();
	}

}
