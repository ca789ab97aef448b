/*
 * Handles a tap on an entry from BgSpinnerAdapter by closing LoginActivity's static popup,
 * clearing its showing flag and copying the entry at the fixed position into LoginActivity's
 * static edit field.
 */
package com.zentaria.ehelper.adapter;

import android.view.View;

import com.zentaria.ehelper.activity.LoginActivity;

class LoginItemClickListener implements View.OnClickListener{
	
	 final BgSpinnerAdapter adapter;
	private final int position;
	
	 
	
	LoginItemClickListener( BgSpinnerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		
		LoginActivity.bgPopup.dismiss();
		LoginActivity.bgPopupShowing = false;
		LoginActivity.bgEdit.setText(adapter.list.get(position));
	}

}
