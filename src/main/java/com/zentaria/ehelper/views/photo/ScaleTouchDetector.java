/*
 * Adds pinch zoom on top of the pointer tracking. Every event goes first to a ScaleGestureDetector
 * and then to the pointer logic. The detector's listener multiplies a running scale factor and
 * reports it together with the pinch focus point.
 */
package com.zentaria.ehelper.views.photo;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

class ScaleTouchDetector extends ActivePointerTouchDetector {

	private final ScaleGestureDetector scaleDetector;
	private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// The factor is multiplied by each step's ratio, so from 1.0, steps of 1.2 and then
			// 0.5 leave 0.6.
			scaleFactor *= detector.getScaleFactor();
			onScaleMotion(detector.getFocusX(), detector.getFocusY(), scaleFactor);
			return true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			// Returning true lets the detector go on sending onScale calls for this gesture.
			return true;
		}

		public void onScaleEnd(ScaleGestureDetector detector) {

		}
	};

	public ScaleTouchDetector(Context context){
		super(context);
		scaleDetector = new ScaleGestureDetector(context, scaleListener);
	}

	@Override
	public boolean isScaling() {
		return scaleDetector.isInProgress();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees the event before the base handling, so isScaling reflects this
        // event when the base class asks.
        scaleDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}
}
