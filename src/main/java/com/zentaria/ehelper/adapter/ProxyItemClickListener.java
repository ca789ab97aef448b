/*
 * Handles a tap on an entry from ProxyAdapter by closing SettingProxyActivity's static popup,
 * clearing its showing flag and copying the entry at the fixed position into the activity's static
 * account input.
 */
package com.zentaria.ehelper.adapter;

import android.view.View;

import com.zentaria.ehelper.activity.SettingProxyActivity;

class ProxyItemClickListener implements View.OnClickListener{
	
	 final ProxyAdapter adapter;
	private final int position;
	
	 
	
	ProxyItemClickListener( ProxyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		
		SettingProxyActivity.popup.dismiss();
		SettingProxyActivity.popupShowing = false;
		SettingProxyActivity.accountInput.setText(adapter.list.get(position));
	}

}
