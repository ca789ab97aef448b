/*
 * Parses the attendance document query reply. When the head code is "0", each AttendanceDoc
 * becomes an ApplyItem appended to the activity's shared dataList, which is handed to the adapter
 * with the current docType and then cleared. A parse exception or a code other than "0" shows the
 * generic error dialog.
 */
package com.zentaria.ehelper.activity;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.ApplyItem;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.ehelper.model.ApplyDocuments;
import com.zentaria.ehelper.model.response.ApplyRespondForAttendanceQuery;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import java.lang.reflect.Type;

/**
 * 查询补签单的callback;更新界面显示
 *
 */
class AttendanceQueryCallback extends WebServiceCallback {

	final SearchApplyActivity activity;

	AttendanceQueryCallback(SearchApplyActivity a) {
		this.activity = a;
	}

	@Override
	public void onResponse(String url, String json, AjaxStatus status) {
		Type type = new AttendanceQueryTypeToken().getType();
		ResponseBody<ApplyRespondForAttendanceQuery> data = null;
		try {
			data = new ResponseBody<ApplyRespondForAttendanceQuery>().getResponseBody(json, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (data != null && data.msgHead.code.equals("0")) {
			activity.showEmptyHint(data.Body.infos);// 判断查询结果是否为空，且设置查询提示框中的内容
			for (ApplyDocuments.AttendanceDoc d : data.Body.infos) {
				ApplyItem item = new ApplyItem();
				item.title = "时间：" + d.getTSignDate();// 补签单查询界面的请假/加班单类型显示的是 日期
				item.reqNo = d.getReqno();
				item.signName = null;// 补签单查询界面的 审核人没有显示值
				item.status = d.getStatus();
				// Unlike the leave and overtime callbacks, detailInfo here is the abnormity type
				// description and not the document object.
				item.detailInfo = d.getAbnormityTypeDesc();
				activity.dataList.add(item);
			}
			// dataList is emptied right after the hand-off, so the next query does not add to
			// these items.
			activity.adapter.setmDataList(activity.dataList, activity.docType);
			activity.dataList.clear();
		} else {
			activity.dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_ERROR);
			activity.dialog.setTitle(R.string.search_apply_detail_error_dlg_query);
			activity.dialog.setMessage(R.string.apply_detail_error_dlg_com_msg);// 查询补签单遇到错误，给出提示简单信息
			activity.dialog.show();
			return;
		}
	}

}
