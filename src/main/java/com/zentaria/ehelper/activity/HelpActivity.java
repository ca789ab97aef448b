/*
 * Shows a swipeable help guide of four full-screen images with a row of dot indicators beneath.
 * initPages builds one image view and one dot for each drawable in pageImageResIds. It hands the
 * images to ImageListPagerAdapter on the ViewPager and registers a HelpPageChangeListener built
 * with this activity; the dot views and currentPage are package-visible fields.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.ImageListPagerAdapter;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.itss.libs.utils.ActivityUtils;

import java.util.ArrayList;

public class HelpActivity extends BaseActivity implements View.OnClickListener {

	private Context context = this;
	private AQuery aq = null;
	private ViewPager viewPager;
	private ArrayList<ImageView> pageImages = new ArrayList<ImageView>();
	/**
	 * Page order follows this array, and its length sets both the page count and the dot count.
	 */
	private int[] pageImageResIds =
	new int[] { R.drawable.help_convenientbuy_480x720, R.drawable.help_memberbuy_480x720,
			R.drawable.help_nearbyvander_480x720, R.drawable.help_vandervip_480x720 };
	ArrayList<View> dotViews = new ArrayList<View>();
	int currentPage = 0;// 当前页号,从0开始编码
	private ImageListPagerAdapter pagerAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogMessage("--->onCreate()...");
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.help);

		aq = new AQuery(this);

		HeadBar headBar = (HeadBar) findViewById(R.id.help_headBar);
		headBar.setTitle(R.string.headbar_title_help);
		headBar.setRefreshButton(false, null);
		headBar.setHomeButton(true, this);
		headBar.setBackButton(true, this);

		viewPager = (ViewPager) findViewById(R.id.help_desc_vp);
		initPages();
	}

	/**
	 * Clears both lists and the dot layout first, so calling it again rebuilds the pages instead
	 * of appending duplicates.
	 */
	private void initPages() {
		int i = 0;
		LinearLayout dotsLayout = (LinearLayout) findViewById(R.id.help_desc_dots_ll);
		dotsLayout.removeAllViews();
		if (pageImages != null)
			pageImages.clear();
		else
			pageImages = new ArrayList<ImageView>();

		if (dotViews != null)
			dotViews.clear();
		else
			dotViews = new ArrayList<View>();

		final int rescount = pageImageResIds.length;
		for (i = 0; i < rescount; i++) {
			ImageView iv = new ImageView(context);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			iv.setImageResource(pageImageResIds[i]);

			pageImages.add(iv);

			View dotView = new View(context);
			// Each dot is 10 by 10 pixels with a 10-pixel margin on every side.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
			params.setMargins(10, 10, 10, 10);
			// Only the first dot starts focused, matching the pager being set to page 0 below.
			if (i == 0) {
				dotView.setBackgroundResource(R.drawable.dot_focused_help);
			} else {
				dotView.setBackgroundResource(R.drawable.dot_normal_help);
			}
			dotView.setLayoutParams(params);
			dotsLayout.addView(dotView);

			dotViews.add(dotView);
		}

		pagerAdapter = new ImageListPagerAdapter(pageImages);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new HelpPageChangeListener(this));
	}

	@Override
	protected String getLogTag() {
		return "HelpActivity";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.head_back_imgbtn:
				this.finish();
				break;
			case R.id.head_home_imgbtn:
				startActivity(new Intent(context, HomeActivity.class));
				this.finish();
				break;
		}
	}
}
