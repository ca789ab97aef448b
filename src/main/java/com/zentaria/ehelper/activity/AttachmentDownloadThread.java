/*
 * Runs off the UI thread to fetch one attachment over HTTPS from the ViewAttachment page, keyed by
 * the URL-encoded signTaskIDs and the xpath. It streams the reply into an IINC_ATTACHMENT folder
 * on external storage. The target File goes into the activity's file field before the download
 * starts, so the handler can open it when the success message arrives.
 */
package com.zentaria.ehelper.activity;

import android.os.Environment;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

/**
 * Downloads one attachment to external storage, then sends what 1 to handler on failure or what
 * 2 on success.
 */
class AttachmentDownloadThread extends Thread {
	final DetailActivity activity;
	private String fileName;
	private String xpath;

	public AttachmentDownloadThread(DetailActivity activity,
			String fileName, String xpath) {
		this.activity = activity;
		this.fileName = fileName;
		this.xpath = xpath;
	}

	@Override
	public void run() {
		String parentPath = Environment.getExternalStorageDirectory()
				+ "/IINC_ATTACHMENT/";
		// If encoding fails, the IDs stay empty, and both the file name and the query get an empty
		// task id.
		String encodedTaskIds = "";
		try {
			encodedTaskIds = URLEncoder.encode(
					this.activity.signTaskIDs,
					"UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// The name is the IDs, "_", xpath and fileName's last extension, so "a.b.pdf" gives
		// ".pdf", and a name without a dot gives none.
		String filePath = parentPath + encodedTaskIds + "_"
				+ this.xpath
				+ (this.fileName.lastIndexOf(".") < 0 ? "" : this.fileName.substring(this.fileName.lastIndexOf(".")));
		String url = String.format(
				"%s/ViewAttachment.aspx?taskid=%s&xpath=%s",
				new Object[] { "https://attachments.example",
						encodedTaskIds, this.xpath });
		Log.i("DownloadAdjunctThread", "url=" + url);
		File parentDir = new File(parentPath);
		// If the folder cannot be created, opening the output stream below throws and the failure
		// message is sent.
		parentDir.mkdirs();
		String extension = this.fileName.lastIndexOf(".") < 0 ? "" : this.fileName.substring(this.fileName.lastIndexOf("."));
		System.out.println(extension + "1" );
		// Named the same way as filePath: with encoded IDs "12", xpath "3" and fileName "a.pdf",
		// the file is IINC_ATTACHMENT/12_3.pdf.
		this.activity.file = new File(parentDir, encodedTaskIds + "_" + this.xpath
				+ extension);
		Log.i("DetailActivity", "filePath=" + filePath);

		FileOutputStream fos = null;
		try {
			URL http = new URL(url);
			HttpsURLConnection hcon = (HttpsURLConnection) http
					.openConnection();
			// Only the wait to connect is bounded, at 60000 ms.
			hcon.setConnectTimeout(60000);
			hcon.setRequestMethod("GET");
			hcon.setDoInput(true);
			hcon.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			// An HTTP error status makes getInputStream throw, which leads to the failure message.
			InputStream is = hcon.getInputStream();
			fos = new FileOutputStream(this.activity.file);
			// Copies in 1024-byte chunks until read returns -1 at the end of the stream.
			byte[] b = new byte[1024];
			int length;
			try {
				while ((length = is.read(b)) != -1)
					fos.write(b, 0, length);
			} catch (NullPointerException e) {
				this.activity
						.LogMessage("if input is null, please notify webservice set response's contentlenth. like java: response.setContentLength((int)file.length())");
				e.printStackTrace();
			}
			fos.flush();
		} catch (Exception e) {
			// Any failure, even after part of the file is written, sends what 1 and returns before
			// the success message; the partial file stays on disk.
			Message msg = this.activity.handler.obtainMessage();
			msg.what = 1;
			this.activity.handler.sendMessage(msg);
			e.printStackTrace();
			return;
		} finally {
			// The output stream is closed on both the success and the failure path.
			try {
				if (fos != null)
					fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		Message msg = this.activity.handler.obtainMessage(2);
		msg.what = 2;
		this.activity.handler.sendMessage(msg);
	}
}
