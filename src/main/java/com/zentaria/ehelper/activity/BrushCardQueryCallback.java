/*
 * Handles the card-swipe record query reply. It first empties activity.brushCards, then parses the
 * JSON and, when the code is "0", appends the body's info list. A code other than "0" toasts the
 * server message, and a null or failed parse toasts a parse-failure text. The adapter is reset and
 * refreshed after every reply. The condition panel is toggled only when at least one record
 * arrived.
 */
package com.zentaria.ehelper.activity;

import android.content.Context;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.ehelper.model.response.BrushCard;
import com.zentaria.ehelper.model.response.ResponseBody;
import com.zentaria.ehelper.model.response.ResponseInfoList;
import com.zentaria.ehelper.model.response.ResponseMsgHead;

import java.lang.reflect.Type;

/**
 * 刷卡记录查询callback
 */
class BrushCardQueryCallback extends WebServiceCallback {

	final SearchBrushCardActivity activity;
	
	BrushCardQueryCallback (SearchBrushCardActivity a) {
		this.activity = a;
	}
	
	/**
	 * Only delegates to the base class, so failure handling is unchanged.
	 */
	@Override
	public void showFailure(Context context, String url, AjaxStatus status) {
		super.showFailure(context, url, status);
	}
	
	@Override
	public void onResponse(String url, String json, AjaxStatus status) {
		activity.LogMessage("callbackStr=" + json);
		// Clearing before parsing means old records disappear even when this reply fails.
		activity.brushCards.clear();
		
		Type type;
		ResponseBody<ResponseInfoList<BrushCard>> response = null;
		ResponseMsgHead msgHead;
		try {
			type = new BrushCardListTypeToken().getType();
			response = new ResponseBody<ResponseInfoList<BrushCard>>().getResponseBody(json, type);
			if(response != null){
				msgHead = response.msgHead;
				activity.LogMessage("code = "+msgHead.code +"msg="+msgHead.msg);
				if("0".equals(msgHead.code)){
					// A successful code with no Body or no info list leaves the list empty and
					// shows no message.
					if(response.Body == null || response.Body.info == null){
						// 没有刷卡记录可添加
					}else{
						activity.brushCards.addAll(response.Body.info);
					}
				}else{
					// The json_error_msg text is placed before the server's msg.
					Toast.makeText(activity.context, activity.getString(R.string.json_error_msg)+msgHead.msg, Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(activity.context, R.string.json_resolve_fail_msg, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			activity.LogMessage(e.getMessage());
			Toast.makeText(activity.context, R.string.json_resolve_fail_msg, Toast.LENGTH_SHORT).show();
		}
		// Runs on every path, so the list shows whatever brushCards holds, which may be empty.
		activity.adapter.setmDataList(activity.brushCards);
		activity.adapter.notifyDataSetChanged();
		// toggleConditions(true) is called only when records were added; an empty result skips it.
		if(activity.brushCards.size() > 0){
			activity.toggleConditions(true);
		}
	}

}
