/*
 * A dialog callback that, on confirm, writes the dialog's selected value into the view whose id
 * was given at construction, through the activity's aQuery.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

class DownTimeRefreshTask extends DialogCallback {

	private final int viewId;
	final DownTimeActivity activity;

	DownTimeRefreshTask(DownTimeActivity downTimeActivity, int viewId) {
		super();
		activity = downTimeActivity;
		this.viewId = viewId;
	}

	@Override
	public void onConfirm() {
		activity.aQuery.id(viewId)
				.text(activity.dialog.getSelectedValue());
	}

}
