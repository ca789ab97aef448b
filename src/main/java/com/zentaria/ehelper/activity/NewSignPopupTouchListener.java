/*
 * Dismisses the popup on a touch-down whose y coordinate is greater than the list view's on-screen
 * top. Other actions are ignored.
 */
package com.zentaria.ehelper.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

class NewSignPopupTouchListener implements View.OnTouchListener {
	final NewSignActivity newSignActivity;
	private final ListView listView;
	private final PopupWindow popupWindow;

	NewSignPopupTouchListener(NewSignActivity activity, ListView listView, PopupWindow window) {
		this.newSignActivity = activity;
		this.listView = listView;
		this.popupWindow = window;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			final int[] location = new int[2];
			// 得到控件在当前屏幕显示区域内的位置(left, top)
			listView.getLocationOnScreen(location);
			int y = (int) event.getY();
			if (y > location[1]) {
				popupWindow.dismiss();
			}
		}
		// Returning false leaves the event unconsumed, so normal touch handling continues after
		// the check.
		return false;
	}
}
