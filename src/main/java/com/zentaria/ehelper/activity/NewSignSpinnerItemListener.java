/*
 * When a sign-time entry in the popup is picked, writes it into new_sign_sp_tx and closes the
 * popup. It then saves that time before refreshing the current fragment, so the refresh comes
 * after the new value is stored.
 */
package com.zentaria.ehelper.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.zentaria.ehelper.R;

class NewSignSpinnerItemListener implements AdapterView.OnItemClickListener {
	final NewSignActivity newSignActivity;
	private final PopupWindow popupWindow;

	NewSignSpinnerItemListener(NewSignActivity activity, PopupWindow window) {
		newSignActivity = activity;
		popupWindow = window;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

		newSignActivity.query.id(R.id.new_sign_sp_tx).text(
				newSignActivity.signTimeItems.get(pos));
		popupWindow.dismiss();
		newSignActivity.saveSignTime(newSignActivity.signTimeItems.get(pos));
		newSignActivity.refreshCurrentFragment();
	}
}
