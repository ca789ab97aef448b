/*
 * Base for request listeners: subclasses must supply onResponse for a successful reply, while
 * showFailure by default logs the status code and body and shows an error dialog. The AjaxCallback
 * adapters choose which of the two to call.
 */
package com.zentaria.ehelper.helper;

import android.content.Context;
import android.util.Log;

import com.androidquery.callback.AjaxStatus;
import com.zentaria.ehelper.R;
import com.zentaria.itss.libs.utils.AlertDialogHelper;

public abstract class WebServiceCallback {
    public abstract void onResponse(String url, String json, AjaxStatus status);

    /**
     * Subclasses can override this to replace the default logging and dialog.
     */
    public void showFailure(Context context, String json, AjaxStatus status) {
        Log.e("WebServiceUtils", "status : " + status.getCode());
        Log.e("WebServiceUtils", "callbackStr : " + json);

        // AlertDialogHelper.TYPE_ERROR：错误提示对话框类型
        AlertDialogHelper errorDia = AlertDialogHelper.create(context, AlertDialogHelper.TYPE_ERROR);
        errorDia.setMessage(R.string.call_webservice_fail_msg);
        errorDia.show();
    }
}
