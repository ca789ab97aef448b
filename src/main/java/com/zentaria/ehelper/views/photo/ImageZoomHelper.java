/*
 * The helper owns the view's touch and layout listeners. Each touch goes to a GestureDetector for
 * single taps and, when zoom is on, to a ScaleTouchDetector whose pinch and drag callbacks edit
 * zoomMatrix. applyMatrix rebuilds the image matrix every time: fit scale, centring, then
 * zoomMatrix, then an edge correction that is written back into zoomMatrix. update resets the zoom
 * matrix and the detector's scale together, and runs when the drawable or the view's size changes.
 */
package com.zentaria.ehelper.views.photo;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Adds pinch zoom, drag and a tap callback to an ImageView. With zoom off the view keeps the scale
 * type set here and only taps are reported. With zoom on the image is fitted (CENTER_CROP crops,
 * any other type fits the whole image) and can be zoomed up to 3x and moved within its edges.
 */
public class ImageZoomHelper implements TouchListener, View.OnTouchListener,
		View.OnLayoutChangeListener {

	private ImageView imageView;
	private final BaseTouchDetector touchDetector;
	private final GestureDetector tapDetector;
	/** The user's zoom and drag, applied after the fit. */
	private final Matrix zoomMatrix = new Matrix();
	private boolean zoomable = true;
	/**
	 * The fit used when zoom is on, and the scale type the view gets back when zoom is off.
	 */
	private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
	private OnPhotoTapListener photoTapListener;

	public ImageZoomHelper(ImageView imageView) {
		this.imageView = imageView;
		// MATRIX is never kept as the fit, because the helper sets MATRIX itself; in that case
		// FIT_CENTER stays.
		if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
			scaleType = imageView.getScaleType();
		}
		// Held as a BaseTouchDetector, so only its shared scaleFactor and onTouchEvent are used
		// here.
		touchDetector = new ScaleTouchDetector(imageView.getContext());
		touchDetector.setTouchListener(this);
		tapDetector = new GestureDetector(imageView.getContext(),
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onSingleTapUp(MotionEvent e) {
						return onTap(e.getX(), e.getY());
					}
				});
		// Replaces any touch listener the view had before.
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
		// Before the first layout the view has no size, so applyMatrix stops early; the layout
		// change that follows calls update again.
		update();
	}

	public void setZoomable(boolean zoomable) {
		this.zoomable = zoomable;
		// Switching zoom on or off discards the current zoom.
		update();
	}

	public void setScaleType(ImageView.ScaleType scaleType) {
		this.scaleType = scaleType;
		update();
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		this.photoTapListener = listener;
	}

	/** Detaches from the view; the helper does nothing afterwards. */
	public void cleanup() {
		if (imageView != null) {
			imageView.setOnTouchListener(null);
			imageView.removeOnLayoutChangeListener(this);
		}
		// With the view cleared, onTouch returns false and applyMatrix returns at once.
		imageView = null;
		photoTapListener = null;
	}

	/** Shows the image fresh: the zoom is reset and the fit recomputed. */
	void update() {
		zoomMatrix.reset();
		// Resetting the matrix and the detector's scale together keeps them agreeing at 1.
		touchDetector.scaleFactor = BaseTouchDetector.MIN_SCALE;
		applyMatrix();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false lets the view handle the touch normally when there is neither zoom nor a
		// tap listener.
		if (imageView == null || (!zoomable && photoTapListener == null)) {
			return false;
		}
		// Taps are detected even when zoom is off.
		tapDetector.onTouchEvent(event);
		if (zoomable) {
			touchDetector.onTouchEvent(event);
			// A zoomed image keeps the drag, so an enclosing pager does not turn the page.
			ViewParent parent = v.getParent();
			if (parent != null) {
				// At scale 1 the parent may take the gesture; at 1.5 it may not, so dragging does
				// not turn the page.
				parent.requestDisallowInterceptTouchEvent(getScale() > BaseTouchDetector.MIN_SCALE);
			}
		}
		return true;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
			int oldTop, int oldRight, int oldBottom) {
		// Only a change in size resets the zoom; a move that keeps the size leaves it alone.
		if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
			update();
		}
	}

	@Override
	public void onPointerScale(float scaleFactor, float centerX, float centerY) {
		// The detector reports an absolute scale, which is turned into a step: at scale 1.5, a
		// factor of 3 gives postScale(2), which leads to 3.
		float change = scaleFactor / getScale();
		zoomMatrix.postScale(change, change, centerX, centerY);
		// The edge correction runs after every scale, so zooming out at a corner pulls the image
		// back into view.
		applyMatrix();
	}

	@Override
	public void onPointerMove(float movementX, float movementY) {
		zoomMatrix.postTranslate(movementX, movementY);
		applyMatrix();
	}

	@Override
	public void onPointerTransform(float scaleFactor, float centerX, float centerY, float changeY) {
		onPointerScale(scaleFactor, centerX, centerY);
		// The scale is applied first, so the vertical shift is measured in the new scale.
		onPointerMove(0, changeY);
	}

	private float getScale() {
		float[] values = new float[9];
		zoomMatrix.getValues(values);
		// The zoom is always uniform, so the x scale stands for both axes; translations do not
		// change it.
		return values[Matrix.MSCALE_X];
	}

	private boolean onTap(float x, float y) {
		Drawable drawable = imageView == null ? null : imageView.getDrawable();
		if (photoTapListener == null || drawable == null) {
			return false;
		}
		// Drawable bounds are mapped through the image matrix to where they are drawn, then
		// shifted by the padding, because the matrix works in the content area.
		RectF shown = new RectF(drawable.getBounds());
		imageView.getImageMatrix().mapRect(shown);
		shown.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
		// The size check also prevents the division below by zero.
		if (!shown.contains(x, y) || shown.width() <= 0 || shown.height() <= 0) {
			return false;
		}
		// For example, shown.left of 100, a width of 400 and a tap at x 300 give 0.5.
		photoTapListener.onPhotoTap(imageView, (x - shown.left) / shown.width(),
				(y - shown.top) / shown.height());
		return true;
	}

	private void applyMatrix() {
		if (imageView == null) {
			return;
		}
		if (!zoomable) {
			// With zoom off the view's own scale type fits the image, and zoomMatrix is not used.
			imageView.setScaleType(scaleType);
			return;
		}
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		Drawable drawable = imageView.getDrawable();
		float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
		float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
		if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
				|| viewWidth <= 0 || viewHeight <= 0) {
			// Without a drawable or a size the view stays in MATRIX mode with its old image
			// matrix, until update runs again.
			return;
		}
		float width = drawable.getIntrinsicWidth();
		float height = drawable.getIntrinsicHeight();
		// For a 400x800 view and a 200x100 image, CENTER_CROP takes max(2, 8) = 8 and the other
		// types take min(2, 8) = 2, giving 400x200.
		float fit = scaleType == ImageView.ScaleType.CENTER_CROP
				? Math.max(viewWidth / width, viewHeight / height)
				: Math.min(viewWidth / width, viewHeight / height);
		Matrix matrix = new Matrix();
		matrix.setScale(fit, fit);
		// Continuing the example, the offset is (0, 300), which centres the 400x200 image.
		matrix.postTranslate((viewWidth - width * fit) / 2, (viewHeight - height * fit) / 2);
		// The zoom is applied after the fit, in view coordinates, so the pinch focus points are
		// used as they come in.
		matrix.postConcat(zoomMatrix);

		// Keeps the image's edges at the view's edges, or centres it on an axis where it is smaller.
		RectF shown = new RectF(0, 0, width, height);
		matrix.mapRect(shown);
		// When wider than the view, a left edge at 50 gives dx = -50 so the edge stays at 0. When
		// narrower, the image is centred, e.g. a width of 300 in a 400 view puts left at 50.
		float dx = shown.width() <= viewWidth ? (viewWidth - shown.width()) / 2 - shown.left
				: shown.left > 0 ? -shown.left : shown.right < viewWidth ? viewWidth - shown.right : 0;
		float dy = shown.height() <= viewHeight ? (viewHeight - shown.height()) / 2 - shown.top
				: shown.top > 0 ? -shown.top : shown.bottom < viewHeight ? viewHeight - shown.bottom : 0;
		// Writing the correction back stops a drag past the edge from building up, which the next
		// gesture would otherwise have to undo first.
		zoomMatrix.postTranslate(dx, dy);
		matrix.postTranslate(dx, dy);
		imageView.setImageMatrix(matrix);
	}
}
