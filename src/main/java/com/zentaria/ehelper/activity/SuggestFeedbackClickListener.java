/*
 * Click handler for the feedback form. It requires a non-empty message and a network connection,
 * and otherwise shows a short toast and stops. When both checks pass, it calls submitFeedback with
 * the title string, the trimmed message and the anonymous flag.
 */
package com.zentaria.ehelper.activity;

import android.view.View;
import android.widget.Toast;

import com.zentaria.ehelper.R;
import com.zentaria.itss.libs.utils.NetworkUtils;

class SuggestFeedbackClickListener implements View.OnClickListener {

    final SuggestFeedbackActivity activity;
    
    SuggestFeedbackClickListener(SuggestFeedbackActivity activity) {
    	this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		// Stays empty when there is no message field, which then ends in the empty-message toast.
		String message = "";
		
		if (activity.messageEdit != null) {
			message = activity.messageEdit.getText().toString().trim();
		}
	
		if ("".equals(message)) {
			Toast.makeText(activity.context, R.string.suggest_feedback_null_msg, Toast.LENGTH_SHORT).show();
			return;
		}

		// -1 means no network connection
		if (NetworkUtils.getNetworkType(activity.context) == -1) {
			Toast.makeText(activity.context, activity.getString(R.string.app_network_notsetting), Toast.LENGTH_SHORT).show();
			return;
		}

		activity.submitFeedback(
				activity.getString(R.string.suggest_feedback_title_text),
				message, activity.anonymCheckBox.isChecked());

	}
	
}
