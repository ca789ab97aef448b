package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

/**
 * On confirm, writes the dialog's selected value into the view with viewId.
 */
class AttendanceCellRefreshTask extends DialogCallback {
	final SearchAllAttendanceActivity searchActivity;
	private final int viewId;

	AttendanceCellRefreshTask(SearchAllAttendanceActivity activity,
			int viewId) {
		this.searchActivity = activity;
		this.viewId = viewId;
	}

	@Override
	public void onConfirm() {
		searchActivity.queryView.id(viewId)
				.text(searchActivity.dialog.getSelectedValue());
	}
}
