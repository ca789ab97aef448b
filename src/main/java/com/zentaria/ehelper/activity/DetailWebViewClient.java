package com.zentaria.ehelper.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Hides the loading dialog when a page finishes and replaces failed loads with the bundled error
 * page.
 */
class DetailWebViewClient extends WebViewClient {
	
	final DetailActivity activity;
	private ProgressBar progressBar;

	public DetailWebViewClient(DetailActivity detailac, WebView webview) {
		this.activity = detailac;
		this.progressBar = new ProgressBar(this.activity.context);
		this.progressBar.setIndeterminate(true);
		this.progressBar.setVisibility(View.GONE);
		// The progress bar is attached to the web view but starts hidden.
		webview.addView(this.progressBar);

	}

	@Override
	public void onPageFinished(WebView paramWebView, String paramString) {
		Log.v("DetailActivity", "webview - onPageFinished()--" + paramWebView.getUrl());
		this.activity.refreshdialog.dismiss();
		this.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap) {		
		Log.v("DetailActivity", "webview - onPageStarted()--" + paramWebView.getUrl());
	}

	@Override
	public void onReceivedError(WebView webview, int paramInt, String paramString1, String paramString2) {
		Log.v("DetailActivity", "webview - onReceivedError()");
		// The bridge is registered before the asset page loads and carries the failing URL and the
		// current status.
		webview.addJavascriptInterface(
				new WebViewErrorBridge(this.activity, this.activity.MyHandler, this.activity.status, paramString2),
				"LoadingWebviewError");
		webview.loadUrl("file:///android_asset/webview_error.html");
	}

	@Override
	public void onReceivedSslError(WebView paramWebView,SslErrorHandler paramSslErrorHandler, SslError paramSslError) {
		Log.w("DetailActivity", "webview - onReceivedSslError");
		// Any SSL error cancels the load instead of proceeding.
		paramSslErrorHandler.cancel();
	}
}
