/*
 * Receives push-service callbacks and turns pass-through messages into system notifications. Every
 * callback first stores its Context in the context field, which the helper methods read, so that
 * assignment must come before them. A message goes from onMessage to showNotification, where
 * parseMessage decides notice versus pending-sign, checks that it names the current or last login
 * user, and sets the static flags the rest of showNotification reads. A successful bind stores the
 * binding IDs and starts MsgPushService; a notification click opens the notice or home screen.
 */
package com.zentaria.ehelper.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.zentaria.ehelper.R;
import com.zentaria.ehelper.activity.HomeActivity;
import com.zentaria.ehelper.activity.NoticeMainActivity;
import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.common.App;
import com.zentaria.ehelper.common.BaseApplication;
import com.zentaria.ehelper.helper.AppLogger;
import com.zentaria.ehelper.service.MsgPushService;
import com.zentaria.itss.libs.utils.DateUtils;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMsgCallbackReceiver extends FrontiaPushMessageReceiver {
	/**
	 * Set by each callback and read by the helpers, so it is null until a callback has run on this
	 * instance.
	 */
	private Context context = null;
	/**
	 * Static, so the latest parseMessage result is shared across instances in the process;
	 * showNotification reads it right after parsing.
	 */
	private static boolean shouldNotify = false;
	/**
	 * notifyTitle and notifyContent carry text into the Notification builder; a notice's content
	 * is the raw message stored by parseMessage.
	 */
	private String notifyTitle;
	private String notifyContent;
	
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		AppLogger.log("PushMsgCallbackReceiver", "onBind errorCode=" + errorCode + " appid=" + appid
				+ " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId);
		this.context = context;
		// Zero is success; on any other code nothing is saved and no service is started.
		if (errorCode == 0) {
			// Saved before the service starts, and commit writes synchronously, so the stored IDs
			// are in place when the start request is sent.
			saveBindInfo(userId, channelId, appid, requestId);
			Intent intent  = new Intent(context,MsgPushService.class);
			intent.setAction("register_device");
			context.startService(intent);
		}
	}

	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		AppLogger.log("PushMsgCallbackReceiver","透传消息 message=\""	+ message + "\" customContentString="	+ customContentString);
		this.context = context;
		
		// 自定义内容获取方式，mykey和myvalue对应透传消息推送时自定义内容中设置的键和值
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				String myvalue = null;
				if (!customJson.isNull("mykey")) {
					myvalue = customJson.getString("mykey");
				}
				AppLogger.log("PushMsgCallbackReceiver","myvalue=" + myvalue);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		// Runs whether or not the custom content parsed; the JSON above only logs mykey, and a
		// JSONException is printed and ignored.
		showNotification(message);
	}

	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		AppLogger.log("PushMsgCallbackReceiver","onDelTags errorCode=" + errorCode + " sucessTags=" + sucessTags
				+ " failTags=" + failTags + " requestId=" + requestId);
		this.context = context;
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		AppLogger.log("PushMsgCallbackReceiver","onListTags errorCode=" + errorCode + " tags=" + tags);
		this.context = context;
	}

	@Override
	public void onNotificationArrived(Context context, String title,
			String description, String customContentString) {
		this.context = context;
		AppLogger.log("PushMsgCallbackReceiver","onNotificationArrived  title=\"" + title
				+ "\" description=\"" + description + "\" customContent="
				+ customContentString);
		
		// 自定义内容获取方式，mykey和myvalue对应通知推送时自定义内容中设置的键和值 
		if (!TextUtils.isEmpty(customContentString)) { 
		    JSONObject customJson = null; 
		    try { 
		        customJson = new JSONObject(customContentString); 
		        String myvalue = null; 
		        if (!customJson.isNull("mykey")) { 
		            myvalue = customJson.getString("mykey"); 
		        } 
		        AppLogger.log("PushMsgCallbackReceiver","myvalue=" + myvalue);
		    } catch (JSONException e) { 
		        e.printStackTrace(); 
		    } 

		} 
	}

	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		AppLogger.log("PushMsgCallbackReceiver","通知点击 title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString);
		this.context = context;
		// 自定义内容获取方式，mykey和myvalue对应通知推送时自定义内容中设置的键和值 
		if (!TextUtils.isEmpty(customContentString)) { 
		    JSONObject customJson = null; 
		    try { 
		        customJson = new JSONObject(customContentString); 
		        String myvalue = null; 
		        if (!customJson.isNull("mykey")) { 
		            myvalue = customJson.getString("mykey"); 
		        } 
		        AppLogger.log("PushMsgCallbackReceiver","myvalue=" + myvalue);
		    } catch (JSONException e) { 
		        e.printStackTrace(); 
		    } 
		} 
		// Opens the screen for the kind of the last parsed message, not this click's content,
		// because it reads the static isNoticeMessage.
		openMainActivity();
	}

	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		AppLogger.log("PushMsgCallbackReceiver","onSetTags errorCode=" + errorCode + " sucessTags="
				+ sucessTags + " failTags=" + failTags + " requestId="
				+ requestId);
		this.context = context;
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		AppLogger.log("PushMsgCallbackReceiver", "onUnbind errorCode=" + errorCode + " requestId = "
				+ requestId);
		this.context = context;
	}

	private void showNotification(String msg) {
		// These buffers act as out-parameters for parseMessage and stay empty for notices and
		// rejected messages.
		StringBuffer sname = new StringBuffer();
		StringBuffer scount = new StringBuffer();
		StringBuffer date = new StringBuffer();
		this.parseMessage(msg, sname, scount,date);
		if (this.shouldNotify) {
			
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			if(PushMsgCallbackReceiver.isNoticeMessage){
				intent.setClass(context, NoticeMainActivity.class);
			}else{
				intent.setClass(context, HomeActivity.class);
			}
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);//在新任务中启动，必要时重置任务
			// Notice messages never fill date, so they always reach this fallback; a pending-sign
			// message reaches it only when its fourth part was empty.
			if (date==null || "".equals(date.toString())) {
				date.append(DateUtils.getDate());
			}
			if(PushMsgCallbackReceiver.isNoticeMessage){
				this.notifyTitle = "eHelper公告消息";
				context.sendBroadcast(new Intent("home_receiver_notice_action_name"));
			}else{
				this.notifyTitle = "eHelper";
				// substring(5) drops the first five characters of the date, which must be at least
				// five long. Example: parts USER, 3 and a date give "as of <date after 5 chars>,
				// account USER has 3 new documents awaiting sign-off".
				notifyContent = "截止"+date.toString().substring(5)+",您账号" + sname.toString() + "下新增"+scount.toString()+"笔新单据待签核！";
			}
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
					intent, 0);
			Notification notification = new Notification.Builder(context).setSmallIcon(R.drawable.icon_launcher)
					.setTicker(notifyTitle+";"+notifyContent).setWhen(System.currentTimeMillis())
					.setContentTitle(notifyTitle).setContentText(notifyContent).setContentIntent(contentIntent).build();
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			// Lights, sound and vibration are each switched on independently by stored
			// preferences; the LED blinks 700 ms on and 700 ms off.
			if (PreferenceAdapter.getIsPushFlash(context)) {
				notification.defaults |= Notification.DEFAULT_LIGHTS;
				notification.ledOffMS = 700;
				notification.ledOnMS = 700;
				notification.flags |= Notification.FLAG_SHOW_LIGHTS;
			}
			if (PreferenceAdapter.getIsPushSound(context)) {
				notification.defaults |= Notification.DEFAULT_SOUND;
			}
			if (PreferenceAdapter.getIsPushShock(context)) {
				notification.defaults |= Notification.DEFAULT_VIBRATE;
			}
			// The launcher icon's resource id serves as the notification id, so each new
			// notification replaces the previous one instead of stacking.
			notificationManager.notify(R.drawable.icon_launcher,notification);
		}
	}

	private void saveBindInfo(String userId, String channelId, String appid,
			String requestId) {
		// Calls toString on every argument, so a null userId, channelId, appid or requestId throws
		// NullPointerException here before anything is written.
		AppLogger.log("PushMsgCallbackReceiver", "------saveBindInfo" + "userId:"
				+ userId.toString() + "channelId: " + channelId.toString()
				+ " appId: " + appid.toString() + "reqID:" + requestId.toString());

		// Private to the app. Each bind overwrites the REQID, APPID, CHANNELID and
		// USERID values.
		SharedPreferences preferences = context.getSharedPreferences(
				"push_bind_info", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("REQID", requestId.toString());
		editor.putString("APPID", appid.toString());
		editor.putString("CHANNELID", channelId.toString());
		editor.putString("USERID", userId.toString());
		editor.commit();
	}

	/**
	 * Static and false until the first parse, so a click before any message has been parsed opens
	 * HomeActivity.
	 */
	static private boolean isNoticeMessage = false;
	
	private void openMainActivity() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		if(PushMsgCallbackReceiver.isNoticeMessage){
			intent.setClass(context, NoticeMainActivity.class);
		}else{
			intent.setClass(context, HomeActivity.class);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);//在新任务中启动，必要时重置任务
		// Starting from a receiver's non-Activity context needs the NEW_TASK flag set above, or
		// startActivity throws.
		context.startActivity(intent);
	}

	/**
	 * 解析透传消息为通知消息。 
	 **/
	private void parseMessage(String msg, StringBuffer sname, StringBuffer scount,StringBuffer date) {
		AppLogger.log("PushMsgCallbackReceiver", "jsonSrc="+msg);
		// The separator has no letters, so contains reduces to a plain substring test: any message
		// with ";-;" is pending-sign, anything else a notice.
		isNoticeMessage = !contains(msg, ";-;");//判断是待签或是公告消息
		String lastUser = App.getLoginUser(context);
		AppLogger.log("PushMsgCallbackReceiver", "lastUser="+lastUser);
		if(isNoticeMessage){//公告消息
			// The logged-in account is used in place of lastUser; matching uses contains, so the
			// name must appear as given, all lower case or all upper case.
			if(contains(msg, App.isLoggedIn(context) ? BaseApplication.loginUser.getAccount() : lastUser)){//无论登录与否，通知消息必须和当前用户或最近用户一致
				this.notifyContent = msg;
				shouldNotify = true;
			}else{
				shouldNotify = false;
			}
		}else{//待签消息
			// split drops trailing empty strings, so "A;-;USER;-;3;-;" yields three parts and is
			// rejected, while "A;-;USER;-;3;-;D" yields four: USER, 3 and D in parts 1 to 3;
			// parts[0] is never read.
			String[] parts = msg.split(";-;");
			if (parts == null || parts.length < 4) {// 解析失败
				shouldNotify = false;
			} else {
				String name = parts[1];
				Locale locale = Locale.getDefault();
				
				// Names compare case-insensitively by upper-casing in the default locale; lastUser
				// is tried only when logged out or when the name does not match the logged-in
				// account.
				if (App.isLoggedIn(context) && name.toUpperCase(locale).equals(BaseApplication.loginUser.getAccount().toUpperCase(locale))) {// 已经登录
					sname.append(name);
					scount.append(parts[2]);
					date.append(parts[3]);
					shouldNotify = true;
				}else if(lastUser != null && name.toUpperCase(locale).equals(lastUser.toUpperCase(locale))){
					sname.append(name);
					scount.append(parts[2]);
					date.append(parts[3]);
					shouldNotify = true;
				} else {// 用户不匹配
					shouldNotify = false;
				}
			}
		}
	}
	
	/**
	 * True if word occurs in text exactly, all lower case or all upper case (Chinese locale). Mixed
	 * casing is missed: word "Ab" finds "ab" and "AB" but not "aB". Neither argument may be null.
	 */
	public static boolean contains(String text, String word) {  
	   // Removing every occurrence shortens the text exactly when the word occurs; each of the
	   // three variants is tested this way and any hit returns true.
	   return 
		  (text.length() != text.replace(word, "").length()) ||
		  (text.length() != text.replace(word.toLowerCase(Locale.CHINESE), "").length()) ||
		  (text.length() != text.replace(word.toUpperCase(Locale.CHINESE), "").length()) 
	   ;
	}  
}
