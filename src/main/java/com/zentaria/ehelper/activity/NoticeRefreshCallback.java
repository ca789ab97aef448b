/*
 * Handles the refresh reply much like the first notice load. A code "0" body replaces notices,
 * rebuilds the adapter on notice_main_title_lv and saves up to five notices. It then records the
 * push ID of the notice that findOldestNotice picks from the received page. Non-zero codes toast
 * the server message, and any exception toasts a refresh failure.
 */
package com.zentaria.ehelper.activity;

import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.adapter.NoticeAdapter;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.ehelper.model.NoticeInfo;
import com.zentaria.ehelper.model.response.NoticeListRepond;
import com.zentaria.ehelper.model.response.ResponseBody;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reloads the notice list, caches the first five and stores the oldest notice's push ID for paging.
 */
class NoticeRefreshCallback extends WebServiceCallback {
	final NoticeMainActivity noticeMainActivity;

	NoticeRefreshCallback(NoticeMainActivity noticeMainActivity) {
		this.noticeMainActivity = noticeMainActivity;
	}

	@Override
	public void onResponse(String url, String json, AjaxStatus status) {
		noticeMainActivity.LogMessage(json);
		Type type = new NoticeRefreshTypeToken(this).getType();
		ResponseBody<NoticeListRepond> response = null;
		try {
			response = new ResponseBody<NoticeListRepond>().getResponseBody(
					json, type);
			if (response != null) {
				if (!response.msgHead.code.equals("0")) {
					Toast.makeText(noticeMainActivity.context,
							response.msgHead.msg, Toast.LENGTH_SHORT).show();
				} else {
					// An empty body_data skips the five-notice save but still reaches
					// findOldestNotice below. An exception from that step ends in the
					// refresh-failure toast.
					if (response.body.body_data != null) {
						noticeMainActivity.notices = response.body.body_data;
						noticeMainActivity.adapter = new NoticeAdapter(
								noticeMainActivity.context,
								noticeMainActivity.notices);
						noticeMainActivity.query
								.id(R.id.notice_main_title_lv)
								.adapter(noticeMainActivity.adapter);

						// Capping example: 8 notices gives noticeSize 5 and subList(0, 5), and 2
						// notices keeps both.
						int noticeSize = noticeMainActivity.notices.size();
						if (noticeSize > 0) {
							// 保存公告信息
							if (noticeSize > 5)
								noticeSize = 5;
							List<NoticeInfo> firstNotices = noticeMainActivity.notices
									.subList(0, noticeSize);
							// The subList view is copied into its own ArrayList so the saved
							// notices do not depend on the live notices list.
							noticeMainActivity
									.saveNoticeList(new ArrayList<NoticeInfo>(
											firstNotices));
						}
						// 保存最早一条公告的ID，供加载更多使用
						noticeMainActivity
								.saveOldestNoticeId(noticeMainActivity
										.findOldestNotice(response.body.body_data)
										.getPushID());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(noticeMainActivity.context, "刷新公告消息失败",
					Toast.LENGTH_SHORT).show();
		}
	}
}
