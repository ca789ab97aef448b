/*
 * Shows a paged image guide as an overlay on top of the activity's window. show() inflates the
 * overlay into the decor view, fills its ScrollLayout with one image per page resource, and leaves
 * it visible only while the stored guide version is below 3. GuidePageChangeHandler keeps the
 * top-right button's counter up to date. Tapping that button, or the ScrollLayout reporting the
 * page end, calls dismiss(); when its animation ends, GuideAnimationListener stores version 3 and
 * detaches the overlay. setPages must run before show, because setupPages loops over that array.
 */
package com.zentaria.itss.libs.guide;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import com.zentaria.R;

public class GuideHelper {
	Activity activity;
	private ScrollLayout scrollLayout;
	Button topRightButton;
	ViewGroup contentView;
	ViewGroup decorView;
	private int[] pages;
	int pageCount = 0;

	public GuideHelper(Context context) {
		Log.i("11111", "page : sss");
		// The context must be an Activity, because the window, the layout inflater and the strings
		// all come from it.
		activity = (Activity) context;
	}

	private void attachView() {

		decorView = (ViewGroup) activity.getWindow().getDecorView();
		contentView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.guide_helper, null);
		scrollLayout = (ScrollLayout) contentView.findViewById(R.id.scroll_layout);
		decorView.addView(contentView);
	}

	final void markGuideShown() {

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor editor = preferences.edit();
		// Once 3 is stored, shouldShow returns false (3 > 3 is false); a fresh install reads the
		// default 0, so 3 > 0 shows the guide.
		editor.putInt("GUIDEVERSION", 3);
		editor.commit();
	}

	public View createPageView(int drawableResId) {
		ImageView imageView = new ImageView(activity);
		imageView.setImageResource(drawableResId);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		imageView.setPadding(5, 10, 5, 0);
		return imageView;
	}

	public void show() {

		attachView();
		setupPages();
		updateVisibility();
	}

	public void setPages(int[] pages) {

		this.pages = pages;
		// pageCount feeds the "n/total" counter text; for example, three pages start the button at
		// "1/3".
		pageCount = this.pages.length;
	}

	public void setupPages() {

		for (int resId : pages) {
			scrollLayout.addView(createPageView(resId));
		}

		topRightButton = (Button) contentView.findViewById(R.id.top_right_btn);
		topRightButton.setText("1/" + pageCount + "\n" + activity.getString(R.string.guide_direct_in));
		topRightButton.setOnClickListener(new GuideDismissClickListener(this));
		scrollLayout.setPageEndListener(new GuidePageEndHandler(this));
		scrollLayout.setPageListener(new GuidePageChangeHandler(this));
	}

	public void updateVisibility() {

		// If the guide was already shown, the overlay that attachView just added is taken straight
		// back out of the decor view.
		if (shouldShow())
			contentView.setVisibility(View.VISIBLE);
		else
			decorView.removeView(contentView);
	}

	public void dismiss() {

		AlphaAnimation alpha = new AlphaAnimation(1, 0.2f);
		alpha.setDuration(500);
		ScaleAnimation scale = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		scale.setDuration(500);
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.setDuration(500);
		animationSet.addAnimation(scale);
		animationSet.addAnimation(alpha);
		animationSet.setAnimationListener(new GuideAnimationListener(this));
		contentView.startAnimation(animationSet);
	}

	public boolean shouldShow() {

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		int guideVersion = preferences.getInt("GUIDEVERSION", 0);
		return 3 > guideVersion;
	}

}
