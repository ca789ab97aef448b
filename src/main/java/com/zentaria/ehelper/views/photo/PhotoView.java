/*
 * The view builds its ImageZoomHelper in the constructor and calls its update for every new
 * drawable, so each image starts unzoomed with a fresh fit.
 */
package com.zentaria.ehelper.views.photo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * An ImageView that can be pinch-zoomed and dragged, through its own ImageZoomHelper.
 */
public class PhotoView extends ImageView {

	private final ImageZoomHelper zoomHelper;

	public PhotoView(Context context) {
		super(context);
		// The helper sets itself as this view's touch and layout listener.
		zoomHelper = new ImageZoomHelper(this);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// The super constructor may set a drawable before the helper exists.
		if (zoomHelper != null) {
			zoomHelper.update();
		}
	}
}
