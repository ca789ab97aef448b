/*
 * Shows one fixed picture under a header bar, with back and home buttons. onCreate sets the
 * layout, then initHeadBar, then initBody. initBody decodes a raw drawable as a 16-bit bitmap and
 * wraps its ImageView in an ImageZoomHelper with zoom turned off and center-crop scaling. It then
 * adds the view to the body LinearLayout so that it fills the body. The header buttons route their
 * clicks back to this activity's onClick.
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

public class NXJGDActivity extends BaseActivity implements View.OnClickListener{

	private Context context = this;
	
	private AQuery query;
	
	/**
	 * Decodes a raw resource with RGB_565, which uses 2 bytes per pixel with no alpha instead of
	 * 4. A 1000x800 image therefore takes about 1.6 MB rather than 3.2 MB. BitmapFactory returns
	 * null when the stream cannot be decoded, and that null is passed straight back to the caller.
	 */
	public static Bitmap loadRawBitmap(Context context,int rawId) {

		Bitmap bitmap = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;

		InputStream is = context.getResources().openRawResource(rawId);
		bitmap = BitmapFactory.decodeStream(is, null, opt);
		// The stream is closed only after decoding has finished. A failure to close is printed and
		// does not change the returned bitmap.
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	private void initHeadBar() {
		HeadBar headBar;
		headBar = (HeadBar) findViewById(R.id.kqqj_headBar);
		headBar.setTitle(R.string.jg_adapter_title_gzlc_nxjgd);
		headBar.setRefreshButton(false, null);
		// Home and back both use this activity as their listener, which is why onClick switches on
		// their ids. Refresh is hidden and has no listener.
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
		bitmap = loadRawBitmap(context, R.drawable.kqqj_nxj);

		photoView.setImageBitmap(bitmap);

		photoHelper = new ImageZoomHelper(photoView);
		photoHelper.setZoomable(false);
		// CENTER_CROP scales the image until it covers the view and trims whatever overflows, so
		// the picture is not letterboxed.
		photoHelper.setScaleType(ImageView.ScaleType.CENTER_CROP);

		// Both dimensions are MATCH_PARENT, so the image fills the whole body container.
		body.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.head_back_imgbtn:
			finish();
			break;
		case R.id.head_home_imgbtn:
			// HomeActivity is started first and this screen is then finished, so pressing back
			// from home does not return here.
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
		// The layout must be in place before initHeadBar and initBody, because both look up their
		// views in it by id.
		setContentView(R.layout.kqqj);
		query = new AQuery(this);
		initHeadBar();
		initBody();
	}

	 @Override
	protected String getLogTag() {
		return "NXJGDActivity";
	}
}
