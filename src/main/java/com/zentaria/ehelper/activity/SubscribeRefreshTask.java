/*
 * Dialog callback that stores the selected value in the activity's allSystemsLabel on confirm and
 * then calls applyFilter, so applyFilter runs with the new selection.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

class SubscribeRefreshTask extends DialogCallback
{
   final SubscribeActivity activity;

   SubscribeRefreshTask(SubscribeActivity activity) {
       this.activity = activity;
   }
   @Override
   public void onConfirm()
   {
	   activity.allSystemsLabel = activity.dialog.getSelectedValue();
	   
	   activity.applyFilter();
   }

}
