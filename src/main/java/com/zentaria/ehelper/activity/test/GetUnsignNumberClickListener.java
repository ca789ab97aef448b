/*
 * Each tap posts the body returned by TestApieHelperActivity.getUnsignNumberPayload under the
 * action name GetUnsignNumber.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

/*
* 获取待签数量
*
*/
class GetUnsignNumberClickListener implements View.OnClickListener {
    final TestApieHelperActivity activity;

    GetUnsignNumberClickListener(TestApieHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.postRequest(activity.getUnsignNumberPayload(), "GetUnsignNumber");
    }
}
