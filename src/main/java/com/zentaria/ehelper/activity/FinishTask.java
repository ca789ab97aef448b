/*
 * Dialog callback whose confirm closes the line activity it was built with.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

class FinishTask extends DialogCallback {
	final EfoxLineActivity activity;
	
	FinishTask(EfoxLineActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onConfirm() {
		activity.finish();
	}
}
