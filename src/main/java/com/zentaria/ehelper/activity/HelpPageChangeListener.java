/*
 * Keeps the help activity's page indicator in step with the pager. On each selection it records
 * the page, unhighlights the previously selected dot and highlights the new one.
 */
package com.zentaria.ehelper.activity;

import android.support.v4.view.ViewPager;

import com.zentaria.ehelper.R;

class HelpPageChangeListener implements ViewPager.OnPageChangeListener {
	final HelpActivity activity;
	/**
	 * Starts at 0, so the first page's dot is assumed to be highlighted before any selection.
	 */
	private int lastPosition;

	HelpPageChangeListener(HelpActivity activity) {
		this.activity = activity;
		this.lastPosition = 0;
	}

	@Override
	public void onPageSelected(int position) {
		activity.currentPage = position;
		// With no dots, only currentPage and lastPosition change; otherwise both positions must be
		// valid indexes into dotViews.
		if (activity.dotViews != null && activity.dotViews.size() > 0) {
			activity.dotViews.get(lastPosition).setBackgroundResource(
					R.drawable.dot_normal_help);
			activity.dotViews.get(position).setBackgroundResource(
					R.drawable.dot_focused_help);
		}
		lastPosition = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
