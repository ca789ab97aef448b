/*
 * Dialog callback that splits the selected value on "~" and writes the i-th part into the view
 * with the i-th id, so "a~b" puts "a" into ids[0] and "b" into ids[1]; with null ids nothing is
 * written.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.itss.libs.utils.DialogCallback;

class ApplyOvertimeFillTask extends DialogCallback
{
   final ApplyOvertimeActivity activity;

   private final int[] ids;

   ApplyOvertimeFillTask(ApplyOvertimeActivity activity,int[] ids) {
       this.activity = activity;
       this.ids = ids;
   }
   
   @Override
   public void onConfirm()
   {
	   if(this.ids != null)
	   {
		   String[] res = this.activity.dialog.getSelectedValue().split("~");
		   for(int i=0;i<res.length;i++) {
			   activity.aq.id(this.ids[i]).text(res[i]);
		   }
	   }
   }

}
