/*
 * Turns a view's TextPaint into a moving highlight. The host view forwards its onSizeChanged and
 * onDraw here. onSizeChanged builds a LinearGradient as wide as the view and marks the drawer
 * ready. Each onDraw then either sets that gradient, shifted by gradientX, as the paint's shader
 * or clears the shader. The colour setters rebuild the gradient only once ready, because the width
 * is unknown before the first size change, and the SetupCallback tells a caller when that size is
 * known.
 */
package com.zentaria.itss.libs.shimmer;

import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.zentaria.R;

/**
 * Draws the shimmer of a text view: while shimmering, the text paint gets a gradient that is the
 * primary (text) colour with a band of the reflection colour, and gradientX moves the band from
 * the left edge (0) to the right edge (the view's width).
 */
public class ShimmerDrawer {

	private final View view;
	private final TextPaint paint;
	private final Matrix matrix = new Matrix();
	private int primaryColor;
	private int reflectionColor;
	private float gradientX;
	private boolean shimmering;
	private boolean ready;
	private LinearGradient gradient;
	private SetupCallback setupCallback;

	/**
	 * The reflection colour comes from the ShimmerView_reflectionColor attribute, white if unset.
	 */
	public ShimmerDrawer(View view, TextPaint paint, AttributeSet attrs) {
		this.view = view;
		this.paint = paint;
		// The TypedArray is recycled right after the one value is read from it.
		TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.ShimmerView);
		reflectionColor = a.getColor(R.styleable.ShimmerView_reflectionColor, 0xFFFFFFFF);
		a.recycle();
	}

	public float getGradientX() {
		return gradientX;
	}

	public void setGradientX(float gradientX) {
		this.gradientX = gradientX;
		// This only requests a redraw; the new offset reaches the shader in the next onDraw.
		view.invalidate();
	}

	public int getPrimaryColor() {
		return primaryColor;
	}

	public void setPrimaryColor(int primaryColor) {
		this.primaryColor = primaryColor;
		if (ready) {
			resetGradient();
		}
	}

	public int getReflectionColor() {
		return reflectionColor;
	}

	public void setReflectionColor(int reflectionColor) {
		this.reflectionColor = reflectionColor;
		if (ready) {
			resetGradient();
		}
	}

	public boolean isShimmering() {
		return shimmering;
	}

	public void setShimmering(boolean shimmering) {
		// No invalidate is made here, so the change appears at the next draw.
		this.shimmering = shimmering;
	}

	/**
	 * callback runs once the view has a size, at once if it has one already.
	 */
	public void setAnimationSetupCallback(SetupCallback callback) {
		setupCallback = callback;
		if (ready) {
			setupCallback.onSetupComplete(view);
		}
	}

	private void resetGradient() {
		// The band sits just left of 0; translating by gradientX slides it across the text.
		float width = view.getWidth();
		gradient = new LinearGradient(-width, 0, 0, 0,
				new int[] { primaryColor, reflectionColor, primaryColor },
				new float[] { 0, 0.5f, 1 }, Shader.TileMode.CLAMP);
	}

	/**
	 * Call from the view's onSizeChanged.
	 */
	public void onSizeChanged() {
		// The gradient is rebuilt on every size change because its span is tied to the view's
		// width.
		resetGradient();
		if (!ready) {
			ready = true;
			if (setupCallback != null) {
				setupCallback.onSetupComplete(view);
			}
		}
	}

	/**
	 * Call from the view's onDraw before the text is drawn.
	 */
	public void onDraw() {
		if (shimmering && gradient != null) {
			// The band's centre starts at -width/2, and doubling gradientX carries it past the far
			// edge: with width 200, gradientX 0 puts the centre at -100, 50 at 0 and 200 at 300.
			matrix.setTranslate(2 * gradientX, 0);
			gradient.setLocalMatrix(matrix);
			paint.setShader(gradient);
		} else {
			paint.setShader(null);
		}
	}
}
