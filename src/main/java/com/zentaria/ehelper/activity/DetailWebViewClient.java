/*
 * Tracks page loading in the detail WebView: a finished page dismisses the activity's refresh
 * dialog and hides a spinner this client adds to the WebView. On a load error it registers a
 * WebViewErrorBridge, holding the handler, the current status and the failing URL, as the
 * JavaScript object LoadingWebviewError and loads a local error page. SSL errors cancel the load.
 */
package com.zentaria.ehelper.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

class DetailWebViewClient extends WebViewClient {
	
	final DetailActivity activity;
	private ProgressBar progressBar;

	public DetailWebViewClient(DetailActivity activity, WebView webview) {
		this.activity = activity;
		// The indeterminate spinner starts hidden, and nothing in this class makes it visible.
		this.progressBar = new ProgressBar(this.activity.context);
		this.progressBar.setIndeterminate(true);
		this.progressBar.setVisibility(View.GONE);
		webview.addView(this.progressBar);

	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Log.v("DetailActivity", "webview - onPageFinished()--" + view.getUrl());
		this.activity.refreshdialog.dismiss();
		this.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {		
		Log.v("DetailActivity", "webview - onPageStarted()--" + view.getUrl());
	}

	@Override
	public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
		Log.v("DetailActivity", "webview - onReceivedError()");
		webview.addJavascriptInterface(
				new WebViewErrorBridge(this.activity, this.activity.handler, this.activity.status, failingUrl),
				"LoadingWebviewError");
		// The bridge is added before this load, because an added JavaScript interface becomes
		// visible to pages only from the next load on.
		webview.loadUrl("file:///android_asset/webview_error.html");
	}

	@Override
	public void onReceivedSslError(WebView view,SslErrorHandler handler, SslError error) {
		Log.w("DetailActivity", "webview - onReceivedSslError");
		handler.cancel();
	}
}
