/*
 * Confirm-dialog callback bound to one SearchApplyDetailActivity; a confirm calls its
 * deleteApplication, and other buttons keep the DialogCallback default behaviour.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

/**
 * 删除单据 前的确认删除监听
 */
class DeleteConfirmListener extends DialogCallback {

	final SearchApplyDetailActivity activity;

	DeleteConfirmListener(SearchApplyDetailActivity a) {
		this.activity = a;
	}

	/**
	 * The deletion runs only after the user confirms the dialog.
	 */
	@Override
	public void onConfirm() {
		activity.deleteApplication();
	}

}
