/*
 * Catches exceptions that no thread handles. init installs the singleton as the default handler
 * and remembers the previous one. On a crash it shows a toast on a separate thread and gathers the
 * app version and Build fields into deviceInfo. It writes them, with the full cause chain, to a
 * log file, then kills the process after a pause. init must run before any crash, since context
 * comes from it.
 */
package com.zentaria.ehelper.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用程序发生异常退出后，显示友好提示，然后退出<br/>
 * 并记录异常的内容以便后期查找问题时使用<br/>
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance = new CrashHandler();

	private Thread.UncaughtExceptionHandler defaultHandler;

	/**
	 * Filled by collectDeviceInfo and read by saveCrashInfoToFile; entries persist, so a later
	 * call overwrites keys of the same name.
	 */
	private Map<String, String> deviceInfo = new HashMap<String, String>();

	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

	Context context;
	
	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * 初始化
	 */
	public void init(Context context) {
		this.context = context;
		// Kept so that a crash this class declines can still reach the earlier handler.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException declines only a null Throwable, and then the previous handler, if any,
		// takes over. Otherwise the thread sleeps 3 s so the toast can appear, then kills the
		// process.
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				Log.e("CrashHandler", "error : ", e);
			}

			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}

	/**
	 * 自定义错误处理,收集错误信息.
	 * 
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	private boolean handleException(Throwable ex) {

		if (ex == null)
			return false;

		ex.printStackTrace();

		// 使用Toast显示崩溃提示
		new CrashToastThread(this).start();

		// 收集设备参数信息
		collectDeviceInfo(context);

		// 保存日志文件
		saveCrashInfoToFile(ex);

		return true;
	}

	/**
	 * 将崩溃信息记录到文件
	 * 
	 * @return 文件名,写入失败时返回null
	 */
	private String saveCrashInfoToFile(Throwable ex) {
		// Each device entry becomes one line, such as versionCode=12, and the stack traces follow.
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}

		Writer writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		// Each nested cause is printed in turn, walking getCause until it returns null.
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}

		printWriter.close();
		String result = writer.toString();
		sb.append(result);
		try {
			long timestamp = System.currentTimeMillis();
			String date = dateFormat.format(new Date());
			// The name joins the formatted date and the millisecond time, so two crashes within
			// one second still get distinct files.
			String fileName = "crash-" + date + "-" + timestamp + ".log";
			// The file is written only when external storage is mounted; the directory is created
			// first if missing.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File f = new File(App.CRASH_LOG_PATH);
				if (!f.exists()) {
					f.mkdirs();
				}

				FileOutputStream fos = new FileOutputStream(App.CRASH_LOG_PATH
						+ fileName);
				fos.write(sb.toString().getBytes());
				fos.close();
			}
			return fileName;
		} catch (Exception e) {
			Log.e("CrashHandler", "an error occured while writing file...", e);
		}
		return null;
	}

	/**
	 * 收集设备参数信息
	 */
	public void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("CrashHandler", "an error occured when collect package info",
					e);
		}
		// Build's fields are static, so get(null) reads them. A field whose read or toString fails
		// is logged and skipped without stopping the loop.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
				Log.d("CrashHandler", field.getName() + " : " + field.get(null));
			} catch (Exception e) {
				Log.e("CrashHandler", "an error occured when collect crash info",
						e);
			}
		}
	}
}
