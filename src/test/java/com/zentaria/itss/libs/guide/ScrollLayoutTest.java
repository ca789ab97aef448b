/*
 * Drives a two-page ScrollLayout with synthetic swipes and checks the order of its page-change and
 * page-end callbacks. The layout is measured and laid out at 400 by 600 first, so its pages have a
 * width for swipe distances to be judged against.
 */
package com.zentaria.itss.libs.guide;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScrollLayoutTest {

	private final List<String> events = new ArrayList<String>();

	/**
	 * Sends a down at fromX, then a move and an up at toX, all at y 100 and with one timestamp, so
	 * the gesture takes no time; each event is recycled after dispatch.
	 */
	private static void swipe(View view, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(t, t, action,
					action == MotionEvent.ACTION_DOWN ? fromX : toX, 100, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
	}

	@Test
	public void swipesTurnPagesAndPassingTheLastEndsTheGuide() {
		Context context = RuntimeEnvironment.getApplication();
		ScrollLayout layout = new ScrollLayout(context, null);
		layout.addView(new View(context));
		layout.addView(new View(context));
		layout.setPageListener(new PageListener() {
			@Override
			public void onPageChanged(int page) {
				events.add("page " + page);
			}
		});
		layout.setPageEndListener(new PageEndListener() {
			@Override
			public void onPageEnd() {
				events.add("end");
			}
		});
		layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		layout.layout(0, 0, 400, 600);

		swipe(layout, 300, 250); // too short: the page stays
		swipe(layout, 300, 100);
		swipe(layout, 100, 300);
		swipe(layout, 300, 100);
		swipe(layout, 300, 100);
		// Trace: the 50-pixel swipe changes nothing; 200 pixels leftward goes to page 1, rightward
		// back to page 0, leftward to page 1 again, and a further leftward swipe from the last
		// page reports end instead of a page change.
		assertEquals(Arrays.asList("page 1", "page 0", "page 1", "end"), events);
	}
}
