/*
 * Finishes a swipe removal once the slide animation ends. It removes the item at the captured
 * position from the AppsAdapter list, saves the remaining package names through save2SP and
 * refreshes the list. The start and repeat callbacks do nothing.
 */
package com.zentaria.ehelper.adapter;

import android.view.animation.Animation;

class SwipeAnimationListener implements Animation.AnimationListener {
    private final int position;

	final AppTouchListener owner;
    SwipeAnimationListener(AppTouchListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    	// owner.owner is the AppsAdapter behind the AppTouchListener that started this animation.
    	owner.owner.list.remove(position);
		owner.owner.save2SP(owner.owner.list);
		owner.owner.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    	
    }

    @Override
    public void onAnimationStart(Animation animation) {
    	
    }
}
