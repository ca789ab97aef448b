/*
 * Parses the notice-detail reply into ResponseBody<NoticeInfo> through NoticeDetailTypeToken. Code
 * "0" stores the body as the activity's notice and shows its push message in
 * notice_detail_content. Any other code toasts the server's message. A null parse result changes
 * nothing, and any exception, including a null msgHead, code or body, shows the generic failure
 * toast.
 */
package com.zentaria.ehelper.activity;

import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.ehelper.model.NoticeInfo;
import com.zentaria.ehelper.model.response.ResponseBody;

import java.lang.reflect.Type;

/**
 * 公告详情回调接口
 * 
 */
class NoticeDetailCallback extends WebServiceCallback {
	final NoticeDetailActivity noticeDetailActivity;

	NoticeDetailCallback(NoticeDetailActivity activity) {
		noticeDetailActivity = activity;
	}

	@Override
	public void onResponse(String url, String json, AjaxStatus status) {
		noticeDetailActivity.LogMessage(json);
		Type type = new NoticeDetailTypeToken(this).getType();
		ResponseBody<NoticeInfo> response = null;
		try {
			response = new ResponseBody<NoticeInfo>().getResponseBody(json,
					type);
			if (response != null) {
				if (!response.msgHead.code.equals("0")) {
					Toast.makeText(noticeDetailActivity.context,
							response.msgHead.msg, Toast.LENGTH_LONG).show();
				} else {
					noticeDetailActivity.notice = response.body;
					noticeDetailActivity.query
							.id(R.id.notice_detail_content)
							.text(noticeDetailActivity.notice.getPushMessage());
				}
			}
		} catch (Exception e) {
			Toast.makeText(noticeDetailActivity.context, "获取公告信息失败！",
					Toast.LENGTH_SHORT).show();
		}
	}
}
