/*
 * Turns a touch on a pending-document row into one of three actions by comparing the horizontal
 * positions where the finger went down and came up. A move of more than 50 pixels to the right
 * slides the row right and then asks for an approval reason. A move of more than 50 to the left
 * slides it left and asks for a refusal reason. Anything else opens the detail screen for that
 * document.
 */
package com.zentaria.ehelper.fragment;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.zentaria.ehelper.activity.DetailActivity;
import com.zentaria.ehelper.common.App;
import com.zentaria.ehelper.helper.AppLogger;
import com.zentaria.ehelper.model.request.Task;

class SwipeTouchListener implements View.OnTouchListener {

	private final int position;
	/**
	 * X position recorded on ACTION_DOWN and compared against on ACTION_UP.
	 */
	float downX;

	final DocumentAdapter adapter;

	SwipeTouchListener(final DocumentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
		downX = 0.0f;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			AppLogger.log("111111111111", "ACTION_DOWN");
			break;
		case MotionEvent.ACTION_UP:
			AppLogger.log("111111111111", "ACTION_UP");
			float upX = event.getX();
			// A swipe signs this row alone: the reason dialog's confirm sends the fragment's tasks.
			adapter.fragment.tasks.clear();
			Task task = new Task();
			task.TaskID = adapter.listpDocuments.get(position).p_tasksID;
			adapter.fragment.tasks.add(task);
			// Example: down at 100 and up at 160 is an approval swipe because 160 > 150; up at 130
			// falls through to the detail branch.
			if (upX > downX + 50) {
				AnimationSet animationSet = new AnimationSet(false);
				int width = v.getWidth();
				Animation animation = new TranslateAnimation(0, width, 0, 0);
				animationSet.addAnimation(animation);
				animationSet.setDuration(700);

				v.startAnimation(animationSet);

				animationSet.setAnimationListener(new AgreeAnimationListener(this));
			} else if (upX < downX - 50) {
				AnimationSet animationSet = new AnimationSet(false);
				int width = v.getWidth();
				Animation animation = new TranslateAnimation(0, -width, 0, 0);
				animationSet.addAnimation(animation);
				animationSet.setDuration(700);
				v.startAnimation(animationSet);
				
				animationSet.setAnimationListener(new RefuseAnimationListener(this));
			} else {
				Intent intent = new Intent(adapter.fragment.activity, DetailActivity.class);
				intent.putExtra("status", App.Status.UNEXECUTED.getIndex());
				intent.putExtra("signtaskID", adapter.listpDocuments.get(position).p_tasksID);
				adapter.fragment.startActivityForResult(intent, 100);
			}
			break;
		}

		// Returning true consumes every touch event, including moves and cancels that no case
		// handles.
		return true;
	}
}
