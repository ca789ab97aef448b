/*
 * The status code and body of one AQuery string reply pick one of two listener calls. A good reply
 * is logged and passed to onResponse. A transport error, a non-200 code or an empty body goes to
 * showFailure with the stored context.
 */
package com.zentaria.ehelper.helper;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

/**
 * Handles replies for requestUrlConditional. The listener gets onResponse only for a non-empty
 * body with status.getCode() equal to 200.
 */
class ConditionalUrlCallback extends AjaxCallback<String> {
    private final WebServiceCallback listener;
    private final Context context;


    ConditionalUrlCallback(WebServiceCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void callback(String url, String json, AjaxStatus status) {
        // A failure still opens the error dialog when no progress dialog was requested.
        if (status.getCode() == 200
                && json != null && !"".equals(json)) {
            AppLogger.log("WebServiceUtils", "callbackStr : " + json);
            listener.onResponse(url, json, status);
        } else {
            // A 200 reply with an empty body also ends up here, not at onResponse.
            listener.showFailure(context, json, status);
        }
    }
}
