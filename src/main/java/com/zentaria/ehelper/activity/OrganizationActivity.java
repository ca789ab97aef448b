/*
 * Shows a fixed picture in the layout's ImageView, under a header bar with back and home buttons.
 * onCreate sets the layout, decodes the raw drawable as a 16-bit bitmap, and wraps the view in an
 * ImageZoomHelper with zoom off and center-crop scaling. It initializes the header last. onClick
 * finishes the screen on back, and on home it starts HomeActivity and then finishes.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.common.BaseActivity;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.ehelper.views.photo.ImageZoomHelper;
import com.zentaria.itss.libs.utils.ActivityUtils;

import java.io.InputStream;

public class OrganizationActivity extends BaseActivity implements View.OnClickListener {

	private Context context = this;

	private ImageView photoView;
	private ImageZoomHelper photoHelper;

	private AQuery query;

	/**
	 * Decodes the raw resource with RGB_565, at 2 bytes per pixel and with no alpha. It returns
	 * null if the data cannot be decoded.
	 */
	public static Bitmap loadRawBitmap(Context context, int rawId) {

		Bitmap bitmap = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;

		InputStream is = context.getResources().openRawResource(rawId);
		bitmap = BitmapFactory.decodeStream(is, null, opt);

		return bitmap;
	}

	private void initHeadBar() {
		HeadBar headBar;
		headBar = (HeadBar) findViewById(R.id.oragn_headBar_list);
		headBar.setTitle(R.string.headbar_title_zuzhi);
		// Refresh is turned off. onClick has no case for its id, so a refresh click would fall
		// through to the default case.
		headBar.setRefreshButton(false, this);
		headBar.setHomeButton(true, this);
		headBar.setBackButton(true, this);
	}

	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.head_back_imgbtn:
			finish();
			break;
		case R.id.head_home_imgbtn:
			// HomeActivity is started first and this screen is then finished, so pressing back
			// from home does not come back here.
			Intent intentHomeActivity = new Intent(this, HomeActivity.class);
			startActivity(intentHomeActivity);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.activity_organization_main);

		query = new AQuery(this);
		photoView = (ImageView) findViewById(R.id.organ_photo);

		Bitmap bitmap = loadRawBitmap(this, R.drawable.zuzhijiagou);

		photoView.setImageBitmap(bitmap);

		photoHelper = new ImageZoomHelper(photoView);
		photoHelper.setZoomable(false);
		// CENTER_CROP fills the view and trims the parts of the picture that overflow it.
		photoHelper.setScaleType(ImageView.ScaleType.CENTER_CROP);

		initHeadBar();

	}

	 @Override
	protected String getLogTag() {
		return "OrganizationActivity";
	}
}
