/*
 * Handles the notice list reply for the home screen. The reply is parsed with NoticeListTypeToken.
 * On code "0" with data, the list is stored on the activity, shown and saved. Other codes show the
 * server's msg, and any exception shows a short error toast.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.model.response.NoticeListRepond;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.zentaria.ehelper.helper.WebServiceCallback;

import java.lang.reflect.Type;

class NoticeListCallback extends WebServiceCallback {

	final HomeActivity activity;
	
	NoticeListCallback(HomeActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void showFailure(Context context, String json, AjaxStatus status) {
		Toast.makeText(context, R.string.call_webservice_fail_msg,
				Toast.LENGTH_SHORT).show();
	}
	@Override
	public void onResponse(String url, String response, AjaxStatus status) {
		Type type = new NoticeListTypeToken(this).getType();
		try {
			ResponseBody<NoticeListRepond> responseBody = new ResponseBody<NoticeListRepond>()
					.getResponseBody(response, type);
			// A null parse result shows nothing at all.
			if (responseBody != null) {
				if(!responseBody.msgHead.code.equals("0")){
					Toast.makeText(activity.context,
							responseBody.msgHead.msg, Toast.LENGTH_LONG)
							.show();
				}
				else
				{
					// Code "0" with null body_data keeps the previous noticeList and shows
					// nothing.
					if(responseBody.body.body_data != null){
						activity.noticeList = responseBody.body.body_data;
						// The rows are shown before the same list is saved.
						activity.showNotices(activity.noticeList);
						activity.saveNoticeList(activity.noticeList);
					}
				}
			}
			
		} catch (Exception e) {
			Toast.makeText(activity.context,
					"获取公告信息失败", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
