/*
 * Each child is laid out at i times the width, and the view scrolls to page times the width.
 * Touches move the scroll position directly. On lift, showPage uses a Scroller to animate to the
 * chosen page over 300 ms, and computeScroll drives each frame. page holds the current index;
 * PageListener hears when it changes, and PageEndListener hears when a swipe aims past the last
 * child.
 */
package com.zentaria.itss.libs.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pages side by side, one screen wide each, swiped left and right. A swipe of a quarter of the
 * width turns the page; swiping on past the last page reports the page end.
 */
public class ScrollLayout extends ViewGroup {

	private final Scroller scroller;
	/**
	 * Index of the page shown, kept from 0 to the child count minus 1.
	 */
	private int page = 0;
	private float downX, lastX;
	private PageListener pageListener;
	private PageEndListener pageEndListener;

	public ScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public void setPageListener(PageListener listener) {
		pageListener = listener;
	}

	public void setPageEndListener(PageEndListener listener) {
		pageEndListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Children are measured with the layout's own specs, so every page gets the same size.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Each page is exactly one layout width wide, and its height comes from measuring.
			child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
		}
		// Keeps the current page in view after a relayout such as a size change.
		scrollTo(page * width, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The pages (images) take no touches, so the layout handles every gesture itself.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Stops a running animation so the drag starts from where the content is now.
			scroller.forceFinished(true);
			downX = x;
			lastX = x;
			return true;
		case MotionEvent.ACTION_MOVE:
			// The drag has no bounds: a finger moving 20 px left scrolls 20 px right, even past
			// the first or last page, until lift.
			scrollBy((int) (lastX - x), 0);
			lastX = x;
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float dx = x - downX;
			int target = page;
			// With a width of 800 the threshold is 200: a swipe of -250 goes to the next page,
			// while -150 stays on the current one.
			if (dx < -getWidth() / 4f) {
				target = page + 1;
			} else if (dx > getWidth() / 4f) {
				target = page - 1;
			}
			// This fires only past the last page, and the target is then clamped back to it; a
			// swipe back from page 0 just returns there with no callback.
			if (target >= getChildCount() && pageEndListener != null) {
				pageEndListener.onPageEnd();
			}
			showPage(Math.max(0, Math.min(target, getChildCount() - 1)));
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	private void showPage(int target) {
		// The scroll runs from the current position, wherever the drag left it, to the target
		// page.
		scroller.startScroll(getScrollX(), 0, target * getWidth() - getScrollX(), 0, 300);
		invalidate();
		// The listener is told only when the page really changes, not when the view snaps back.
		if (target != page) {
			page = target;
			if (pageListener != null) {
				pageListener.onPageChanged(page);
			}
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			// A new frame is asked for until the scroller finishes.
			postInvalidate();
		}
	}
}
