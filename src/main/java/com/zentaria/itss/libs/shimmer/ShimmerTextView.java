/*
 * A TextView whose text can shimmer: it builds a ShimmerDrawer on its own paint, forwards the
 * Shimmerable calls and gradientX to it, and hooks the drawer into onSizeChanged and onDraw. Every
 * text colour change is passed on as the drawer's primary colour, so the plain parts of the
 * gradient keep matching the text.
 */
package com.zentaria.itss.libs.shimmer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView twin of ShimmerButton: a ShimmerDrawer draws the text shimmer, in the text colour
 * with a band of the reflection colour.
 */
public class ShimmerTextView extends TextView implements Shimmerable {

	private ShimmerDrawer drawer;

	public ShimmerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		drawer = new ShimmerDrawer(this, getPaint(), attrs);
		// The text colour from the XML attributes seeds the gradient; the drawer is not ready yet,
		// so the colour is only stored.
		drawer.setPrimaryColor(getCurrentTextColor());
	}

	public ShimmerTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		drawer = new ShimmerDrawer(this, getPaint(), attrs);
		drawer.setPrimaryColor(getCurrentTextColor());
	}

	@Override
	public boolean isShimmering() {
		return drawer.isShimmering();
	}

	@Override
	public void setShimmering(boolean isShimmering) {
		drawer.setShimmering(isShimmering);
	}

	@Override
	public void setAnimationSetupCallback(SetupCallback callback) {
		drawer.setAnimationSetupCallback(callback);
	}

	/**
	 * Set by ShimmerAnimator's "gradientX" animation.
	 */
	public void setGradientX(float gradientX) {
		drawer.setGradientX(gradientX);
	}

	public void setReflectionColor(int reflectionColor) {
		drawer.setReflectionColor(reflectionColor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The superclass constructor may draw or set colours before drawer exists.
		if (drawer != null) {
			// The shader goes on the paint before super draws the text with that paint.
			drawer.onDraw();
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (drawer != null) {
			drawer.onSizeChanged();
		}
	}

	@Override
	public void setTextColor(int color) {
		super.setTextColor(color);
		if (drawer != null) {
			// Without this, the gradient would keep painting the old colour around the band.
			drawer.setPrimaryColor(getCurrentTextColor());
		}
	}

	@Override
	public void setTextColor(ColorStateList colors) {
		super.setTextColor(colors);
		if (drawer != null) {
			drawer.setPrimaryColor(getCurrentTextColor());
		}
	}
}
