package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogListener;

/**
 * Finishes the proxy settings activity once the success dialog is confirmed.
 */
class SaveProxyFinishListener extends DialogListener {
	final SaveProxyCallback outer;

	SaveProxyFinishListener(SaveProxyCallback saveProxyCallback) {
		this.outer = saveProxyCallback;
	}

	@Override
	public void onConfirm() {
		outer.activity.finish();
	}
}
