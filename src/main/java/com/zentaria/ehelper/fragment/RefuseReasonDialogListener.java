/*
 * Confirms the refusal-reason dialog held by the fragment, reading the fragment directly. Empty
 * input falls back to the default refusal text, then a refusing batch sign is sent and the dialog
 * is closed.
 */
package com.zentaria.ehelper.fragment;

import com.zentaria.ehelper.R;
import com.zentaria.itss.libs.utils.DialogCallback;

class RefuseReasonDialogListener extends DialogCallback {
	
	final UnSignFragment fragment;
	RefuseReasonDialogListener(final UnSignFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onConfirm() {
		String inputStr = fragment.reasonDialog.getInputText();
		if (inputStr.equals("")) {
			inputStr = fragment.activity.getResources().getString(R.string.sign_reason_refuse);
		}
		fragment.sendBatchSign(false, inputStr);
		fragment.reasonDialog.dismiss();
	}
}
