/*
 * Confirms the approval-reason dialog held by the fragment, reading the fragment directly. Empty
 * input falls back to the default approval text, then an approving batch sign is sent and the
 * dialog is closed.
 */
package com.zentaria.ehelper.fragment;

import com.zentaria.ehelper.R;
import com.zentaria.itss.libs.utils.DialogCallback;

class AgreeReasonDialogListener extends DialogCallback {
	final UnSignFragment fragment;
	AgreeReasonDialogListener(final UnSignFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onConfirm() {
		String inputStr = fragment.reasonDialog.getInputText();
		if (inputStr.equals("")) {
			inputStr = fragment.activity.getResources().getString(R.string.sign_reason_agree);
		}

		fragment.sendBatchSign(true, inputStr);
		fragment.reasonDialog.dismiss();
	}
}
