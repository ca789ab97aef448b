package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

/**
 * Finishes the apply-detail activity when the success dialog is confirmed.
 */
class ApplyDetailFinishTask extends DialogCallback
{
	final ApplyDetailCallback outer;
	
	ApplyDetailFinishTask(ApplyDetailCallback outer) {
		this.outer = outer;
	}
	
   @Override
   public void onConfirm()
   {
	   this.outer.outer.activity.finish();
   }

}
