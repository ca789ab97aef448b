package com.zentaria.ehelper.helper;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

/**
 * Handles replies for postSignedJsonTo. The reply goes to onResponse only when status.getCode() is 200
 * and the body text is non-empty.
 */
class JsonSignUrlCallback extends AjaxCallback<String> {
    private final WebServiceCallback listener;
    private final Context context;

    JsonSignUrlCallback(WebServiceCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void callback(String url, String json, AjaxStatus status) {
        // A null or empty body counts as a failure even when status.getCode() is 200, so onResponse
        // never gets empty text.
        if (status.getCode() == 200
                && json != null && !"".equals(json)) {
            AppLogger.log("WebServiceUtils", "callbackStr : " + json);
            listener.onResponse(url, json, status);
        } else {
            listener.showFailure(context, json, status);
        }
    }
}
