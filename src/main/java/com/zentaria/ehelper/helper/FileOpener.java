/*
 * Builds an ACTION_VIEW intent that lets another app open a local file, or returns null.
 * getOpenFileIntent checks that the path is an existing regular file, maps its extension to a MIME
 * type through MimeTypeMap, and asks PackageManager whether any activity accepts that type. Only
 * then does createViewIntent build the intent carrying the file URI and type.
 */
package com.zentaria.ehelper.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

public class FileOpener {

    private String logTag = "Openfiles";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the intent be started from a Context that is not an Activity.
     */
    private static Intent createViewIntent(File file, String type) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        // 调用系统提供的VIEW Action打开文件，并传递该文件的URI,及类型。
        intent.setDataAndType(Uri.fromFile(file), type);
        return intent;
    }

    public Intent getOpenFileIntent(String filepath, Context context) {
        File file = new File(filepath);
        Intent newIntent = null;
        // A missing path or a directory yields null.
        if (file == null || !file.isFile()) {
            return newIntent;
        }
        file.toString();
        PackageManager pm = context.getPackageManager();
        /* 取得扩展名 */
        MimeTypeMap myMime = MimeTypeMap.getSingleton();
        // The text after the last dot is taken and lower-cased, so /sdcard/Report.PDF gives pdf; a
        // path with no dot yields the whole path.
        String end = filepath.substring(filepath.lastIndexOf(".") + 1)
                .toLowerCase(Locale.getDefault());
        Log.i(logTag, "extend-->" + end);

        if (myMime.hasExtension(end)) {
            /* 取得MIME Type */
            String type = myMime.getMimeTypeFromExtension(end);
            Log.i(logTag, "mime_type-->" + type);
            // This probe intent carries only a type and no data, so the query asks which
            // activities accept this MIME type at all.
            Intent intent = new Intent();
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.addCategory(android.content.Intent.CATEGORY_DEFAULT);
            intent.setType(type);
            if (pm.queryIntentActivities(intent, 0).size() > 0) {
                Log.v(logTag, pm.queryIntentActivities(intent, 0).size() + "");
                newIntent = createViewIntent(file, type);
            }
        } else {
            Log.v(logTag, "openFile()-->文件类型不在预定义");
        }
        // Null when the extension is unknown or no activity handles the type.
        return newIntent;
    }

}
