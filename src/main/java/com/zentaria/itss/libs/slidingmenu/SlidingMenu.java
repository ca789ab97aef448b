/*
 * A FrameLayout that takes over an activity's content and lets it slide sideways over one or two
 * menus beneath it. attachToActivity must come first: it moves the content into this view as
 * above, which every opening, drawing and touch method uses. setMenu and setSecondaryMenu then add
 * the menus below the content. Opening only sets the content's translationX, and dispatchDraw
 * reads that translation back to paint the shadow and fade on the uncovered strip.
 */
package com.zentaria.itss.libs.slidingmenu;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Menus behind an activity's content: the content slides right to uncover the (left) menu or left
 * to uncover the secondary (right) menu, by the calls below or by a horizontal swipe on the
 * content.
 */
public class SlidingMenu extends FrameLayout {

	/** setMode: the left menu only, the right menu only, or both. */
	public static final int LEFT = 0, RIGHT = 1, LEFT_RIGHT = 2;
	/** setTouchModeAbove: swipes start at the content's edges, anywhere, or nowhere. */
	public static final int TOUCHMODE_MARGIN = 0, TOUCHMODE_FULLSCREEN = 1;
	/** attachToActivity: slide the whole window, or only the content below the title bar. */
	public static final int SLIDING_CONTENT = 1;

	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	/**
	 * This is both the width of an open menu and how far the content slides; it is half the screen
	 * width until set.
	 */
	private int behindWidth;
	private int shadowWidth;
	private Drawable shadow, secondaryShadow;
	private boolean fadeEnabled;
	private float fadeDegree;
	private View above, menu, secondaryMenu;
	// 0 content, 1 menu, 2 secondary menu
	private int showing = 0;
	private OnCloseListener closeListener;
	private OnOpenListener openListener;
	private final Paint fadePaint = new Paint();
	private final int touchSlop;
	/**
	 * Holds the x of the last ACTION_DOWN, the start point for swipe distances in both touch
	 * methods.
	 */
	private float downX;

	public SlidingMenu(Activity activity) {
		super(activity);
		touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
		behindWidth = getResources().getDisplayMetrics().widthPixels / 2;
		fadePaint.setColor(Color.BLACK);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
	}

	public void setSecondaryShadowDrawable(int resId) {
		secondaryShadow = getResources().getDrawable(resId);
	}

	/**
	 * How much of the content stays in sight beside an open menu; sets the menu width to the rest
	 * of the screen.
	 */
	public void setBehindOffsetRes(int resId) {
		// For example, a 1080-pixel-wide screen and a 60-pixel offset give menus 1020 pixels wide.
		behindWidth = getResources().getDisplayMetrics().widthPixels
				- getResources().getDimensionPixelSize(resId);
	}

	public void setBehindWidth(int width) {
		behindWidth = width;
	}

	/**
	 * With fading, a menu starts this dark (0 to 1) and brightens as it opens.
	 */
	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setFadeEnabled(boolean enabled) {
		fadeEnabled = enabled;
	}

	public void setOnOpenListener(OnOpenListener listener) {
		openListener = listener;
	}

	public void setOnCloseListener(OnCloseListener listener) {
		closeListener = listener;
	}

	/**
	 * Attaches to activity: the activity's content (SLIDING_CONTENT) or whole window moves into this
	 * view, above the menus, and this view takes its place.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup parent = (ViewGroup) (slideStyle == SLIDING_CONTENT
				? activity.findViewById(android.R.id.content)
				: activity.getWindow().getDecorView());
		// The parent's first child is the view that moves; it must leave parent before addView,
		// because a view can have only one parent.
		above = parent.getChildAt(0);
		parent.removeView(above);
		addView(above);
		parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View view) {
		menu = view;
		// Index 0 keeps each menu below above, which is drawn last and covers the menus until it
		// slides.
		addView(view, 0, new LayoutParams(behindWidth, LayoutParams.MATCH_PARENT, Gravity.LEFT));
	}

	public void setSecondaryMenu(View view) {
		secondaryMenu = view;
		addView(view, 0, new LayoutParams(behindWidth, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
	}

	/**
	 * Whether a menu is open.
	 */
	public boolean isMenuShowing() {
		return showing != 0;
	}

	/**
	 * Closes the open menu: the content slides back.
	 */
	public void showContent() {
		if (showing == 0) {
			return;
		}
		showing = 0;
		above.animate().translationX(0).setDuration(250);
		if (closeListener != null) {
			closeListener.onClose();
		}
	}

	/**
	 * Opens the (left) menu, sliding if animate.
	 */
	public void showMenu(boolean animate) {
		open(1, menu, secondaryMenu, animate);
	}

	/**
	 * Opens the secondary (right) menu.
	 */
	public void showSecondaryMenu() {
		open(2, secondaryMenu, menu, true);
	}

	private void open(int side, View view, View other, boolean animate) {
		if (view == null) {
			return;
		}
		// The width is set again on each open, so a setBehindWidth call made after setMenu still
		// takes effect.
		view.getLayoutParams().width = behindWidth;
		view.setVisibility(View.VISIBLE);
		if (other != null) {
			other.setVisibility(View.INVISIBLE);
		}
		view.requestLayout();
		showing = side;
		// The left menu moves the content right by behindWidth and the right menu moves it left;
		// with animate false, the zero duration makes the content jump.
		above.animate().translationX(side == 1 ? behindWidth : -behindWidth)
				.setDuration(animate ? 250 : 0);
		if (openListener != null) {
			openListener.onOpen();
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		float x = above == null ? 0 : above.getTranslationX();
		if (x == 0) {
			return;
		}
		// The uncovered strip: left of the content when it moved right, else right of it.
		int edge = (int) (x > 0 ? x : getWidth() + x);
		Drawable edgeShadow = x > 0 ? shadow : secondaryShadow;
		if (edgeShadow != null) {
			// The left menu's shadow lies just left of the content and the secondary menu's shadow
			// just right of it, each shadowWidth wide.
			edgeShadow.setBounds(x > 0 ? edge - shadowWidth : edge, 0,
					x > 0 ? edge : edge + shadowWidth, getHeight());
			edgeShadow.draw(canvas);
		}
		if (fadeEnabled) {
			// The strip is dark while closed and clear when fully open: with fadeDegree 0.4,
			// behindWidth 800 and x 400, alpha is 255 * 0.4 * 0.5 = 51.
			fadePaint.setAlpha((int) (255 * fadeDegree * (1 - Math.abs(x) / behindWidth)));
			canvas.drawRect(x > 0 ? 0 : edge, 0, x > 0 ? edge : getWidth(), getHeight(), fadePaint);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			// With a menu open, a touch on the content is for closing it.
			return showing != 0 && onContent(downX);
		case MotionEvent.ACTION_MOVE:
			// A drag beyond touchSlop is taken from the children when a menu is open, or when the
			// drag began where swipeStarts allows.
			return Math.abs(event.getX() - downX) > touchSlop && (showing != 0 || swipeStarts(downX));
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true for every action keeps the rest of the gesture coming here until the
		// finger lifts, and then only the overall dx counts.
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - downX;
			// An open menu closes on any lift, whatever the direction. Otherwise, with touchSlop
			// 16, a dx of 40 opens the left menu unless mode is RIGHT, and a dx of -40 opens the
			// right menu unless mode is LEFT.
			if (showing != 0) {
				showContent();
			} else if (dx > touchSlop && mode != RIGHT) {
				showMenu(true);
			} else if (dx < -touchSlop && mode != LEFT) {
				showSecondaryMenu();
			}
		}
		return true;
	}

	private boolean onContent(float x) {
		// The content spans from its translation to its translation plus its width: moved right by
		// 600 and 1080 wide, it covers x from 600 to 1680.
		float left = above.getTranslationX();
		return x >= left && x <= left + above.getWidth();
	}

	private boolean swipeStarts(float x) {
		if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
			return true;
		}
		// Swipes may start in a tenth of the width at each side, so a width of 1080 allows x below
		// 108 or above 972; any other touch mode allows no swipe.
		int margin = getWidth() / 10;
		return touchModeAbove == TOUCHMODE_MARGIN && (x < margin || x > getWidth() - margin);
	}
}
