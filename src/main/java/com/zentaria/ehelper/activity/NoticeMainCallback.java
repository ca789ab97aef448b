/*
 * Loads the first page of notices. On code "0", a non-null body_data replaces the activity's
 * notices list, a new NoticeAdapter built over it is set on notice_main_title_lv, and up to five
 * leading notices are saved through saveNoticeList. A non-zero code toasts the server message. Any
 * exception, such as a null body, toasts a load failure.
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

class NoticeMainCallback extends WebServiceCallback {
	final NoticeMainActivity noticeMainActivity;

	NoticeMainCallback(NoticeMainActivity activity) {
		noticeMainActivity = activity;
	}

	@Override
	public void onResponse(String url, String json, AjaxStatus status) {
		noticeMainActivity.LogMessage(json);
		Type type = new NoticeMainTypeToken(this).getType();
		ResponseBody<NoticeListRepond> response = null;
		try {
			response = new ResponseBody<NoticeListRepond>().getResponseBody(json, type);
			if (response != null) {
				if (!response.msgHead.code.equals("0")) {
					Toast.makeText(noticeMainActivity.context, response.msgHead.msg, Toast.LENGTH_SHORT)
							.show();
				} else {
					if (response.body.body_data != null) {
						// The list is replaced, not appended to. Later pages from
						// NoticeMoreCallback are added to this same object.
						noticeMainActivity.notices = response.body.body_data;
						noticeMainActivity.adapter = new NoticeAdapter(
								noticeMainActivity.context,
								noticeMainActivity.notices);
						noticeMainActivity.query.id(R.id.notice_main_title_lv).adapter(noticeMainActivity.adapter);
						int noticeSize = noticeMainActivity.notices.size();
						// Capping example: 12 notices gives noticeSize 5 and subList(0, 5), while
						// 3 notices saves all three. An empty list saves nothing, leaving any
						// previously saved notices as they were.
						if (noticeSize > 0) {
							// 保存公告信息
							if (noticeSize > 5)
								noticeSize = 5;
							List<NoticeInfo> firstNotices = noticeMainActivity.notices
									.subList(0, noticeSize);
							// subList is only a view backed by notices, so it is copied into an
							// independent ArrayList before being saved.
							noticeMainActivity
									.saveNoticeList(new ArrayList<NoticeInfo>(
											firstNotices));
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(noticeMainActivity.context, "获取公告信息失败", Toast.LENGTH_SHORT).show();
		}
	}
}
