/*
 * On down, onTouchEvent records the pointer. On each move it measures the distance from the last
 * recorded point, and once that reaches touchSlop the gesture becomes a drag whose deltas go to
 * onPointerMove. Subclasses override getPointerX/Y and isScaling, and call onScaleMotion. While
 * scaling, moves update the recorded point without reporting it.
 */
package com.zentaria.ehelper.views.photo;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Turns touch events into drags and pinch scales for a TouchListener. A drag starts once the
 * finger has moved past the touch slop; subclasses choose the pointer to follow and report scaling.
 */
class BaseTouchDetector {

	static final float MIN_SCALE = 1f;
	/**
	 * The upper bound of the zoom, as a multiple of the fitted size.
	 */
	static final float MAX_SCALE = 3f;

	float lastTouchX;
	float lastTouchY;
	/** The zoom built up by pinching, kept between MIN_SCALE and MAX_SCALE. */
	float scaleFactor = MIN_SCALE;

	private final float touchSlop;
	private boolean dragging;
	private TouchListener listener;

	BaseTouchDetector(Context context) {
		// The platform's slop in pixels for this screen's density.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	void setTouchListener(TouchListener listener) {
		this.listener = listener;
	}

	float getPointerX(MotionEvent e) {
		return e.getX();
	}

	float getPointerY(MotionEvent e) {
		return e.getY();
	}

	boolean isScaling() {
		return false;
	}

	/** Reports the pinch zoom, clamped, around its focus point. */
	void onScaleMotion(float focusX, float focusY, float scale) {
		// The scale is clamped into range: 4 becomes 3 and 0.5 becomes 1.
		scaleFactor = Math.max(MIN_SCALE, Math.min(scale, MAX_SCALE));
		if (listener != null) {
			listener.onPointerScale(scaleFactor, focusX, focusY);
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = getPointerX(event);
			lastTouchY = getPointerY(event);
			// Each new gesture has to pass the slop again.
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float x = getPointerX(event);
			float y = getPointerY(event);
			float dx = x - lastTouchX;
			float dy = y - lastTouchY;
			if (!dragging) {
				// Until the drag starts, the last point stays at the down point, so the delta
				// builds up. With a slop of 8, a move of (6, 6) is about 8.49 away, which starts
				// the drag and reports the whole (6, 6) at once. Once true, the flag stays set
				// until the next down.
				dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
			}
			if (dragging || isScaling()) {
				// While a pinch runs the position follows along, so the drag after it does not jump.
				if (!isScaling() && listener != null) {
					listener.onPointerMove(dx, dy);
				}
				lastTouchX = x;
				lastTouchY = y;
			}
			break;
		default:
			break;
		}
		// Returning true for every event, including ACTION_DOWN, keeps the rest of the gesture
		// coming to this detector.
		return true;
	}
}
