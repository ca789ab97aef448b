/*
 * Displays one fixed picture under a header bar, using the shared kqqj layout with its own title
 * and drawable. onCreate sets the layout, then initHeadBar, then initBody. initBody creates an
 * ImageView in code and fills it with a raw drawable decoded as a 16-bit bitmap. The view is
 * wrapped in an ImageZoomHelper with zoom off and center crop, then added so that it fills the
 * body LinearLayout. Back finishes the screen, and home opens HomeActivity and then finishes.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.ehelper.views.photo.ImageZoomHelper;
import com.zentaria.itss.libs.utils.ActivityUtils;

import java.io.IOException;
import java.io.InputStream;

public class QJGDActivity extends BaseActivity implements View.OnClickListener{

	private Context context = this;

	private AQuery query;
	
	/**
	 * Uses RGB_565 at 2 bytes per pixel, half of ARGB_8888, so an image of 1200x900 pixels takes
	 * about 2.2 MB. The stream is closed once decoding is done, and a null bitmap is returned if
	 * decoding failed.
	 */
	public static Bitmap loadRawBitmap(Context context,int rawId) {

		Bitmap bitmap = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;

		InputStream is = context.getResources().openRawResource(rawId);
		bitmap = BitmapFactory.decodeStream(is, null, opt);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	private void initHeadBar() {
		HeadBar headBar;
		// The header and body ids come from the shared kqqj layout that onCreate sets.
		headBar = (HeadBar) findViewById(R.id.kqqj_headBar);
		headBar.setTitle(R.string.jg_adapter_title_gzlc_qjgd);
		headBar.setRefreshButton(false, null);
		headBar.setHomeButton(true, this);
		headBar.setBackButton(true, this);
	}

	private void initBody() {
		LinearLayout body = (LinearLayout) findViewById(R.id.kqqj_body);

		query = new AQuery(this);

		ImageView photoView;

		Bitmap bitmap;
		ImageZoomHelper photoHelper;

		photoView = new ImageView(context);
		bitmap = loadRawBitmap(context, R.drawable.kqqj_qjgd);

		photoView.setImageBitmap(bitmap);

		photoHelper = new ImageZoomHelper(photoView);
		photoHelper.setZoomable(false);
		// With zoom off and CENTER_CROP, the picture covers the body and its edges are trimmed.
		photoHelper.setScaleType(ImageView.ScaleType.CENTER_CROP);

		// MATCH_PARENT in both directions makes the created view fill the whole body container.
		body.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.head_back_imgbtn:
			finish();
			break;
		case R.id.head_home_imgbtn:
			Intent intentHomeActivity = new Intent(context, HomeActivity.class);
			startActivity(intentHomeActivity);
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
		// The layout must be set before initHeadBar and initBody, because both of them look up
		// views in it.
		setContentView(R.layout.kqqj);
		query = new AQuery(this);
		initHeadBar();
		initBody();
	}

	 @Override
	protected String getLogTag() {
		return "QJGDActivity";
	}
}
