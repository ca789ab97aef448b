/*
 * Feeds a ViewPager with full-size PhotoView pages. instantiateItem builds a PhotoView for the
 * position, decodes the matching drawable through loadBitmap and adds the view to the container;
 * destroyItem removes it again. getCount and the position lookup both come from imageResIds, so
 * with its 20 entries positions run from 0 to 19, and page 19 shows today31.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.views.photo.PhotoView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Pager over a fixed list of drawables, each shown in a PhotoView. The page count equals the array
 * length.
 */
class TodaySOPPagerAdapter extends PagerAdapter {
	/**
	 * Array order is page order; the pager position indexes it directly.
	 */
	private static int[] imageResIds = new int[] {
		R.drawable.today4,
		R.drawable.today5,
		R.drawable.today6,
		R.drawable.today7,
		R.drawable.today8,
		R.drawable.today9,
		R.drawable.today10,
		R.drawable.today11,
		R.drawable.today12,
		R.drawable.today13,
		R.drawable.today14,
		R.drawable.today15,
		R.drawable.today16,
		R.drawable.today17,
		R.drawable.today18,
		R.drawable.today19,
		R.drawable.today20,
		R.drawable.today21,
		R.drawable.today22,
		R.drawable.today31
	};

	/**
	 * Used only for the resources in loadBitmap; each PhotoView is built with the container's
	 * context instead.
	 */
	private Context context;
	 
	public TodaySOPPagerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return imageResIds.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPhotoView(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The object returned by instantiateItem is the view itself. That is why removal and
		// isViewFromObject work by identity.
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public View createPhotoView(ViewGroup container, int index) {
		final PhotoView photoView = new PhotoView(container.getContext());
		// Each page decodes its bitmap again whenever it is instantiated; nothing is cached.
		Bitmap bmp = TodaySOPPagerAdapter.loadBitmap(context, this.imageResIds[index]);
		photoView.setImageBitmap(bmp);
		// The view is added to the container here because PagerAdapter leaves adding the page view
		// to instantiateItem.
		container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return photoView;
	}
	
    public static Bitmap loadBitmap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();    
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha. A 1000x1000 image takes 2
        // MB instead of 4 MB.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;    
        // inPurgeable and inInputShareable let older Android versions reclaim and share the
        // decoded pixels; newer versions ignore them.
        opt.inPurgeable = true;
        opt.inInputShareable = true;    
        //获取资源图片    
        InputStream is = context.getResources().openRawResource(resId);      
        // decodeStream returns null when the data cannot be decoded, and the page is then left
        // without an image.
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        try {
            // The stream is closed after decoding; a close failure is only printed, and the bitmap
            // is still returned.
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
