package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogClickListener;

/**
 * 更新选定的刷卡记录查询类型
 */
class BrushCardLabelTextUpdater extends DialogClickListener {

	final SearchBrushCardActivity activity;
	private final int viewId;
	
	BrushCardLabelTextUpdater (SearchBrushCardActivity a, int viewId) {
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
