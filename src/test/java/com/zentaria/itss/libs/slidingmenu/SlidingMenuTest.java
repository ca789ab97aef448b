/*
 * Attaches a SlidingMenu with a left and a right menu to a bare activity. It checks that method
 * calls and touch gestures shift the content by the behind width and fire the open and close
 * listeners in order. Every state change is followed by settle, which advances the main looper by
 * one second so the scroll animation ends before translation is read. The qualifiers fix a 400 by
 * 600 dp screen at mdpi, so dp and pixel values are equal.
 */
package com.zentaria.itss.libs.slidingmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h600dp-mdpi")
public class SlidingMenuTest {

	private final List<String> events = new ArrayList<String>();

	private static void touch(View view, int action, float x) {
		// Every event has down time 0 and y 300, so only x changes between the events of a
		// gesture.
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 300, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void menusOpenAndCloseOverTheContent() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TextView content = new TextView(activity);
		activity.setContentView(content);
		SlidingMenu menu = new SlidingMenu(activity);
		menu.setMode(SlidingMenu.LEFT_RIGHT);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		menu.setBehindWidth(200);
		// With SLIDING_CONTENT the menu is expected to become the first child of the content
		// frame, as the assertSame below checks, while the content view moves with it.
		menu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(new TextView(activity));
		menu.setSecondaryMenu(new TextView(activity));
		menu.setOnOpenListener(new OnOpenListener() {
			@Override
			public void onOpen() {
				events.add("open");
			}
		});
		menu.setOnCloseListener(new OnCloseListener() {
			@Override
			public void onClose() {
				events.add("close");
			}
		});
		assertSame(menu, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		settle();

		menu.showMenu(true);
		settle();
		assertTrue(menu.isMenuShowing());
		// With a behind width of 200, the open left menu shifts the content right by 200 pixels;
		// the secondary menu shifts it left by the same amount.
		assertEquals(200f, content.getTranslationX(), 0.1f);
		menu.showContent();
		settle();
		assertFalse(menu.isMenuShowing());
		assertEquals(0f, content.getTranslationX(), 0.1f);
		menu.showSecondaryMenu();
		settle();
		assertEquals(-200f, content.getTranslationX(), 0.1f);
		menu.showContent();
		settle();

		// A swipe to the right anywhere on the content opens the left menu; a tap closes it.
		touch(menu, MotionEvent.ACTION_DOWN, 100);
		touch(menu, MotionEvent.ACTION_MOVE, 200);
		touch(menu, MotionEvent.ACTION_UP, 250);
		settle();
		assertEquals(200f, content.getTranslationX(), 0.1f);
		// A down and an up at the same x with no move is a tap; on the opened content it is
		// expected to close the menu.
		touch(menu, MotionEvent.ACTION_DOWN, 300);
		touch(menu, MotionEvent.ACTION_UP, 300);
		assertFalse(menu.isMenuShowing());
		// Three open and close pairs: the left menu by call, the secondary menu, and the
		// swipe-opened left menu closed by the tap.
		assertEquals(Arrays.asList("open", "close", "open", "close", "open", "close"), events);
	}
}
