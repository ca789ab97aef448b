/*
 * Carries the activity, the handler, the status and the failing URL, kept as errorDescription, for
 * the object DetailWebViewClient registers as LoadingWebviewError.
 */
package com.zentaria.ehelper.activity;

import android.os.Handler;

class WebViewErrorBridge {
	
	final DetailActivity activity;
	private Handler handler ;
	private int status;
	private String errorDescription;
	
	public WebViewErrorBridge(DetailActivity activity, Handler handler, int status, String errorDescription){
		this.activity = activity;
		this.handler = handler;
		this.status = status;
		this.errorDescription = errorDescription;
	}
}
