package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

/**
 * On confirm, copies the dialog's selected value into one view.
 */
class AttendanceCellUpdateTask extends DialogCallback {
	final SearchAllAttendanceActivity searchActivity;
	private final int cellIndex;

	AttendanceCellUpdateTask(SearchAllAttendanceActivity activity,
			int cellIndex) {
		this.searchActivity = activity;
		// cellIndex is passed to id() as a view id.
		this.cellIndex = cellIndex;
	}

	@Override
	public void onConfirm() {
		searchActivity.queryView.id(cellIndex)
				.text(searchActivity.dialog.getSelectedValue());
	}
}
