package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogClickListener;

class BrushCardSpinnerTextUpdater extends DialogClickListener {

	final SearchBrushCardActivity activity;
	private final int viewId;
	
	BrushCardSpinnerTextUpdater(SearchBrushCardActivity a, int viewId){
		this.activity = a;
		this.viewId = viewId;
	}
	
	/**
	 * Copies the selected dialog text into the view with viewId; nothing else changes.
	 */
	@Override
	public void onClick() {
		activity.query.id(viewId).text(activity.dialog.getSelectedValue());
	}

}
