/*
 * On confirming the refusal dialog, stores the typed text as the remark, uses the refuse-reason
 * string when it is exactly empty, starts batchsign, then dismisses the dialog.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.R;
import com.zentaria.itss.libs.utils.DialogCallback;

class RefuseReasonAction extends DialogCallback {
	
	final DetailActivity activity;

	RefuseReasonAction(DetailActivity detailActivity) {
		this.activity = detailActivity;
	}
	
	@Override
	public void onConfirm() {
		this.activity.remark = this.activity.dialog.getInputText();
		if (this.activity.remark.equals(""))
			this.activity.remark = this.activity.context.getResources()
					.getString(R.string.sign_reason_refuse);
		this.activity.batchsign();
		this.activity.dialog.dismiss();
	}
}
