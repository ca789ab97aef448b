package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

class EfoxRefreshTask extends DialogCallback {

	private final int index;
	final EfoxActivity activity;

	EfoxRefreshTask(EfoxActivity efoxactivity, int i) {
		super();
		activity = efoxactivity;
		index = i;
	}

	@Override
	public void onConfirm() {
		activity.query.id(index)
				.text(activity.dialog.getValue());
	}

}
