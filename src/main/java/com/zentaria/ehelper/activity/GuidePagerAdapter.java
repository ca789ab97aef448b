/*
 * Pager adapter for three guide pages. Each page is a vertical layout with a centred title above
 * an image that fills the remaining height. titles and imageResIds are paired by index, and the
 * page count comes from imageResIds alone.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.views.photo.ImageZoomHelper;

import java.io.IOException;
import java.io.InputStream;

class GuidePagerAdapter extends PagerAdapter {
	private static int[] imageResIds = { R.drawable.kqqj_qjgd, R.drawable.kqqj_kq,
		R.drawable.kqqj_nxj };
	/**
	 * Must have at least as many entries as imageResIds, or createPage throws on the later
	 * positions.
	 */
	private static String[] titles = { "请假规定", "考勤规定", "年休假天数规定" };
	private Context context;

	public GuidePagerAdapter(Context context) {
		this.context = context;
	}
	/**
	 * Decodes a drawable resource from its raw stream rather than through the resource cache. A
	 * stream that can't be decoded yields null.
	 */
	public static Bitmap decodeBitmap(Context context, int bitmapid) {
		// ---创建一个Bitmap对象---
		Bitmap bmp = null;
		// ---创建一个位图工厂的选项对象---
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888 and drops the alpha channel,
		// halving memory for these full-page images.
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		opt.inPurgeable = true;
		opt.inInputShareable = true;

		// ---获取资源图片---
		InputStream is = context.getResources().openRawResource(bitmapid);
		// ---解码文件流---
		bmp = BitmapFactory.decodeStream(is, null, opt);
		try {
			// The stream is closed after decoding; a close failure is only printed, and the bitmap
			// is still returned.
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bmp;
	}
	@Override
	public int getCount() {
		return imageResIds.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPage(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Works because createPage returns the page layout itself as the key object, which is also
		// what isViewFromObject compares by identity.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	public View createPage(ViewGroup container, int position) {
		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(new android.view.ViewGroup.LayoutParams(
						android.view.ViewGroup.LayoutParams.FILL_PARENT,
						android.view.ViewGroup.LayoutParams.FILL_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		
		TextView title = new TextView(context);
		LinearLayout.LayoutParams text_view_layout_params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT, 68);
		title.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.CENTER_VERTICAL);
		title.setText(titles[position]);
		// setTextSize with a bare number is taken as 24 sp.
		title.setTextSize(24);
		title.setLayoutParams(text_view_layout_params);
		layout.addView(title);
		
		final ImageView imageView = new ImageView(context);
				
		imageView.setImageBitmap(decodeBitmap(context, imageResIds[position]));
		final ImageZoomHelper zoomHelper = new ImageZoomHelper(imageView);
		zoomHelper.setZoomable(false);
		zoomHelper.setScaleType(ImageView.ScaleType.CENTER_CROP);
		LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT, 0, 1);
		layout_params.gravity = Gravity.TOP;
		imageView.setLayoutParams(layout_params);
		
		layout.addView(imageView);
		// The page must be added to the container here, because the pager itself doesn't attach
		// what instantiateItem returns.
		container.addView(layout);
		return layout;
	}
}
