/*
 * Only the intercept step changes. It passes to ViewPager and turns an IllegalArgumentException
 * into "not intercepted", so that event reaches the page.
 */
package com.zentaria.ehelper.views.photo;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * A ViewPager for pages of PhotoViews. A pinch that lifts one finger can hand ViewPager a pointer
 * index it no longer has; that event is then left to the page instead of failing.
 */
public class PhotoPager extends ViewPager {

	/**
	 * There is only the code constructor, so the pager is built in code rather than inflated from
	 * XML.
	 */
	public PhotoPager(Context context) {
		super(context);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
