/*
 * Toggles one app item's check flag when its check box is clicked. The check box already shows its
 * own new state, so no redraw is requested.
 */
package com.zentaria.ehelper.adapter;

import android.view.View;

import com.zentaria.ehelper.model.AppsItemInfo;

class CheckClickListener implements View.OnClickListener {
	final AppsSelectAdapter adapter;
	private final AppsItemInfo item;

	CheckClickListener(AppsSelectAdapter adapter, AppsItemInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v) {
		if (item.getCheck()) {
			item.setCheck(false);
		} else {
			item.setCheck(true);
		}
	}
}
