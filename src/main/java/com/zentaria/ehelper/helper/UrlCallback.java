package com.zentaria.ehelper.helper;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

/**
 * Handles replies for requestUrl. It succeeds only when status.getCode() is 200 and the body is
 * non-empty, and otherwise calls showFailure.
 */
class UrlCallback extends AjaxCallback<String> {
    private final WebServiceCallback listener;
    private final Context context;


    UrlCallback(WebServiceCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void callback(String url, String json, AjaxStatus status) {
        // An empty body is treated the same as a failed request.
        if (status.getCode() == 200
                && json != null && !"".equals(json)) {
            AppLogger.log("WebServiceUtils", "callbackStr : " + json);
            listener.onResponse(url, json, status);
        } else {
            listener.showFailure(context, json, status);
        }
    }
}
