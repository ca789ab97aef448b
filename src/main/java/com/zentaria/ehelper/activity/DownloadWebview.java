/*
 * Called from a WebView's JavaScript for one DetailActivity. downloadAdjunct strips whitespace
 * from the attachment name and builds a local file under IINC_ATTACHMENT from the URL-encoded task
 * IDs, the encoded file ID and the name's extension. It then opens that file if it already exists,
 * or starts AttachmentDownloadThread to fetch it.
 */
package com.zentaria.ehelper.activity;

import android.os.Environment;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadWebview {
	final DetailActivity activity;

	public DownloadWebview(DetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * @category 下载附档
	 * @param fileId
	 *            附档ID
	 */
	@JavascriptInterface
	public void downloadAdjunct(String adjunctName, String fileId) {
		String regEx = "\\s*|\t|\r|\n";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(adjunctName);
		// Removes every whitespace character, so "my file.pdf" becomes "myfile.pdf".
		adjunctName = m.replaceAll("");

		Log.i("downloadAdjunct()", "adjunctName=" + adjunctName + ", xPath="
				+ fileId);

		String filePath = Environment.getExternalStorageDirectory()
				+ "/IINC_ATTACHMENT/";
		String encodeTaskID = "";
		try {
			encodeTaskID = URLEncoder.encode(activity.signTaskIDs, "UTF-8");
			fileId = URLEncoder.encode(fileId, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Takes the text from the last dot on: "a.b.pdf" gives ".pdf", and a name with no dot
		// gives an empty extension and a stored file without one.
		String extension = adjunctName.lastIndexOf(".") < 0 ? "" : adjunctName.substring(adjunctName.lastIndexOf("."));
		if (extension.indexOf('/') >= 0
				|| extension.indexOf(File.separatorChar) >= 0) {
			Log.i("DetailActivity", "invalid adjunctName=" + adjunctName);
			return;
		}
		String adjunctPath = filePath
				+ encodeTaskID
				+ "_"
				+ fileId
				+ extension;
		File dir = new File(filePath);
		// The folder is created on both branches; mkdirs does nothing when it already exists.
		dir.mkdirs();
		activity.file = new File(dir, encodeTaskID
				+ "_"
				+ fileId
				+ extension);
		Log.i("DetailActivity", "filePath=" + adjunctPath);
		if (activity.file.exists()) {
			// 文件存在直接打开
			Log.i("DetailActivity", "file exist");
			activity.openFile(activity.file);
		} else {
			Toast.makeText(activity, "开始下载：" + adjunctName, Toast.LENGTH_SHORT)
					.show();

			// 发起下载请求
			activity.refreshBar();
			// The thread receives the URL-encoded fileId, not the value JavaScript passed in.
			new AttachmentDownloadThread(activity, adjunctName, fileId).start();

		}
	}
}
