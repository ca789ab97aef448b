/*
 * A Button whose text can carry a moving shimmer highlight. All shimmer state and drawing are
 * delegated to a ShimmerDrawer, which is built from the button's text Paint and XML attributes.
 * The drawer's primary color follows the current text color: it is set at construction and again
 * after every setTextColor call.
 */
package com.zentaria.itss.libs.shimmer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

public class ShimmerButton extends Button implements Shimmerable {

	private ShimmerDrawer drawer;

	public ShimmerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		drawer = new ShimmerDrawer(this, getPaint(), attrs);
		drawer.setPrimaryColor(getCurrentTextColor());
	}

	public ShimmerButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		drawer = new ShimmerDrawer(this, getPaint(), attrs);
		drawer.setPrimaryColor(getCurrentTextColor());
	}

	@Override
	public boolean isShimmering() {
		return drawer.isShimmering();
	}

	public float getGradientX() {
		return drawer.getGradientX();
	}

	public int getPrimaryColor() {
		return drawer.getPrimaryColor();
	}

	public int getReflectionColor() {
		return drawer.getReflectionColor();
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (drawer != null) {
			// The drawer is updated before super.onDraw draws the text, so its work applies to the
			// current frame.
			drawer.onDraw();
		}
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		if (drawer != null) {
			// Width matters here because ShimmerRunnable animates gradientX between 0 and
			// getWidth().
			drawer.onSizeChanged();
		}
	}

	@Override
	public void setAnimationSetupCallback(SetupCallback callback) {
		drawer.setAnimationSetupCallback(callback);
	}

	/**
	 * This is the target of ShimmerAnimator's ObjectAnimator, which finds the setter by the
	 * property name "gradientX".
	 */
	public void setGradientX(float gradientX) {
		drawer.setGradientX(gradientX);
	}

	public void setPrimaryColor(int primaryColor) {
		drawer.setPrimaryColor(primaryColor);
	}

	public void setReflectionColor(int reflectionColor) {
		drawer.setReflectionColor(reflectionColor);
	}

	@Override
	public void setShimmering(boolean isShimmering) {
		drawer.setShimmering(isShimmering);
	}

	@Override
	public void setTextColor(int color) {
		super.setTextColor(color);

		// The TextView constructor already calls setTextColor before drawer is assigned, so drawer
		// can still be null here.
		if (drawer != null) {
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
