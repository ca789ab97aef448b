/*
 * Parses a JSON reply of production-line output into ProductLineInfo rows and writes them to the
 * local database. parseProductLines clears the public productLines list and reads msgHead; only
 * when the code is "0" does it walk body.body_data. For each element it creates one row per entry
 * in the element's data array and copies the element's region, line, station and date onto every
 * row. The filled list stays in productLines after the insert until the next call clears it.
 */
package com.zentaria.ehelper.model;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.zentaria.ehelper.R;
import com.zentaria.ehelper.database.ProductLineDbHelper;
import com.zentaria.ehelper.database.ProductLineInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class UphDataResolver {
    public ArrayList<ProductLineInfo> productLines = null;

    public UphDataResolver() {
        productLines = new ArrayList<ProductLineInfo>();
    }

    public void parseProductLines(Context context, String jsonStr) {

        // Clearing first makes each call replace earlier results; the list object itself is kept,
        // so references held elsewhere see the new contents.
        if (productLines.size() > 0)
            productLines.clear();

        JSONObject json;
        JSONObject jsonMsgHead, jsonBody, jodMsgBodyData;
        ProductLineInfo productLineInfo;
        JSONArray jsonArrayBodyData, jsonArrayData;
        String code, msg;

        String region, line, station, currentDate;
        try {

            json = new JSONObject(new JSONTokener(jsonStr));
            jsonMsgHead = json.optJSONObject("msgHead");
            code = jsonMsgHead.optString("code");
            msg = jsonMsgHead.optString("msg");
            Log.d("UPHDataResolution", "code = " + code + "msg=" + msg);
            // Rows are stored only when msgHead.code is "0". Any other code shows msg in a short
            // toast and stores nothing.
            if ("0".equals(code)) {
                jsonBody = json.optJSONObject("body");
                jsonArrayBodyData = jsonBody.optJSONArray("body_data");
                // A missing body_data array skips parsing but still reaches the insert below,
                // which then receives the just-cleared, empty list.
                if (jsonArrayBodyData != null) {

                    int len = jsonArrayBodyData.length();
                    Log.d("UPHDataResolution", "..........................................len>" + len);
                    for (int i = 0; i < len; i++) {
                        jodMsgBodyData = jsonArrayBodyData.getJSONObject(i);
                        if (jodMsgBodyData != null) {
                            region = jodMsgBodyData.optString("region");
                            line = jodMsgBodyData.optString("line");
                            station = jodMsgBodyData.optString("station");
                            currentDate = jodMsgBodyData.optString("currentDate");
                            jsonArrayData = jodMsgBodyData.optJSONArray("data");
                            if (jsonArrayData != null) {
                                int data_len = jsonArrayData.length();
                                Log.d("UPHDataResolution", "..........................................data_len>" + data_len);
                                for (int j = 0; j < data_len; j++) {
                                    JSONObject dataItem = jsonArrayData.getJSONObject(j);
                                    if (dataItem != null) {
                                        productLineInfo = new ProductLineInfo();
                                        productLineInfo.setBuildName(region);
                                        productLineInfo.setLineName(line);
                                        productLineInfo.setStation(station);
                                        // parseInt needs total and target as plain integer text; a
                                        // missing key yields an empty string, which throws
                                        // NumberFormatException, and that exception escapes this
                                        // method because only JSONException is caught.
                                        int totalV = Integer.parseInt(dataItem.optString("total"));
                                        int targetV = Integer.parseInt(dataItem.optString("target"));
                                        String timeWithIn = dataItem.optString("time");
                                        // Joins the element's currentDate and the item's time with
                                        // one space, so all rows from one element share that date.
                                        productLineInfo.setTimeWithIn(currentDate + " " + timeWithIn);
                                        productLineInfo.setFact(totalV);
                                        productLineInfo.setTarget(targetV);
                                        productLineInfo.setStatus(dataItem.optString("status"));
                                        // A zero target would divide by zero in the integer
                                        // expression, so it is shown as "0%", without the decimal
                                        // the other branch gives. Otherwise integer division runs
                                        // first: a total of 57 and a target of 60 give 57000 / 60
                                        // = 950, then 950 / 10f = 95.0, stored as "95.0%"; 1 and 3
                                        // give 333 and "33.3%", so the decimal is truncated, not
                                        // rounded.
                                        if (targetV == 0) {
                                            productLineInfo.setEfficiency("0" + "%");
                                        } else {
                                            // 效率保留一位小数
                                            productLineInfo.setEfficiency((totalV * 1000 / targetV / 10f) + "%");
                                        }
                                        productLines.add(productLineInfo);

                                    }
                                }
                            }
                        }
                    }
                }
                // Runs only after every element has been parsed, so all rows of one reply reach
                // the database in a single insertProductLines call.
                ProductLineDbHelper db = new ProductLineDbHelper(context);
                db.insertProductLines(productLines);
            } else {
                // On a non-zero code, the list was already cleared above, so productLines stays
                // empty; msg from the reply is appended to the localized error text.
                Toast.makeText(context, context.getString(R.string.json_error_msg) + msg, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A JSONException, such as a body_data element that is not an object, ends parsing
            // here: nothing is written to the database, and productLines keeps only the rows built
            // before the failure.
            Log.e("UPHDataResolution", e.getMessage());
        }
    }
}
