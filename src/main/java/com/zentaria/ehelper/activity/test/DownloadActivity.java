/*
 * Downloads an APK once through the system DownloadManager and remembers it by storing the
 * download id under downloadId in the default shared preferences. Each onResume enqueues the
 * download when no id is stored, and otherwise checks that id's status. A finished or failed
 * download clears the preferences, so the next resume enqueues again. A completion receiver is
 * active between onResume and onPause.
 */
package com.zentaria.ehelper.activity.test;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.zentaria.ehelper.common.BaseActivity;

public class DownloadActivity extends BaseActivity {
	/**
	 * Created with the activity. The same instance is registered on every resume and unregistered
	 * on every pause, so those two calls must stay paired.
	 */
	private BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);
	private DownloadManager downloadManager;
	private SharedPreferences preferences;

	/**
	 * 检查之前是否已经下载
	 */
	final void checkDownloadStatus(){
		
		
		DownloadManager.Query query = new DownloadManager.Query();
		// onResume only calls this when downloadId is present, so the 0 default is not reached
		// from there.
		query.setFilterById(preferences.getLong("downloadId", 0));
		Cursor cur = downloadManager.query(query);
		
		//检查下载状态
		if (cur.moveToFirst()){
			int columnIndex = cur.getColumnIndex(DownloadManager.COLUMN_STATUS);
			int status = cur.getInt(columnIndex);
			switch (status) {
			case DownloadManager.STATUS_PAUSED:
				LogMessage("STATUS_PAUSED");
			case DownloadManager.STATUS_PENDING:
				LogMessage("STATUS_PENDING");
			case DownloadManager.STATUS_RUNNING:
				//下载正在进行.
				LogMessage("STATUS_RUNNING");
				break;
			case DownloadManager.STATUS_SUCCESSFUL:
				//下载完成
				LogMessage("下载完成");
				// clear() drops every key in the default preferences, not only downloadId. With
				// the key gone, the next onResume enqueues a fresh download.
				preferences.edit().clear().commit();
                
                int idColumnIndex = cur.getColumnIndex(DownloadManager.COLUMN_ID);
                String downloadId = String.valueOf(cur.getLong(idColumnIndex));
                LogMessage(downloadId);
				break;
			case DownloadManager.STATUS_FAILED: 
				//下载失败
				LogMessage("STATUS_FAILED");
                // Removes the failed entry from the manager before forgetting its id, so the next
                // resume starts with a new request.
                downloadManager.remove(preferences.getLong("downloadId", 0));
				preferences.edit().clear().commit();
				
				break;
			}
			
		}
	}

	@Override
	protected String getLogTag() {
		return "DownloadActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		setContentView(text);

		downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
		preferences = PreferenceManager.getDefaultSharedPreferences(this);

	}


    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(downloadReceiver);
    }

	@Override
	protected void onResume() {
		super.onResume();

		if (!preferences.contains("downloadId")) {
			String url = "https://ws.example:7443/resources/eHelper.apk";
            Uri uri = Uri.parse(url);
			Request request = new Request(uri);

			request.setAllowedNetworkTypes(Request.NETWORK_MOBILE
					| Request.NETWORK_WIFI);

			request.setAllowedOverRoaming(false);

            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

			//设置文件类型  
			String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
            request.setMimeType(mimeString);

			//在通知栏中显示，默认就是显示的  
			request.setShowRunningNotification(true); 

			request.setVisibleInDownloadsUi(true);

			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
					"eHelper.apk");

			request.setTitle("移动G3广告");

			long id = downloadManager.enqueue(request);
            
			// commit() writes synchronously, so the id is stored before the receiver is registered
			// below.
			preferences.edit().putLong("downloadId", id).commit();

        } else 
			checkDownloadStatus();

		//注册广播接收者，监听下载状态  
		registerReceiver(downloadReceiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

	}


}
