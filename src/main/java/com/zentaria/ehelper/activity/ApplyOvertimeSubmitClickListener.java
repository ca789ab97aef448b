/*
 * Validates the overtime form on submit and stops at the first failing rule with a message from
 * showMessage. The date must be present, parseable and within range. For the auto option, both
 * times must then be present with the work time before the off time, and finally a reason is
 * required. Valid auto entries go through checkWarning, and the others go straight to submit.
 */
package com.zentaria.ehelper.activity;

import android.view.View;

import com.zentaria.ehelper.R;
import com.zentaria.itss.libs.utils.DateUtils;

import java.text.ParseException;
import java.util.Date;

class ApplyOvertimeSubmitClickListener implements android.view.View.OnClickListener {

	final ApplyOvertimeActivity activity;
	
	ApplyOvertimeSubmitClickListener(ApplyOvertimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		String strDt = activity.dateText.getText().toString().trim();
		String strWorkTime = activity.worktimeText.getText().toString().trim();
		String strOffTime = activity.offtimeText.getText().toString().trim();
		String strReason = activity.reasonEdit.getText().toString().trim();
		
		if(strDt == null || "".equals(strDt)) {
			activity.showMessage(R.string.apply_overtime_toast_dt_null);
			return;
		}

		try
		{
			Date dt = DateUtils.parse(strDt, "yyyy-MM-dd");
			Date curr = new Date();
			// Whole days between the picked date and now, truncated toward zero: 30.5 days becomes
			// 30 and passes, 31.5 becomes 31 and is rejected, -3.5 becomes -3 and passes, and -4.5
			// becomes -4 and is rejected.
			long div = (dt.getTime() - curr.getTime()) / (1000 * 60 * 60 * 24);
			if (div > 30) {
				activity.showMessage(R.string.apply_overtime_toast_dt_error);
				return;
			} else if (div < -3) {
				activity.showMessage(R.string.apply_overtime_toast_dt_over_error);
				return;
			}
		}
		catch(ParseException ex)
		{
			ex.printStackTrace();
			activity.showMessage(R.string.apply_overtime_toast_error);
			return;
		}
		
		if(activity.autoRadio.isChecked()) {
			if(strWorkTime == null || "".equals(strWorkTime)) {
				activity.showMessage(R.string.apply_overtime_toast_worktime_null);
				return;
			}
			
			if(strOffTime == null || "".equals(strOffTime)) {
				activity.showMessage(R.string.apply_overtime_toast_offtime_null);
				return;
			}
			
			try
			{
				Date workTime = DateUtils.parse(strWorkTime, "HH:mm");
				Date offTime = DateUtils.parse(strOffTime, "HH:mm");
				// An off time equal to or earlier than the work time is rejected, for example
				// 18:00 to 18:00.
				if(workTime.getTime() >= offTime.getTime()) {
					activity.showMessage(R.string.apply_overtime_toast_time_error);
					return;
				}
			}
			catch(ParseException ex)
			{
				ex.printStackTrace();
				activity.showMessage(R.string.apply_overtime_toast_error);
				return;
			}
		}
		
		if(strReason == null || "".equals(strReason)) {
			activity.showMessage(R.string.apply_overtime_toast_reason_null);
			return;
		}
		
		if(activity.autoRadio.isChecked())
			activity.checkWarning();
		else
			activity.submit(1, "0");
	}
}
