/*
 * A dialog callback that, on confirm, puts the dialog's selected value into the text of the view
 * whose id was given at construction, through the activity's query object.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

class EfoxRefreshTask extends DialogCallback {

	private final int viewId;
	final EfoxActivity activity;

	EfoxRefreshTask(EfoxActivity activity, int viewId) {
		super();
		this.activity = activity;
		this.viewId = viewId;
	}

	@Override
	public void onConfirm() {
		activity.query.id(viewId)
				.text(activity.dialog.getSelectedValue());
	}

}
