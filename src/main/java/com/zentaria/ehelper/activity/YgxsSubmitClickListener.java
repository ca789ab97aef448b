/*
 * Click handler for the YGXS form. In order, it checks for a user name unless anonymous is ticked,
 * for a non-empty message and for a network connection, and it stops with a toast at the first
 * failure. Otherwise it submits the message under a fixed title with the anonymous flag.
 */
package com.zentaria.ehelper.activity;

import android.view.View;
import android.widget.Toast;

import com.zentaria.ehelper.R;
import com.zentaria.itss.libs.utils.NetworkUtils;

class YgxsSubmitClickListener implements View.OnClickListener {

	final YGXSActivity activity;

	YgxsSubmitClickListener(YGXSActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean anonym = activity.anonymousCheckBox.isChecked();
		String userName = activity.usernameEdit.getText().toString().trim();
		String userMessage = activity.messageEdit.getText().toString().trim();

		// With anonymous ticked, an empty name passes this check.
		if (!anonym && "".equals(userName)) {
			Toast.makeText(activity.context, R.string.ygxs_username_null_msg, Toast.LENGTH_SHORT).show();
			return;
		}

		if ("".equals(userMessage)) {
			Toast.makeText(activity.context, R.string.ygxs_null_msg, Toast.LENGTH_SHORT).show();
			return;
		}

		// -1 means no network connection
		if (NetworkUtils.getNetworkType(activity.context) == -1) {
			Toast.makeText(activity.context, activity.getString(R.string.app_network_notsetting), Toast.LENGTH_SHORT).show();
			return;
		}

		activity.submitFeedback("员工心声", userMessage, anonym);

	}

}
