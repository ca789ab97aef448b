/*
 * When the dialog is confirmed, copies the activity dialog's selected value into the queryView
 * element with the stored viewId. The dialog and queryView are the activity's shared fields.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

class AttendanceCellUpdateTask extends DialogCallback {
	final SearchAllAttendanceActivity searchActivity;
	private final int viewId;

	AttendanceCellUpdateTask(SearchAllAttendanceActivity activity,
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
