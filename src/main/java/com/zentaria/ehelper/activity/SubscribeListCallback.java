/*
 * Parses the subscription list reply with org.json and loads it into the SubscribeActivity's
 * shared state. allSubscribes gets one Subscribe per item, and options gets the distinct service
 * names behind a fixed first entry. applyFilter runs once both lists are filled. A non-"0" code or
 * a JSONException is only logged. Each subscribe value is stored twice, as current value and as
 * baseline, and SubscribeSubmitCallback later commits or restores that baseline.
 */
package com.zentaria.ehelper.activity;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.model.Subscribe;
import com.zentaria.ehelper.helper.WebServiceCallback;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class SubscribeListCallback extends WebServiceCallback
{
   final SubscribeActivity activity;

   SubscribeListCallback(SubscribeActivity activity) {
       this.activity = activity;
   }
   

	//协议回掉
	@Override
	public void onResponse(String url, String callbackStr, AjaxStatus status) {
		JSONTokener jsonparser = new JSONTokener(callbackStr);
		JSONObject reply;
		try {
			reply = new JSONObject(jsonparser);
			JSONObject msgHeadObj = reply.optJSONObject("msgHead");

			String callCode = msgHeadObj.optString("code");
			String callMsg = msgHeadObj.optString("msg");

			if ("0".equals(callCode)) {

				JSONObject bodyObj = reply.optJSONObject("Body");

				JSONArray infoArray = bodyObj.optJSONArray("infos");

				if (infoArray != null) {
					int len = infoArray.length();

					for (int i = 0; i < len; i++) {
						JSONObject tempInfo = infoArray.getJSONObject(i);
						if (tempInfo != null) {
							JSONObject infoObj = tempInfo.optJSONObject("info");
							if (infoObj != null) {
								String type = infoObj.optString("type");
								String order = infoObj.optString("order");

								JSONArray infoItems = infoObj.optJSONArray("item");

								if (infoItems != null) {
									// Each info entry that has an item array replaces both lists,
									// so with several such entries only the last one's items
									// remain.
									activity.options = new ArrayList<String>();
									activity.allSubscribes.clear();
									int item_len = infoItems.length();

									for (int j = 0; j < item_len; j++) {
										Subscribe subscribe = new Subscribe();
										JSONObject tempItem = infoItems.getJSONObject(j);
										activity.LogMessage("===item_len=" + item_len);
										subscribe.id = tempItem.optString("id");
										subscribe.des = tempItem.optString("des");
										subscribe.name = tempItem.optString("name");
										// optInt gives 0 and optString gives "" for a missing key,
										// so absent fields never throw here; the same subscribe
										// value seeds originalSubscribe as the unchanged baseline.
										subscribe.subscribe = tempItem.optInt("subscribe");
										subscribe.originalSubscribe = tempItem.optInt("subscribe");
										subscribe.serviceName = tempItem.optString("servicename");

										activity.allSubscribes.add(subscribe);
										activity.options.add(tempItem.optString("servicename"));
									}
									activity.LogMessage("originalArray==" + activity.allSubscribes.size());
									
									// The set drops duplicate service names, and because a HashSet
									// has no fixed order, the names after "所有系统" can appear in any
									// order.
									HashSet<String> serviceNames = new HashSet<String>();
									serviceNames.addAll(activity.options.subList(0, activity.options.size()));
									activity.options.clear();
									activity.options.add("所有系统");
									activity.options.addAll(serviceNames);
									
									activity.applyFilter();
								}
							}
							else
							{
								// An entry without an info object shows a no-data notice, one
								// dialog for each such entry.
								AlertDialogHelper dialog = AlertDialogHelper.create(activity.context, AlertDialogHelper.TYPE_NOTIFY);
								dialog.setMessage("暂无数据返回");
								dialog.show();
							}
						}
					}
				}
			} else {
				activity.LogMessage(callMsg);
			}
		} catch (JSONException e) {
			activity.LogMessage(e.getMessage());
		}
	}
}
