package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogListener;

class RemoveProxyFinishListener extends DialogListener {
	final RemoveProxyCallback outer;

	RemoveProxyFinishListener(RemoveProxyCallback removeProxyCallback) {
		this.outer = removeProxyCallback;
	}

	@Override
	public void onConfirm() {
		outer.activity.finish();
	}
}
