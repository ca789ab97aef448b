/*
 * Shows one fixed picture in the ImageView from the layout, under a header bar with back and home
 * buttons. Unlike the BaseActivity screens, it extends Activity directly. The picture is decoded
 * as a 16-bit bitmap and wrapped in an ImageZoomHelper with zoom off and center-crop scaling. Taps
 * on the picture go to OccupatePlanPhotoTapListener, and the helper is cleaned up in onDestroy.
 */
package com.zentaria.ehelper.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.views.HeadBar;
import com.zentaria.ehelper.views.photo.ImageZoomHelper;
import com.zentaria.itss.libs.utils.ActivityUtils;

import java.io.IOException;
import java.io.InputStream;

public class OccupatePlanActivity extends Activity implements View.OnClickListener {

	private Context context = this;

	private ImageView photoView;
	private ImageZoomHelper photoHelper;
	private HeadBar headBar;

	Toast toast;

	/**
	 * Decodes the raw resource at 2 bytes per pixel using RGB_565, which has no alpha. The stream
	 * is closed afterwards, and the bitmap, or null if decoding failed, is returned.
	 */
	public static Bitmap loadRawBitmap(Context context, int rawId) {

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
		headBar = (HeadBar) findViewById(R.id.occupate_headBar);
		headBar.setTitle(R.string.headbar_title_zhiya);
		headBar.setRefreshButton(false, null);
		headBar.setBackButton(true, this);
		headBar.setHomeButton(true, this);
	}

	@Override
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.setupWindow(this);
		setContentView(R.layout.activity_occupate_plan);

		// The image view comes from the layout rather than being created in code.
		photoView = (ImageView) findViewById(R.id.iv_photo);
		Bitmap bitmap = loadRawBitmap(context, R.drawable.zhiyeguihua);
		photoView.setImageBitmap(bitmap);
		photoHelper = new ImageZoomHelper(photoView);
		photoHelper.setZoomable(false);
		photoHelper.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// The listener receives this activity, so it can act on the screen when the picture is
		// tapped.
		photoHelper.setOnPhotoTapListener(new OccupatePlanPhotoTapListener(this));

		initHeadBar();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// photoHelper is assigned in onCreate, so it is set by the time onDestroy runs.
		photoHelper.cleanup();
	}
}
