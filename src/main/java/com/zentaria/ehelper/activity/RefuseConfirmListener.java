/*
 * Confirm handler for SignListActivity's refuse dialog. It takes the typed reason, or a stock
 * refuse text when the field is blank, signs the batch as refused and closes the dialog.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.R;
import com.zentaria.itss.libs.utils.DialogCallback;

class RefuseConfirmListener extends DialogCallback {
	final SignListActivity activity;

	RefuseConfirmListener(SignListActivity signListActivity) {
		this.activity = signListActivity;
	}

	@Override
	public void onConfirm() {
		String content = activity.dialog.getInputText();
		if (content.equals("")) {
			content = activity.context.getResources().getString(
					R.string.sign_reason_refuse);
		}
		// false marks the batch as refused; AgreeConfirmListener passes true.
		activity.batchSign(false, content);
		activity.dialog.dismiss();
	}
}
