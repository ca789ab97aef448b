/*
 * Dispatches DetailActivity messages by what: 4 reloads a failed page, 1 and 2 end an attachment
 * download from AttachmentDownloadThread, and 3 starts batch signing.
 */
package com.zentaria.ehelper.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.zentaria.ehelper.R;

class DetailMessageHandler extends Handler {

	final DetailActivity activity;

	DetailMessageHandler(DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 4:
			Log.i("DetailActivity", "handleMessage: msg.what-4 -->" + this.activity.status);
			// The page is reloaded only if arg1 still equals the activity's current status and the
			// WebView is shown; otherwise the message is dropped.
			if (msg.arg1 == this.activity.status) {
				WebView webView = (WebView) ((Activity) this.activity.context).findViewById(R.id.detail_webview);
				if (!webView.isShown()) {
					break;
				}
				webView.clearHistory();
				webView.clearView();
				webView.loadUrl(msg.getData().getString("fialUrl"));
				return;
			}
			break;
		case 1:
			Toast.makeText(this.activity, "下载失败", Toast.LENGTH_SHORT).show();
			this.activity.refreshdialog.dismiss();
			return;
		case 2:
			this.activity.refreshdialog.dismiss();
			this.activity.openFile(this.activity.file);
			return;
		case 3:
			Log.i("DetailActivity", "handleMessage: msg.what-3");
			this.activity.batchsign();
		}
	}
}
