/*
 * One AQuery string reply is checked and sent to one of two WebServiceCallback methods. A passing
 * reply is first logged under the WebServiceUtils tag. A failing one is handed on unchanged with
 * the context given at construction.
 */
package com.zentaria.ehelper.helper;

import android.content.Context;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

/**
 * Handles replies for postForm. A non-empty body with status.getCode() of 200 goes to onResponse, and
 * everything else goes to showFailure.
 */
class FormCallback extends AjaxCallback<String> {
    private final WebServiceCallback listener;
    private final Context context;


    FormCallback(WebServiceCallback listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void callback(String url, String json, AjaxStatus status) {
        // The json passed on to showFailure may be null.
        if (status.getCode() == 200
                && json != null && !"".equals(json)) {
            AppLogger.log("WebServiceUtils", "callbackStr : " + json);
            // The listener gets the url and status too, so it can tell which request answered.
            listener.onResponse(url, json, status);
        } else {
            listener.showFailure(context, json, status);
        }
    }
}
