/*
 * Confirm handler for the save-proxy success notice. It finishes the activity held by the
 * SaveProxyCallback it was built with.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

class SaveProxyFinishListener extends DialogCallback {
	final SaveProxyCallback outer;

	SaveProxyFinishListener(SaveProxyCallback saveProxyCallback) {
		this.outer = saveProxyCallback;
	}

	@Override
	public void onConfirm() {
		outer.activity.finish();
	}
}
