/*
 * Dialog callback that finishes the UnSignCallback's activity on confirm; UnSignCallback sets it
 * on the notice shown when no tasks come back.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

class FinishActivityTask extends DialogCallback {

	final UnSignCallback parent;
	
	FinishActivityTask(UnSignCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onConfirm()
	{
		parent.activity.finish();
	}
}
