/*
 * Routes a single AQuery string reply to a WebServiceCallback. A usable reply is logged under the
 * WebServiceUtils tag and passed on with its url and status. Any other reply goes to the
 * listener's failure handler, together with the context stored here.
 */
package com.zentaria.ehelper.helper;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

/**
 * Handles replies for postSignedJsonConditional. A non-empty body with status.getCode() of 200 goes to
 * onResponse, and everything else goes to showFailure.
 */
class ConditionalJsonSignCallback extends AjaxCallback<String> {
    private final WebServiceCallback listener;
    /**
     * Used only by showFailure, and held until this callback is released.
     */
    private final Context context;

    ConditionalJsonSignCallback(WebServiceCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void callback(String url, String json, AjaxStatus status) {
        // The error dialog in showFailure appears even when the progress dialog was turned off.
        if (status.getCode() == 200
                && json != null && !"".equals(json)) {
            AppLogger.log("WebServiceUtils", "callbackStr : " + json);
            // Only a body that passed the checks above reaches the listener here.
            listener.onResponse(url, json, status);
        } else {
            listener.showFailure(context, json, status);
        }
    }
}
