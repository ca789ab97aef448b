/*
 * When the dialog is confirmed, copies the value chosen in the activity's shared dialog into the
 * view with the given id; docType is left unchanged.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

/**
 * 选定的单据类型文字更新
 */
class ApplyTypeTextUpdater extends DialogCallback {

	final SearchApplyActivity activity;
	private final int viewId;
	
	ApplyTypeTextUpdater(SearchApplyActivity a, int viewId){
		this.activity = a;
		this.viewId = viewId;
	}
	
	@Override
	public void onConfirm() {
		activity.queryView.id(viewId).text(activity.dialog.getSelectedValue());
	}

}
