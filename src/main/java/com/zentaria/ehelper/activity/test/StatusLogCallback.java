/*
 * Ajax callback that logs the response status code and the received object's string form to the
 * activity, whether or not the request succeeded.
 */
package com.zentaria.ehelper.activity.test;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

class StatusLogCallback extends AjaxCallback<Object>{
	final TestDialogActivity activity;

	StatusLogCallback(TestDialogActivity owner) {
		this.activity = owner;
	}

	@Override
	public void callback(String url, Object model, AjaxStatus status) {
		activity.LogMessage("status : " + status.getCode());
		activity.LogMessage("str: " + model);
	}
}
