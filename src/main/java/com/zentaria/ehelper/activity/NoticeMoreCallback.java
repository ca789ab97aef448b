/*
 * Appends the next page of notices to the activity's existing notices list and notifies the
 * current adapter. It therefore needs the first-load or refresh callback to have set notices and
 * adapter beforehand; otherwise the resulting exception lands in the catch and shows the failure
 * toast. A non-zero code toasts the server message.
 */
package com.zentaria.ehelper.activity;

import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.ehelper.model.response.NoticeListRepond;
import com.zentaria.ehelper.model.response.ResponseBody;

import java.lang.reflect.Type;

class NoticeMoreCallback extends WebServiceCallback {
	final NoticeMainActivity noticeMainActivity;

	NoticeMoreCallback(NoticeMainActivity noticeMainActivity) {
		this.noticeMainActivity = noticeMainActivity;
	}

	@Override
	public void onResponse(String url, String json, AjaxStatus status) {
		noticeMainActivity.LogMessage(json);
		Type type = new NoticeMoreTypeToken(this).getType();
		ResponseBody<NoticeListRepond> response = null;
		try {
			response = new ResponseBody<NoticeListRepond>().getResponseBody(
					json, type);
			if (response != null) {
				if (!response.msgHead.code.equals("0")) {
					Toast.makeText(noticeMainActivity.context,
							response.msgHead.msg, Toast.LENGTH_SHORT).show();
				} else {
					if (response.body.body_data != null) {
						// addAll returns true only if the list changed, so an empty page returns
						// false and is reported as no more notices. A null body_data shows nothing
						// at all.
						if (noticeMainActivity.notices
								.addAll(response.body.body_data)) {
							noticeMainActivity.adapter.notifyDataSetChanged();
						} else {
							Toast.makeText(noticeMainActivity.context, "无更多的公告信息",
									Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(noticeMainActivity.context, "加载公告消息失败",
					Toast.LENGTH_SHORT).show();
		}
	}
}
