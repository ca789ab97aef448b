/*
 * Keeps the device registered with a push server and the app account bound to or unbound from it,
 * retrying failed calls after a delay. Each start action either posts a handler message that sends
 * the request at once or, when anything is already pending, adds the matching code to
 * pendingCodes. Codes 5, 6 and 7 mark a register, bind or unbind to redo, and 8 marks lost
 * connectivity. Every addPendingCode call runs scheduleRetry, which arms a ten-minute timer task
 * that posts the request back through the handler; a successful callback drops its code and
 * cancels the task.
 */
package com.zentaria.ehelper.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;

import com.zentaria.ehelper.adapter.PreferenceAdapter;
import com.zentaria.ehelper.helper.AppLogger;
import com.zentaria.ehelper.helper.WebServiceUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class MsgPushService extends Service {
	
	private final String TAG = "MsgPushService";
	Context context = this;
	private ArrayList<String> bindInfo;
	/**
	 * Codes in insertion order. Callbacks and retry tasks read and edit this list directly, and
	 * scheduleRetry depends on that order.
	 */
	ArrayList<Integer> pendingCodes;
	public final int maxRetryCount = 4;
	
	/**
	 * 以下为定时器
	 */
	final Timer timer = new Timer();
	/**
	 * The retry scheduled most recently. Callbacks cancel through this field, so it tracks only
	 * one task at a time.
	 */
	TimerTask retryTask;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		AppLogger.log(TAG, "pushMsg服务初始化中...");
		super.onCreate();
		
		bindInfo = new ArrayList<String>();
		pendingCodes = new ArrayList<Integer>();
		
		IntentFilter connectivityFilter = new IntentFilter();
		connectivityFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver(connectivityReceiver, connectivityFilter);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		AppLogger.log(TAG, "pushMsg服务已关闭!");
		unregisterReceiver(connectivityReceiver);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		if (intent != null) {
			String action = intent.getAction();
			if (action != null && action.equals("register_device")) {
				// While anything is pending, the request is deferred instead of sent: its code
				// joins the list and waits for the retry timer.
				if (pendingCodes != null && pendingCodes.size() != 0) {
					addPendingCode(5);
				} else {
					handler.sendEmptyMessage(1);
				}
			} else if (action != null && action.equals("bind_user_device")) {
				if (pendingCodes != null && pendingCodes.size() != 0) {
				    addPendingCode(6);
			    } else {
				    handler.sendEmptyMessage(2);
			    }
			} else if (action != null && action.equals("unbind_user_device")) {
				if (pendingCodes != null && pendingCodes.size() != 0) {
				    addPendingCode(7);
				} else {
			        handler.sendEmptyMessage(3);
				}
			}
		} else {
			AppLogger.log(TAG, "pushMsg服务启动失败：无Intent!");
		}
		
		return START_REDELIVER_INTENT;
	}
	
	/**
	 * 对SharePreference中的push_bind_info标签中的数据进行读取
	 */
	private ArrayList<String> getBindInfo(){
		// Missing keys come back as the empty default, which the body builders treat as absent.
		ArrayList<String> arrayList = new ArrayList<String>();
		SharedPreferences sp = getApplicationContext().getSharedPreferences("push_bind_info",MODE_PRIVATE);
		arrayList.add(sp.getString("APPID", ""));
		arrayList.add(sp.getString("USERID", ""));
		arrayList.add(sp.getString("CHANNELID", ""));
		arrayList.add(sp.getString("REQID", ""));
		return arrayList;
	}
	
	/**
	 * 构建注册设备的请求数据
	 */
	private String buildRegisterBody() {
		bindInfo = getBindInfo();
		String deviceId = "";

		// The body is built only when the app id, push user id and channel id are all present.
		// Otherwise the empty result makes registerDevice send nothing.
		if (!"".equals(bindInfo.get(0)) && !"".equals(bindInfo.get(1)) && !"".equals(bindInfo.get(2))) {
		    JSONObject json = new JSONObject();
		    try {
			    String pushUserId = bindInfo.get(1);
		        // The push user id is upper-cased with a fixed locale, so the text does not depend
		        // on the device's language setting.
		        if (pushUserId != null && !"".equals(pushUserId)) 
		            pushUserId = pushUserId.toUpperCase(Locale.CHINESE);
			    json.put("appId", bindInfo.get(0));
			    json.put("pushUserId", pushUserId);
			    json.put("channelId", bindInfo.get(2));
			    json.put("deviceType", "android");
			    json.put("providerName", "BAIDU-CLOUDPUSH");
		    } catch (JSONException e) {
			    AppLogger.log(TAG, e.getMessage());
		    }
		    deviceId = json.toString();
		}
		return deviceId;
	}
	
	private boolean containsCode(int code){
		boolean contain = false;
		for (int i = 0; i < pendingCodes.size(); i++) {
			if (code == pendingCodes.get(i)) {
				contain = true;
				break;
			}
		}
		return contain;
	}
	
	/**
	 * 构建绑定userId的请求数据
	 */
	private String buildBindBody() {
		bindInfo = getBindInfo();
		String bodyString = "";

		// Uses the same presence check as registration; without it, bindUser skips the request.
		// The account is upper-cased, while pushUserId is sent as stored.
		if (!"".equals(bindInfo.get(0)) && !"".equals(bindInfo.get(1)) && !"".equals(bindInfo.get(2))) {
			String account = PreferenceAdapter.getPushBindUser(getApplicationContext());
			JSONObject json = new JSONObject();
				try {
					if (account != null && !"".equals(account))
						account = account.toUpperCase(Locale.CHINESE);
					// org.json removes a key that is put with null, so a missing account leaves
					// userId out of the body.
					json.put("userId", account);
					json.put("pushUserId", bindInfo.get(1));
				} catch (JSONException e) {
					AppLogger.log(TAG, e.getMessage());
				}
			bodyString = json.toString();
		}
		return bodyString;
	}
	
	/**
	 * 构建解绑userId的请求数据
	 */
	private String buildUnbindBody() {
		// Nothing is checked here: the body is always built, so unbindUser always posts, even when
		// the stored values are empty.
		bindInfo = getBindInfo();

		String account = PreferenceAdapter.getPushBindUser(getApplicationContext());
		JSONObject json = new JSONObject();
		try {
			if (account != null && !"".equals(account)) 
				account = account.toUpperCase(Locale.CHINESE);
			    json.put("userId", account);
				json.put("pushUserId", bindInfo.get(1));
		} catch (JSONException e) {
			AppLogger.log(TAG, e.getMessage());
		}
		return json.toString();
	}
	
	/**
	 * 注册设备
	 */
	final void registerDevice(){
		final String registerString = buildRegisterBody();
		if (!"".equals(registerString)){
		    WebServiceUtils.postSignedJson(context, "registerPushDevice" , registerString,
		    		new RegisterCallback(this));
		}
	}
	
	
	/**
	 * 绑定userId
	 */
	final void bindUser(){
		final String bindUserString = buildBindBody();
		if (!"".equals(bindUserString)){
		    WebServiceUtils.postSignedJson(context, "bindUser2Device", bindUserString,
		    		new BindCallback(this));
		}
	}
	
	/**
	 * 解绑userId
	 */
	final void unbindUser(){
		WebServiceUtils.postSignedJson(context, "unbindUser2Device", buildUnbindBody(),
				new UnbindCallback(this));
	}
	
	/**
	 * 以下为延迟重试机制
	 */
	
	/**
	 * 根据请求失败标识，指定延迟重试任务
	 */
	final void scheduleRetry(){
		// Only a task made in this pass is scheduled; one already on the timer is not scheduled again.
		TimerTask task = null;
		// Walks the codes in insertion order and stops at the first 8; the last 5, 6 or 7 seen
		// before that decides the task. For example, [6, 8, 5] schedules a bind retry, [5, 7] an
		// unbind retry and [8, 6] none.
		for (int code : pendingCodes){
			if (code == 8) {
				break;
			} else if (code == 5){
			    AppLogger.log(TAG, "pushMsg服务注册失败");
			    task = new RegisterRetryTask(this);
			} else if (code == 6){
			    AppLogger.log(TAG, "pushMsg服务绑定失败");
			    task = new BindRetryTask(this);
		    } else if (code == 7){
			    AppLogger.log(TAG, "pushMsg服务解绑失败");
			    task = new UnbindRetryTask(this);
		    }
		}
		if (task != null) {
		    retryTask = task;
		    // Fires once after 10 × 60 × 1000 = 600000 ms (ten minutes) on the Timer's own thread,
		    // which is why the tasks post to the handler instead of calling the service.
		    timer.schedule(retryTask, 10 * 60 * 1000);
		}
	}
	
	public void addPendingCode(int code){
		// A code already present is not added twice, but scheduleRetry still runs, so each call
		// can arm another task.
		if (!containsCode(code))
			pendingCodes.add(code);
		scheduleRetry();
	}
	
	/**
	 * 以下为网络状态监听
	 */
	private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				ConnectivityManager connectMgr = (ConnectivityManager) context
						.getSystemService(Context.CONNECTIVITY_SERVICE);

				NetworkInfo mobNetInfo = connectMgr
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo wifiNetInfo = connectMgr
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				// A device without a mobile radio (or without Wi-Fi) has no info for it.
				if ((mobNetInfo == null || !mobNetInfo.isConnected())
						&& (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
					// unconnect network
					AppLogger.log(TAG, "the current network is not available");
					// Appending 8 goes through addPendingCode, so a code already waiting ahead of
					// it still gets a task: [6] becomes [6, 8] and a bind retry is armed.
					if (!containsCode(8))
					    addPendingCode(8);
				} else {
					// connect network
					for (int i = 0; i < pendingCodes.size(); i++) {
						// Reconnection only removes the first 8, by index. It sends nothing
						// itself, so pending codes wait for the next addPendingCode or timer run.
						if (8 == pendingCodes.get(i)){
							pendingCodes.remove(i);
							break;
					    }
					}
					AppLogger.log(TAG, "current network is available");
				}
			}
		}
	};
	
	//handler
	Handler handler = new PushHandler(this);
}
