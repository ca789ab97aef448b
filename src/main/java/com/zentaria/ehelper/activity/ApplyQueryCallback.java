/*
 * Handles the reply to a leave or overtime application query, picking the response shape from
 * activity.docType. Value 1 parses it as a leave query and value 2 as an overtime query; any other
 * value leaves the reply unused. A reply that fails to parse or has a code other than "0" gets a
 * generic error dialog, and a body whose success flag reads "false" gets the server's message.
 * Otherwise each returned document becomes an ApplyItem in the activity's shared dataList. That
 * list is handed to the adapter together with docType and then emptied.
 */
package com.zentaria.ehelper.activity;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.ApplyItem;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.ehelper.model.ApplyDocuments;
import com.zentaria.ehelper.model.response.ApplyRespondForLeaveQuery;
import com.zentaria.ehelper.model.response.ApplyRespondForOvertimeQuery;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 * 查询请假单/加班单的callback;更新界面显示
 *
 */
class ApplyQueryCallback extends WebServiceCallback {

	final SearchApplyActivity activity;

	ApplyQueryCallback(SearchApplyActivity a) {
		this.activity = a;
	}

	@Override
	public void onResponse(String url, String json, AjaxStatus status) {
		// Removes a trailing comma before an array closed by two braces, so `...{...},]}}` becomes
		// `...{...}]}}` before Gson reads it; a trailing comma anywhere else is left as it is.
		if (json.contains(",]}}")) {
			json = json.replace(",]}}", "]}}");
		}
		final Type type;
		ResponseBody<?> data;

		// docType is set by ApplyTypeSelectListener when the type dialog is confirmed; the value 3
		// it assigns matches neither branch.
		if (activity.docType == 1) {
			type = new LeaveQueryTypeToken().getType();
			data = null;
			// A parse exception is only printed and leaves data null, so control falls through to
			// the generic error dialog below.
			try {
				data = new ResponseBody<ApplyRespondForLeaveQuery>().getResponseBody(json, type);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (data != null && data.msgHead.code.equals("0")) {
				// Lowercasing makes "FALSE" or "False" count as a failure as well; only the exact
				// text false after lowercasing takes this branch.
				if ("false".equals(((ApplyRespondForLeaveQuery) data.Body).success.toLowerCase(Locale.getDefault())))// 操作失败
				{
					activity.dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_ERROR);
					activity.dialog.setTitle(R.string.search_apply_detail_error_dlg_query);
					activity.dialog.setMessage(((ApplyRespondForLeaveQuery) data.Body).msg);
					activity.dialog.show();
					return;
				} else {
					activity.showEmptyHint(((ApplyRespondForLeaveQuery) data.Body).info);
					for (ApplyDocuments.LeaveDoc d : ((ApplyRespondForLeaveQuery) data.Body).info) {
						ApplyItem item = new ApplyItem();
						item.title = "日期：" + d.getStartDate() + " ~ " + d.getEndDate();
						item.reqNo = d.getReqNo();
						item.signName = d.getCurrentSign();
						item.status = d.getSignState();
						// detailInfo holds the whole LeaveDoc object rather than a summary string.
						item.detailInfo = d;
						activity.dataList.add(item);
					}
					// The same dataList instance is passed to the adapter and cleared on the next
					// line, so each reply starts from an empty list.
					activity.adapter.setmDataList(activity.dataList, activity.docType);
					activity.dataList.clear();
				}
			} else {
				activity.dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_ERROR);
				activity.dialog.setTitle(R.string.search_apply_detail_error_dlg_query);
				activity.dialog.setMessage(R.string.apply_detail_error_dlg_com_msg);
				activity.dialog.show();
				return;
			}
		} else if (activity.docType == 2) {
			type = new OvertimeQueryTypeToken().getType();
			data = null;
			try {
				data = new ResponseBody<ApplyRespondForOvertimeQuery>().getResponseBody(json, type);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (data != null && data.msgHead.code.equals("0")) {
				// The same head-code and success checks as the leave branch, applied to the
				// overtime response type.
				if ("false".equals(((ApplyRespondForOvertimeQuery) data.Body).success.toLowerCase(Locale.getDefault())))// 操作失败
				{
					activity.dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_ERROR);
					activity.dialog.setTitle(R.string.search_apply_detail_error_dlg_query);
					activity.dialog.setMessage(((ApplyRespondForOvertimeQuery) data.Body).msg);
					activity.dialog.show();
					return;
				} else {
					activity.showEmptyHint(((ApplyRespondForOvertimeQuery) data.Body).info);
					for (ApplyDocuments.OvertimeDoc d : ((ApplyRespondForOvertimeQuery) data.Body).info) {
						ApplyItem item = new ApplyItem();
						// The overtime title joins the date and the hour count, separated by five
						// spaces.
						item.title = "日期：" + d.getOtdate() + "     小时数：" + d.getOtHours();
						item.reqNo = d.getReqNo();
						item.signName = d.getCurrentSign();
						item.status = d.getSignState();
						item.detailInfo = d;
						activity.dataList.add(item);
					}
					activity.adapter.setmDataList(activity.dataList, activity.docType);
					activity.dataList.clear();
				}
			} else {
				activity.dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_ERROR);
				activity.dialog.setTitle(R.string.search_apply_detail_error_dlg_query);
				activity.dialog.setMessage(R.string.apply_detail_error_dlg_com_msg);
				activity.dialog.show();
				return;
			}
		}

	}

}
