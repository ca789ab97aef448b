/*
 * Draws a list of strings as rows centred on the selected one, and turns drags, taps and
 * programmatic calls into a clamped selection index. Every path goes through select, which clamps
 * the index and runs changeListener only on a real change. Meanwhile offset shifts the drawn rows
 * so a drag or an animated roll moves smoothly before coming to rest at zero. Row height is twice
 * the text size, so setTextSize changes measuring, drawing and the drag thresholds together.
 */
package com.zentaria.itss.libs.wheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zentaria.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A vertical wheel of text items. The item in the middle band is the selected one; dragging moves
 * the items row by row, and tapping a row above or below the band selects it.
 */
public class WheelView extends View {

	private final List<String> items = new ArrayList<String>();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint bandPaint = new Paint();
	private final int touchSlop;
	private final int selectedColor, otherColor;
	private int visibleItems = 5;
	/**
	 * Selected index; while the list is empty it may hold any non-negative value, which setItems
	 * pulls back once items arrive.
	 */
	private int current = 0;
	// How far the rows are drawn below their resting place, in pixels.
	private float offset = 0;
	/**
	 * downY is where the gesture began and tells taps from drags; lastY is the previous event, so
	 * each move adds only its own delta to offset.
	 */
	private float downY, lastY;
	private ValueAnimator animator;
	/** Run whenever the selected index changes (WheelDatePicker fits the day count to it). */
	Runnable changeListener;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		textPaint.setTextAlign(Paint.Align.CENTER);
		bandPaint.setColor(getResources().getColor(R.color.dialog_light_blue));
		selectedColor = getResources().getColor(R.color.text_black);
		otherColor = getResources().getColor(R.color.text_gray);
		setTextSize(18);
	}

	public void setItems(List<String> items) {
		this.items.clear();
		this.items.addAll(items);
		// An index set before the items stays if the new list is long enough.
		if (!this.items.isEmpty() && current >= this.items.size()) {
			select(this.items.size() - 1);
		}
		requestLayout();
		invalidate();
	}

	public void setItems(String[] items) {
		setItems(Arrays.asList(items));
	}

	/**
	 * The size of the item text, in sp.
	 */
	public void setTextSize(int size) {
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
				getResources().getDisplayMetrics()));
		requestLayout();
		invalidate();
	}

	/**
	 * How many rows the wheel is high.
	 */
	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Selects the item at index (clamped to the list); animated, the rows roll to it.
	 */
	public void setCurrentItem(int index, boolean animated) {
		if (animator != null) {
			animator.cancel();
		}
		int old = current;
		select(index);
		offset = 0;
		if (animated && current != old) {
			// Starts each row where it stood under the old selection: going from index 2 to 4 with
			// 72 px rows, offset 144 draws row 4 at centre plus 144, its old place, and the
			// animator brings it back to 0.
			offset = (current - old) * rowHeight();
			animator = ValueAnimator.ofFloat(offset, 0);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					offset = (Float) animation.getAnimatedValue();
					invalidate();
				}
			});
			animator.start();
		}
		invalidate();
	}

	/**
	 * The selected item's text, or "" while the wheel has no items.
	 */
	public String getSelectedItem() {
		return items.isEmpty() ? "" : items.get(current);
	}

	int getCurrentItem() {
		return current;
	}

	int getItemCount() {
		return items.size();
	}

	private void select(int index) {
		// On a non-empty list the index is clamped to 0..size-1 (7 of 5 items gives 4, -2 gives
		// 0); on an empty list only negatives are raised to 0, so an index set before setItems
		// survives.
		int i = Math.max(0, items.isEmpty() ? index : Math.min(index, items.size() - 1));
		if (i != current) {
			current = i;
			if (changeListener != null) {
				changeListener.run();
			}
		}
	}

	private int rowHeight() {
		// Truncated to whole pixels: 18 sp at density 2 gives 36 px text and 72 px rows.
		return (int) (textPaint.getTextSize() * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float widest = 0;
		for (String item : items) {
			widest = Math.max(widest, textPaint.measureText(item));
		}
		// Wanted width is the widest item plus one row of margin, and wanted height one row per
		// visible item (5 x 72 = 360 px); resolveSize fits both to the parent's specs.
		int width = (int) widest + rowHeight();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(rowHeight() * visibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int rowHeight = rowHeight();
		float center = getHeight() / 2f;
		canvas.drawRect(0, center - rowHeight / 2f, getWidth(), center + rowHeight / 2f, bandPaint);
		float baseline = -(textPaint.ascent() + textPaint.descent()) / 2;
		for (int i = 0; i < items.size(); i++) {
			// Row i sits (i - current) rows from the centre, shifted by offset; rows more than a
			// row outside the view are skipped, so only those near the selection are drawn.
			float y = center + (i - current) * rowHeight + offset;
			if (y < -rowHeight || y > getHeight() + rowHeight) {
				continue;
			}
			textPaint.setColor(i == current ? selectedColor : otherColor);
			canvas.drawText(items.get(i), getWidth() / 2f, y + baseline, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float y = event.getY();
		int rowHeight = rowHeight();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Cancelling a roll leaves offset where the animator had it, and the drag continues
			// from there.
			if (animator != null) {
				animator.cancel();
			}
			downY = y;
			lastY = y;
			if (getParent() != null) {
				// A drag on the wheel is not a swipe of the screen around it.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			offset += y - lastY;
			lastY = y;
			// Each half row dragged past the band moves the selection one item.
			while (offset > rowHeight / 2f && current > 0) {
				// Selecting the neighbour and taking one row off offset keep the rows where they
				// were on screen: with 72 px rows, a 40 px drag down selects the previous item and
				// leaves offset at -32.
				select(current - 1);
				offset -= rowHeight;
			}
			// At the first or last item these loops stop, so the rows follow the finger past the
			// end until UP resets offset.
			while (offset < -rowHeight / 2f && current < items.size() - 1) {
				select(current + 1);
				offset += rowHeight;
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			// A release within touch slop of the press is a tap: the row under the finger is found
			// by rounding its distance from the centre, e.g. 170 px below with 72 px rows gives
			// round(2.36) = 2 items down, clamped by select.
			if (Math.abs(y - downY) < touchSlop) {
				select(current + Math.round((y - getHeight() / 2f) / rowHeight));
			}
			// There is no fling: whatever selection the drag reached is kept and the rows snap to
			// rest on it.
			offset = 0;
			invalidate();
			return true;
		case MotionEvent.ACTION_CANCEL:
			offset = 0;
			invalidate();
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
