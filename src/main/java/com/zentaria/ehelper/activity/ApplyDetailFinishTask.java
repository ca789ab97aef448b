/*
 * Dialog callback that finishes the activity reached through the callback's handler on confirm;
 * ApplyDetailCallback attaches it to its success dialog.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

class ApplyDetailFinishTask extends DialogCallback
{
	final ApplyDetailCallback callback;
	
	ApplyDetailFinishTask(ApplyDetailCallback callback) {
		this.callback = callback;
	}
	
   @Override
   public void onConfirm()
   {
	   this.callback.handler.activity.finish();
   }

}
