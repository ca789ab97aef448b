/*
 * Checks that a ShimmerAnimator started on a view with no size waits, that shimmering begins once
 * the view is measured and laid out, and that the text paint has a shader while shimmering and
 * none after setShimmering(false).
 */
package com.zentaria.itss.libs.shimmer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShimmerTextViewTest {

	@Test
	public void shimmerStartsOnceTheViewHasItsSize() {
		ShimmerTextView view = new ShimmerTextView(RuntimeEnvironment.getApplication(), null);
		view.setText("eHelper");
		view.setReflectionColor(Color.GRAY);
		ShimmerAnimator animator = new ShimmerAnimator();
		animator.start(view);
		// Before layout the view has zero width, so the shimmer is expected not to have started
		// yet.
		assertFalse(view.isShimmering());

		view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 300, 50);
		assertTrue(view.isShimmering());
		assertTrue(animator.isRunning());
		// Each state is drawn before the paint is checked, since the test expects the shader to
		// follow the shimmer state at draw time.
		view.draw(new Canvas());
		assertNotNull(view.getPaint().getShader());

		view.setShimmering(false);
		view.draw(new Canvas());
		assertNull(view.getPaint().getShader());
	}
}
