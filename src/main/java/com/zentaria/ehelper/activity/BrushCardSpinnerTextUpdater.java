/*
 * When the dialog is confirmed, copies the value chosen in the shared dialog of
 * SearchBrushCardActivity into the view with the given id.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

class BrushCardSpinnerTextUpdater extends DialogCallback {

	final SearchBrushCardActivity activity;
	private final int viewId;
	
	BrushCardSpinnerTextUpdater(SearchBrushCardActivity a, int viewId){
		this.activity = a;
		this.viewId = viewId;
	}
	
	@Override
	public void onConfirm() {
		activity.query.id(viewId).text(activity.dialog.getSelectedValue());
	}

}
