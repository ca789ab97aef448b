package com.zentaria.itss.libs.utils;

/**
 * A DialogCallback: onConfirm, onCancel and onNeutral on the dialog's three buttons.
 */
public class DialogListener extends DialogCallback {
}
