/*
 * Detects a horizontal swipe on an app row. It records the x position at ACTION_DOWN and, on up or
 * cancel, slides the row off toward the side it was swiped. A SwipeAnimationListener then removes
 * the item when the animation ends.
 */
package com.zentaria.ehelper.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

class AppTouchListener implements View.OnTouchListener {
    private final int position;

	final AppsAdapter owner;
    float downX;
    AppTouchListener(AppsAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
        downX = 0;
    }
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			// downX belongs to this listener, and AppsAdapter makes a new listener on each
			// getView, so the reference point is this row's last press.
			downX = event.getX();
		}else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
			// A horizontal swipe of more than 50px slides the item out and removes it
			if(event.getX() > downX + 50|| event.getX() < downX - 50){
				AnimationSet set = new AnimationSet(false);
				// Example with a 400px-wide row: moving from x=100 to x=200 gives toX=400, off the
				// right edge, while moving from 100 to 20 gives toX=-400.
				int toX = 0;
				if(event.getX() > downX + 50){
					toX = v.getWidth();
				}else if(event.getX() < downX - 50){
					toX = - v.getWidth();
				}
				TranslateAnimation translateAnimation = new TranslateAnimation(
						0,
						toX,
						0, 0);
				set.addAnimation(translateAnimation);
				set.setDuration(700);
				
				v.startAnimation(set);
				set.setAnimationListener(new SwipeAnimationListener(this, position));
			}
		}
		
		// Returning false leaves the event unconsumed, so the view's own touch handling, including
		// the click listener set in AppsAdapter, still runs.
		return false;
	}
	
}
