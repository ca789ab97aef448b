package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

class DownTimeRefreshTask extends DialogCallback {

	private final int index;
	final DownTimeActivity activity;

	DownTimeRefreshTask(DownTimeActivity downTimeActivity, int i) {
		super();
		activity = downTimeActivity;
		index = i;
	}

	@Override
	public void onConfirm() {
		activity.aQuery.id(index)
				.text(activity.dialog.getValue());
	}

}
