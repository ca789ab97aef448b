/*
 * Reply router for a single request. The status code and the body decide whether the listener's
 * onResponse runs, after the body is logged under the WebServiceUtils tag, or its showFailure,
 * which also gets the context captured at construction.
 */
package com.zentaria.ehelper.helper;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

/**
 * Handles replies for postSignedJsonToConditional. The listener gets onResponse only for a
 * non-empty body with status.getCode() equal to 200.
 */
class ConditionalJsonSignUrlCallback extends AjaxCallback<String> {
    private final WebServiceCallback listener;
    private final Context context;

    ConditionalJsonSignUrlCallback(WebServiceCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void callback(String url, String json, AjaxStatus status) {
        // Null, empty or non-200 replies go to showFailure, which may receive a null json.
        if (status.getCode() == 200
                && json != null && !"".equals(json)) {
            // The full body is logged before the listener sees it, so each reply appears whole in
            // the debug log.
            AppLogger.log("WebServiceUtils", "callbackStr : " + json);
            listener.onResponse(url, json, status);
        } else {
            listener.showFailure(context, json, status);
        }
    }
}
