/*
 * Builds apply views by kind. One method turns a string resource id into a new form view that
 * takes the caller's userCenter. The other turns a numeric kind code into a detail view over an
 * existing document. Both return null when the kind matches no case.
 */
package com.zentaria.ehelper.common;

import android.content.Context;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.model.ApplyDocuments;
import com.zentaria.ehelper.views.AttendanceDetailView;
import com.zentaria.ehelper.views.DocNumProvider;
import com.zentaria.ehelper.views.LeaveDetailView;
import com.zentaria.ehelper.views.OvertimeDetailView;
import com.zentaria.ehelper.views.PickerDialogLayout;

public class ApplyViewFactory {

	public static PickerDialogLayout createApplyView(int viewType,
			Context context, Object userCenter) {
		PickerDialogLayout applyView = null;
		switch (viewType) {
		// Each new-apply view gets 1 as its second argument and no document; the detail views
		// below get 2 and a document instead.
		case R.string.apply_adapter_title_overtime:
			applyView = new OvertimeDetailView(context,
					1, null, userCenter);
			break;
		case R.string.apply_adapter_title_leave:
			applyView = new LeaveDetailView(context, 1,
					null, userCenter);
			break;
		case R.string.apply_adapter_title_attendance:
			applyView = new AttendanceDetailView(context,
					1, null, userCenter);
			break;
		}
		return applyView;
	}

	public static DocNumProvider createApplyDetailView(Context context,
			int viewType, Object document) {
		DocNumProvider applyDetailView = null;
		// Codes run 1 leave, 2 overtime, 3 attendance, which is not the order used above. The
		// document must be the matching ApplyDocuments type, or the cast throws
		// ClassCastException.
		switch (viewType) {
		case 1:
			applyDetailView = new LeaveDetailView(context, 
					2, (ApplyDocuments.LeaveDoc) document, null);
			break;
		case 2:
			applyDetailView = new OvertimeDetailView(context,
					2, (ApplyDocuments.OvertimeDoc) document,
					null);
			break;
		case 3:
			applyDetailView = new AttendanceDetailView(context,
					2, (ApplyDocuments.AttendanceDoc) document,
					null);
			break;
		}
		return applyDetailView;
	}
}
