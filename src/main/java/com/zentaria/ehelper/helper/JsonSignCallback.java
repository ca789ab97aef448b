package com.zentaria.ehelper.helper;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

/**
 * Hands the result of postSignedJson to the listener. It succeeds only when status.getCode() is 200 and
 * the body is non-empty, and otherwise calls showFailure.
 */
class JsonSignCallback extends AjaxCallback<String> {
    private final WebServiceCallback listener;
    private final Context context;

    JsonSignCallback(WebServiceCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void callback(String url, String json, AjaxStatus status) {
        if (status.getCode() == 200
                && json != null && !"".equals(json)) {
            AppLogger.log("WebServiceUtils", "callbackStr : " + json);
            listener.onResponse(url, json, status);
        } else {
            listener.showFailure(context, json, status);
        }
    }
}
