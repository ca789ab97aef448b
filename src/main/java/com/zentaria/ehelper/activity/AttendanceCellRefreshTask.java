package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

/**
 * On confirm, writes the dialog's selected value into the view whose id is cellIndex.
 */
class AttendanceCellRefreshTask extends DialogCallback {
	final SearchAllAttendanceActivity searchActivity;
	private final int cellIndex;

	AttendanceCellRefreshTask(SearchAllAttendanceActivity activity,
			int cellIndex) {
		this.searchActivity = activity;
		this.cellIndex = cellIndex;
	}

	@Override
	public void onConfirm() {
		searchActivity.queryView.id(cellIndex)
				.text(searchActivity.dialog.getSelectedValue());
	}
}
