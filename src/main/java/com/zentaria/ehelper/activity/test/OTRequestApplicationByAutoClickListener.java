/*
 * Each click on the TestApieHelperActivity test screen builds the payload from
 * getOtRequestByAutoPayload and sends it through the activity's postRequest under the action name
 * OTRequestApplicationByAuto_Create.
 */
package com.zentaria.ehelper.activity.test;

import android.view.View;

/*
* 自动创建 OT 申请
*
* */
class OTRequestApplicationByAutoClickListener implements View.OnClickListener {
    /**
     * The screen whose payload builder and postRequest every click calls.
     */
    final TestApieHelperActivity activity;

    OTRequestApplicationByAutoClickListener(TestApieHelperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Same action as the by-work listener; only the payload builder differs.
        activity.postRequest(activity.getOtRequestByAutoPayload(), "OTRequestApplicationByAuto_Create");
    }
}
