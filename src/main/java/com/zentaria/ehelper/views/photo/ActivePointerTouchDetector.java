/*
 * Tracks which finger drives the drag when several touch the view. Each event updates the tracked
 * pointer id, turns it into an index for that event, and hands off to the base detector, which
 * reads coordinates through getPointerX and getPointerY using that index.
 */
package com.zentaria.ehelper.views.photo;

import android.content.Context;
import android.view.MotionEvent;

class ActivePointerTouchDetector extends BaseTouchDetector {

	// -1 means no pointer is currently tracked
	private int activePointerId = -1;

	/**
	 * Index of the tracked pointer within the latest event. It is recomputed before each pass to
	 * the base class, and findPointerIndex gives -1 when the id is absent from the event.
	 */
	private int pointerIndex = 0;

	public ActivePointerTouchDetector(Context context){
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN: {
			final int pointerIndex = 0;
			activePointerId = event.getPointerId(pointerIndex);
			break;
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			activePointerId = -1;
			break;
		case MotionEvent.ACTION_POINTER_UP:
            final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
            final int pointerId = event.getPointerId(pointerIndex);
			if (pointerId == activePointerId) {
				// the tracked pointer went up, switch to the other one
				final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
				activePointerId = event.getPointerId(newPointerIndex);
				lastTouchX = event.getX(newPointerIndex);
				lastTouchY = event.getY(newPointerIndex);
			}
			break;
		}
		// With no tracked pointer, pointer id 0 is looked up instead.
		this.pointerIndex = event.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
		return super.onTouchEvent(event);
	}

	@Override
	float getPointerX(MotionEvent e) {
		// If the stored index does not fit this event, for example -1, the exception is caught and
		// the first pointer's coordinate is used instead.
		try{
			return e.getX(pointerIndex);
		}catch (Exception ex){
			return e.getX();
		}
	}

	@Override
	float getPointerY(MotionEvent e) {
		try{
			return e.getY(pointerIndex);
		}catch (Exception ex){
			return e.getY();
		}
	}

}
