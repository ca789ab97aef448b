/*
 * Downloads the file named by an intent's url extra on a background thread, shows its progress in
 * a notification and, when it finishes, offers the saved APK for install. onStartCommand stores
 * appName and iconId in fields shared by every download, then starts a DownloadThread running a
 * DownloadTask, which calls download with a new notification id. download streams the body to
 * external storage and reports through sendDownloadMessage, whose messages reach the handler on
 * the main thread. The handler redraws progress, shows a failure toast, or checks the archive's
 * version and posts an install notification.
 */
package com.zentaria.ehelper.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.zentaria.ehelper.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 下载服务的main service
 * 
 */
@SuppressLint("HandlerLeak")
public class DownLoadService extends Service {

	/**
	 * The download notification built most recently; download replaces it on each start, and
	 * handler case 1 stores the redrawn one back here.
	 */
	NotificationManager notificationManager;
	Notification notification;
	/**
	 * Progress notifications keyed by download URL and written on every progress step, so a later
	 * step for the same URL replaces the entry.
	 */
	Map<String, Notification> notifications = new HashMap<String, Notification>();

	/**
	 * Source of notification ids: DownloadTask pre-increments it on the worker thread, so the
	 * first download uses id 1 and the next uses 2.
	 */
	int downloadCount = 0;
	private int iconId;
	private String appName;
	private DownloadInfo downloadInfo;
	
	//更新通知栏
	final Notification updateNotification(Notification downloadNotification, int count, int flag,
			String url, String filename) {

		// Rebuilds the whole RemoteViews on every call instead of patching the old one, then
		// reposts it under id flag, which replaces the visible notification with that id. For
		// example, count 30 sets the text to 30% and the bar to 30 of 100.
		RemoteViews contentView = new RemoteViews(getApplicationContext().getPackageName(),
				R.layout.notification_version);
		Log.i("TAG", "updata   flag==  "+flag);
		Log.i("TAG", "updata   count==  "+count);
		Log.i("TAG", "updata   filename==  "+filename);
		
		contentView.setImageViewResource(R.id.n_icon, iconId);
		contentView.setTextViewText(R.id.n_title, filename);
		contentView.setTextViewText(R.id.n_text, "当前进度：" + count + "% ");
		contentView.setProgressBar(R.id.n_progress, 100, count, false);
		downloadNotification.contentView = contentView;
		notificationManager.notify(flag, downloadNotification);

		return downloadNotification;
	}

	/**
	 * Packs one status report into a fresh DownloadInfo and posts it, so the notification work
	 * runs on the handler's thread and not on the download thread. what is 1 for progress, 2 for
	 * done and -1 for failure. A new object per message keeps messages already queued from seeing
	 * later values.
	 */
	@SuppressWarnings("unused")
	private  void sendDownloadMessage(int what, int progress, String url, Notification downloadNotification, int flag, Uri uri, String filename) {
		Message msg = new Message();
		msg.what = what;
		msg.arg1 = 0;
		
		//初始化DownloadInfo对像
		downloadInfo = new DownloadInfo(this);
		downloadInfo.progress = progress;
		downloadInfo.url = url;
		downloadInfo.flag = flag;
		downloadInfo.notification = downloadNotification;
		downloadInfo.uri = uri;
		downloadInfo.appName = filename;
		
		msg.obj = this.downloadInfo;
		handler.sendMessage(msg);
	}
	
	//下载
	@SuppressLint("SdCardPath") @SuppressWarnings("resource")
	public void download(String url, int flag) {

		Intent completingIntent = new Intent(getApplicationContext(),getClass());
		completingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, completingIntent, 0);

		//这一段是相关的通知信息
		notification = new Notification(iconId, "DownLoadManager", 100);
		// FLAG_ONGOING_EVENT keeps the progress notification from being swiped away while bytes
		// are still arriving.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		RemoteViews contentview = new RemoteViews(getPackageName(),R.layout.notification_version);
		contentview.setImageViewResource(R.id.n_icon, iconId);
		contentview.setTextViewText(R.id.n_title, "准备下载");
		contentview.setTextViewText(R.id.n_text, "当前进度：0% ");
		contentview.setProgressBar(R.id.n_progress, 100, 0, false);
		notification.contentView = contentview;
		notification.contentIntent = contentIntent;

		//尝试将url里面的名字截取上来，作为最后保存文件的名称 通常为.APK
		int slashIndex = url.lastIndexOf("/");
		int urlLength = url.length();
		//url.substring(slashIndex+1, urlLength)相当于把  slashIndex + 1 之后的所有字符截取出来
		String filename = url.substring(slashIndex + 1, urlLength).toLowerCase();
		Log.i("filename", "从url中截取的filename  "+filename);
		
		HttpClient client = new DefaultHttpClient();
		HttpGet get = new HttpGet(url);
		HttpResponse response;
		FileOutputStream output = null;
		try {
			response = client.execute(get);
			HttpEntity entity = response.getEntity();
			// Content length from the response; every progress figure below divides by it.
			double length = entity.getContentLength();
			InputStream is = entity.getContent();
			File file = null;
			if (is != null) {
				// Saved at the root of external storage; a file of the same name is overwritten.
				file = new File(Environment.getExternalStorageDirectory(), filename);
				output = new FileOutputStream(file);

				//读取文件流缓存
				byte buffer[] = new byte[1024];
				
				//下载的进度  读取数据的长度
				float plus = 0;
				// Next progress threshold as a fraction. Each report raises it by 0.1, so reports
				// go out about every tenth of the file rather than on every 1 KB read.
				double percent = 0;
				for (;;) {
					
					int numread = is.read(buffer);
					//停止
					if (numread == -1) {
						break;
					}
					
					// 将读取流写出到文件
					output.write(buffer, 0, numread);
					plus += numread;
					double count = plus / length;
					
					// Example with length 10240: the first read gives plus 1024 and count 0.1 ≥ 0,
					// so 10% is sent and the threshold moves to 0.1. The second read gives 0.2,
					// sends 20% and moves the threshold to 0.2.
					if (count >= percent) {	
						Log.i("TAG", "读取字节循环中的count" + count);
						percent += 0.1;
						
						// The title shown is the appName extra, not the file name derived above.
						sendDownloadMessage(1, (int) (plus * 100 / length), url, notification, flag, null, appName);
					}
				}
			}

			Uri uri = Uri.fromFile(file);
			
			Log.i("TAG", "下载完成，传递文件位置Url  " + uri);
			// The completion report carries the saved file's Uri and id 0 rather than this
			// download's flag.
			sendDownloadMessage(2, 0, url, notification, 0, uri, null);
			output.flush();
		
			if (output != null) {
				output.close();
			}
		
		} catch (Exception e) {
			// Any failure during the request, the read or the write lands here. The report keeps
			// this download's flag, so the handler removes the matching progress notification.
			sendDownloadMessage(-1, 0, url, notification, flag, null, null);
		} finally {
			// The file and the connection are released on every outcome.
			try {
				if (output != null) {
					output.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			client.getConnectionManager().shutdown();
		}
	}

	

	// 异步消息处理器
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		// Built with no Looper argument while the service is being created, so it runs on the main
		// thread; notifications and the toast are handled there while download keeps reading.
		@Override
		public void handleMessage(Message msg) {
			
			
			switch (msg.what) {
			//下载中
			case 1:
				DownloadInfo progressInfo = (DownloadInfo) msg.obj;
				notification = updateNotification(progressInfo.notification,  progressInfo.progress, progressInfo.flag, progressInfo.url, progressInfo.appName);
				notifications.put(progressInfo.url, notification);
				break;
			//下载完成
			case 2: 
				DownloadInfo doneInfo = (DownloadInfo) msg.obj;
				// Removes the notification with id 0, the same id the install notification below
				// is posted under.
				notificationManager.cancel(0);
				Log.i("TAG", "beginDownloadManager    "+doneInfo.uri);
				//下载完成后执行的操作            下载完成后的通知信息
				beginDownloadManager(doneInfo.uri);
				break;
			//下载失败：进度通知撤下，并告知用户
			case -1:
				DownloadInfo failedInfo = (DownloadInfo) msg.obj;
				notificationManager.cancel(failedInfo.flag);
				Toast.makeText(DownLoadService.this, "下载失败，请重新下载", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}

		//执行安装
		private void beginDownloadManager(Uri uri) {
			// Opens the saved file with the APK MIME type. It is only attached to the
			// notification, so nothing installs until the user taps it.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			PendingIntent pendingIntent = PendingIntent.getActivity(DownLoadService.this, 0, intent, 0);
			// Stays 0 if the running package cannot be looked up; then any archive with a positive
			// version code counts as newer.
			int currentVersionCode = 0;
			try {
				currentVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			//通知栏的信息
			Notification installNotification = new Notification(R.drawable.indicator_autocrop,
					"DownLoadManager ", 100);

			installNotification.defaults = Notification.DEFAULT_LIGHTS;
			installNotification.flags = Notification.FLAG_AUTO_CANCEL;

			PackageManager pm = getPackageManager();
			// Reads the downloaded archive's manifest. A null result means the file could not be
			// parsed as a package, which selects the damaged-package message.
			PackageInfo packageInfo = pm.getPackageArchiveInfo(uri.getPath(),
					PackageManager.GET_ACTIVITIES);

			if (packageInfo != null) {

				ApplicationInfo appInfo = packageInfo.applicationInfo;
				// There are three outcomes, all posted under id 0: a newer version code offers the
				// install, an equal or lower one says the version is outdated, and an unreadable
				// archive asks for a new download. For example, with 5 installed, an archive at 6
				// gives the install prompt and an archive at 5 gives the outdated message.
				int newVersionCode = packageInfo.versionCode;

				// check whether a newer version is available
				// if there is a newer version, install the APK, else show
				// message!
				//赋值给通知的信息
				if (newVersionCode > currentVersionCode) {
					
					// Pointing both source paths at the downloaded file lets loadLabel read the
					// label from the archive's own resources.
					appInfo.sourceDir = uri.getPath();
					appInfo.publicSourceDir = uri.getPath();

					installNotification.setLatestEventInfo(
							DownLoadService.this,
							"新的版本 " + appInfo.loadLabel(pm),
							"版本 " + packageInfo.versionName
									+ " 已经做好了安装的准备", pendingIntent);
				} else {
					installNotification.setLatestEventInfo(DownLoadService.this, "版本过期",
							"安装新的版本  请卸载旧版本 后再重新安装", pendingIntent);
				}

			} else {
				installNotification.setLatestEventInfo(DownLoadService.this, "安装包损坏", "请重新下载",
						pendingIntent);
			}

			notificationManager.notify(0, installNotification);
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		System.out.println("Get intent:" + intent);
		String urlToDownload = intent.getStringExtra("url");
		
		// These fields are overwritten by every start, so a download still running takes the
		// appName and iconId of the newest request for its later notifications.
		this.appName = intent.getStringExtra("appName");
		this.iconId = intent.getIntExtra("iconId", 0);
		System.out.println("Get url from intent:" + urlToDownload);

		// Each start gets its own thread, so several downloads can run at once, each under its own
		// notification id.
		DownloadTask task = new DownloadTask(this, urlToDownload);
		Thread thread = new DownloadThread(this, task);
		thread.start();
		// START_REDELIVER_INTENT asks the system to deliver this intent again if the process is
		// killed, so an interrupted download starts over from the beginning.
		return START_REDELIVER_INTENT;
	}
	

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	
	@Override
	public void onCreate() {
		// notificationManager is set here, before any download report can reach the handler, which
		// uses it for every message.
		super.onCreate();
		//通知管理者
		notificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
	
	}
}
