package com.zentaria.itss.libs.utils;

/**
 * A DialogCallback whose callers only handle the confirm button (onConfirm).
 */
public class DialogConfirmListener extends DialogCallback {
}
