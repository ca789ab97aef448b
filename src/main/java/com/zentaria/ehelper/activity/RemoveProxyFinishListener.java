/*
 * Confirm handler for the remove-proxy success notice. It finishes the activity held by the
 * RemoveProxyCallback it was built with.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

class RemoveProxyFinishListener extends DialogCallback {
	final RemoveProxyCallback outer;

	RemoveProxyFinishListener(RemoveProxyCallback removeProxyCallback) {
		this.outer = removeProxyCallback;
	}

	@Override
	public void onConfirm() {
		outer.activity.finish();
	}
}
