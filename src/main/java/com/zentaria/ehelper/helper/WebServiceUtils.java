/*
 * Sends HTTP requests through AQuery and routes each reply to a WebServiceCallback through an
 * AjaxCallback adapter. The helpers cover plain GETs by URL, form posts, and signed JSON posts,
 * where the JSON is wrapped with a digest and sent as the json field next to func. Requests are
 * asynchronous: each method returns at once and the callback runs later. The Conditional variants
 * show the progress dialog only when showAlertDialog is true, while the others always show it.
 */
package com.zentaria.ehelper.helper;

import android.content.Context;

import com.androidquery.AQuery;
import com.zentaria.itss.libs.utils.AlertDialogHelper;
import com.zentaria.itss.libs.utils.DigestUtils;

import java.util.HashMap;
import java.util.Map;

public class WebServiceUtils {

    /**
     * The payload is inserted unquoted, so json must already be JSON text; {"a":1} becomes
     * {"value":{"a":1},"signature":"<md5Hex of {"a":1}>"}. The digest covers the exact input
     * string, so a change in spacing changes the signature.
     */
    private static String signJson(String json) {
        return "{\"value\":" + json + ",\"signature\":\""
                + DigestUtils.md5Hex(json) + "\"}";
    }

    /**
     * Issues a GET for url with a progress dialog; the reply goes through UrlCallback.
     */
    public static void requestUrl(final Context context, String url,
                                  final WebServiceCallback callback) {
        AQuery aq = new AQuery(context);

        AppLogger.log("WebServiceUtils", "url ：" + url);
        // AlertDialogHelper.TYPE_PROGRESS：请求期间显示的进度对话框类型
        aq.progress(AlertDialogHelper.create(context, AlertDialogHelper.TYPE_PROGRESS)).ajax(url, String.class, new UrlCallback(callback, context));
    }


    public static void postSignedJson(final Context context, String APIName,
                                      String paramJson, final WebServiceCallback callback) {
        AppLogger.log("WebServiceUtils", "APIName:" + APIName
                + "paramJson ：" + paramJson);
        // Requests from this method always go to this fixed endpoint; postSignedJsonTo does the
        // same with a caller-given url.
        String APICUrl = "https://ws.service.example/prod/TaskForJsonSign.ashx";
        AQuery aquery = new AQuery(context);
        // Null or empty input is sent as it is, without the signature wrapper.
        if (paramJson != null && !paramJson.isEmpty()) {
            paramJson = signJson(paramJson);
        }

        AppLogger.log("WebServiceUtils", "encryptJson ：" + paramJson);
        // AQuery posts these entries as form fields: func names the server API and json carries
        // the signed payload.
        Map<String, String> param = new HashMap<String, String>();
        param.put("func", APIName);
        param.put("json", paramJson);

        aquery.progress(AlertDialogHelper.create(context, AlertDialogHelper.TYPE_PROGRESS)).ajax(
                APICUrl, param, String.class, new JsonSignCallback(callback, context));
    }

    /**
     * Same as postSignedJson except that the endpoint is url and replies go through
     * JsonSignUrlCallback.
     */
    public static void postSignedJsonTo(final Context context, final String url,
                                        String APIName, String paramJson, final WebServiceCallback callback) {
        AppLogger.log("WebServiceUtils", "APIName:" + APIName
                + "paramJson ：" + paramJson);
        AQuery aquery = new AQuery(context);
        if (paramJson != null && !paramJson.isEmpty()) {
            paramJson = signJson(paramJson);
        }

        AppLogger.log("WebServiceUtils", "encryptJson ：" + paramJson);
        Map<String, String> param = new HashMap<String, String>();
        param.put("func", APIName);
        param.put("json", paramJson);

        aquery.progress(AlertDialogHelper.create(context, AlertDialogHelper.TYPE_PROGRESS)).ajax(
                url, param, String.class, new JsonSignUrlCallback(callback, context));

    }


    /**
     * Posts each map entry as a form field to url, with a progress dialog, and hands the reply to
     * FormCallback.
     */
    public static void postForm(final Context context, final String url, Map<String, ?> map, final WebServiceCallback callback) {
        AQuery aq = new AQuery(context);
        AppLogger.log("WebServiceUtils", "url ：" + url);
        aq.progress(AlertDialogHelper.create(context, AlertDialogHelper.TYPE_PROGRESS)).ajax(url, map, String.class, new FormCallback(callback, context));
    }

    public static void requestUrlConditional(final Context context, boolean showAlertDialog, String url,
                                             final WebServiceCallback callback) {
        AQuery aq = new AQuery(context);

        AppLogger.log("WebServiceUtils", "url ：" + url);
        if (showAlertDialog) {
            // progress returns the AQuery to use, so the result is reassigned; when
            // showAlertDialog is false the request runs with no dialog at all.
            aq = aq.progress(AlertDialogHelper.create(context, AlertDialogHelper.TYPE_PROGRESS));
        }
        aq.ajax(url, String.class, new ConditionalUrlCallback(callback, context));
    }

    /**
     * postSignedJson with an optional progress dialog, with replies going to
     * ConditionalJsonSignCallback.
     */
    public static void postSignedJsonConditional(final Context context, boolean showAlertDialog, String APIName,
                                                 String paramJson, final WebServiceCallback callback) {
        AppLogger.log("WebServiceUtils", "APIName:" + APIName
                + "paramJson ：" + paramJson);
        String APICUrl = "https://ws.service.example/prod/TaskForJsonSign.ashx";
        AQuery aquery = new AQuery(context);
        if (paramJson != null && !paramJson.isEmpty()) {
            paramJson = signJson(paramJson);
        }

        AppLogger.log("WebServiceUtils", "encryptJson ：" + paramJson);
        Map<String, String> param = new HashMap<String, String>();
        param.put("func", APIName);
        param.put("json", paramJson);

        if (showAlertDialog) {
            aquery = aquery.progress(AlertDialogHelper.create(context, AlertDialogHelper.TYPE_PROGRESS));
        }
        aquery.ajax(
                APICUrl, param, String.class, new ConditionalJsonSignCallback(callback, context));
    }

    /**
     * postSignedJsonTo with an optional progress dialog, with replies going to
     * ConditionalJsonSignUrlCallback.
     */
    public static void postSignedJsonToConditional(final Context context, boolean showAlertDialog, final String url,
                                                   String APIName, String paramJson, final WebServiceCallback callback) {
        AppLogger.log("WebServiceUtils", "APIName:" + APIName
                + "paramJson ：" + paramJson);
        AQuery aquery = new AQuery(context);
        if (paramJson != null && !paramJson.isEmpty()) {
            paramJson = signJson(paramJson);
        }

        AppLogger.log("WebServiceUtils", "encryptJson ：" + paramJson);
        Map<String, String> param = new HashMap<String, String>();
        param.put("func", APIName);
        param.put("json", paramJson);

        if (showAlertDialog) {
            aquery = aquery.progress(AlertDialogHelper.create(context, AlertDialogHelper.TYPE_PROGRESS));
        }
        aquery.ajax(
                url, param, String.class, new ConditionalJsonSignUrlCallback(callback, context));

    }


}
