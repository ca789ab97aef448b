/*
 * Dialog callback for the overtime form's date and time pickers. Confirm writes the picked text
 * into the target view. Cancel writes the current time in the chosen format instead and then
 * dismisses the dialog. When the target is the overtime date field, either path also updates the
 * weekday view beside it.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.R;
import com.zentaria.itss.libs.utils.DateUtils;
import com.zentaria.itss.libs.utils.DialogCallback;

import java.text.ParseException;
import java.util.Date;

class ApplyOvertimeDateTask extends DialogCallback
{
   final ApplyOvertimeActivity activity;

   /**
    * 1 selects yyyy-MM-dd, 2 selects HH:mm and any other value yyyy-MM-dd HH:mm; only onCancel
    * reads it.
    */
   private final int dateFormatType;
   private final int viewId;

   ApplyOvertimeDateTask(ApplyOvertimeActivity activity,int viewId,int dateFormatType) {
       this.activity = activity;
       this.viewId = viewId;
       this.dateFormatType = dateFormatType;
   }
   
   @Override
   public void onConfirm()
   {
	   String selectedDt = this.activity.dialog.getSelectedValue();
	   
	   //设置星期几
	   if(this.viewId == R.id.apply_overtime_dt_tv) {
		   // A value that does not parse as yyyy-MM-dd blanks the weekday view, but the raw value
		   // is still written into the target view below.
		   try {
			Date dt = DateUtils.parse(selectedDt, "yyyy-MM-dd");
			   activity.aq.id(R.id.apply_overtime_week_tv).text(DateUtils.getWeekDay(dt));
		} catch (ParseException e) {
			e.printStackTrace();
			activity.aq.id(R.id.apply_overtime_week_tv).text("");
		}
	   }
	   
	   activity.aq.id(this.viewId).text(selectedDt);
   }
   
   @Override
   public void onCancel() {
	   String format = null;
	   
	   if(this.dateFormatType == 1) {
		   format = "yyyy-MM-dd";
	   } else if(this.dateFormatType == 2) {
		   format = "HH:mm";
	   } else {
		   format = "yyyy-MM-dd HH:mm";
	   }

	   activity.aq.id(this.viewId).text(DateUtils.formatNow(format));
	   if(this.viewId == R.id.apply_overtime_dt_tv) {
		   activity.aq.id(R.id.apply_overtime_week_tv).text(DateUtils.getCurrentWeekDay());
	   }
	   
	   this.activity.dialog.dismiss();
   }
}
