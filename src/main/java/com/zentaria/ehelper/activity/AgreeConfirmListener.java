/*
 * Confirm handler for SignListActivity's approve dialog. It takes the typed reason, or a stock
 * approve text when the field is blank, signs the batch as approved and closes the dialog.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.R;
import com.zentaria.itss.libs.utils.DialogCallback;

class AgreeConfirmListener extends DialogCallback {
	final SignListActivity activity;

	AgreeConfirmListener(SignListActivity signListActivity) {
		this.activity = signListActivity;
	}

	@Override
	public void onConfirm() {
		String content = activity.dialog.getInputText();
		if (content.equals("")) {
			content = activity.context.getResources().getString(
					R.string.sign_reason_agree);
		}
		// The first argument true marks the batch as approved; RefuseConfirmListener passes false.
		activity.batchSign(true, content);
		activity.dialog.dismiss();
	}
}
