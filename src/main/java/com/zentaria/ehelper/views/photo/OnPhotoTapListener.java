/*
 * Single-method callback that ImageZoomHelper calls only for taps landing inside the drawn image.
 */
package com.zentaria.ehelper.views.photo;

import android.view.View;

/**
 * Told of a tap on the shown image. x and y are the tap's position as fractions (0 to 1) of the
 * image's displayed width and height.
 */
public interface OnPhotoTapListener {

	void onPhotoTap(View view, float x, float y);
}
