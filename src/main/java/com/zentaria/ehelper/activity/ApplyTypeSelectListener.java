/*
 * When the type dialog is confirmed, writes the chosen label into the view with the given id and
 * maps it to activity.docType. "请假单" gives 1, "加班单" gives 2, and any other label gives 3.
 * ApplyQueryCallback reads this value later.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

/**
 * 选择的单据类型监听
 *
 */
class ApplyTypeSelectListener extends DialogCallback {

	final SearchApplyActivity activity;
	private final int viewId;
	
	ApplyTypeSelectListener(SearchApplyActivity a, int viewId){
		activity = a;
		this.viewId = viewId;
	}
	
	@Override
	public void onConfirm() {
		activity.queryView.id(viewId).text(activity.dialog.getSelectedValue());
		if (activity.dialog.getSelectedValue().equals("请假单"))
			activity.docType = 1;
		else if(activity.dialog.getSelectedValue().equals("加班单"))
			activity.docType = 2;
		else activity.docType = 3;
	}

}
