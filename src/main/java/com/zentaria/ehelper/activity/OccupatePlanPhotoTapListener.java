/*
 * Shows each tap on the plan photo as X and Y percentages in a toast. The previous toast kept in
 * the activity is cancelled first, so rapid taps replace it instead of queuing.
 */
package com.zentaria.ehelper.activity;

import android.view.View;
import android.widget.Toast;

import com.zentaria.ehelper.views.photo.OnPhotoTapListener;

class OccupatePlanPhotoTapListener implements OnPhotoTapListener {
	final OccupatePlanActivity occupatePlanActivity;

	OccupatePlanPhotoTapListener(OccupatePlanActivity activity) {
		occupatePlanActivity = activity;
	}

	@Override
	public void onPhotoTap(View view, float x, float y) {
		// Scaling by 100 turns x = 0.253 into 25.30 under the %.2f format below.
		float xPercentage = x * 100f;
		float yPercentage = y * 100f;

		if (occupatePlanActivity.toast != null) {
			occupatePlanActivity.toast.cancel();
		}

		occupatePlanActivity.toast = Toast.makeText(
				occupatePlanActivity,
				String.format("Photo Tap! X: %.2f %% Y:%.2f %%",
						xPercentage, yPercentage),
				Toast.LENGTH_SHORT);
		occupatePlanActivity.toast.show();
	}
}
