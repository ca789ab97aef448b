/*
 * Hands a dialog's outcome to the PickerDialogLayout that opened it. Confirm reads the typed input
 * and the selected value from the parent's dialogHelper and reports one of them, tagged with the
 * button id. Cancel clears that button's text and closes the dialog.
 */
package com.zentaria.ehelper.views;

/**
 * 把对话框的结果交给PickerDialogLayout
 */
class DialogCallback extends com.zentaria.itss.libs.utils.DialogCallback {
	private Integer messageWhat = null;
	final PickerDialogLayout parent;
	
	public DialogCallback(PickerDialogLayout parent, int what) {
		// 设置弹出对话框需要设置的ID
		this.parent = parent;
		messageWhat = what;
	}

	@Override
	public void onConfirm() {
		String number = parent.dialogHelper.getInputText();
		String value = parent.dialogHelper.getSelectedValue();
		// Typed input wins over the selection. If both are empty, null is reported; for example,
		// input "" and selection "A" reports "A".
		if (number != null && number.equals("") && value.equals("")) {
			parent.onDialogResult(null, messageWhat);
		} else if (number != null && !number.equals("")) {
			parent.onDialogResult(number, messageWhat);
		} else if (!value.equals("")) {
			parent.onDialogResult(value, messageWhat);
		}
	}

	@Override
	public void onCancel() {
		// 设置按钮的内容
		parent.query.id(messageWhat.intValue()).text("");
		// 关闭对话框
		parent.dismissDialog();
	}
}
