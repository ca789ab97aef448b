/*
 * Watches a login field. Any change clears the static password field and unchecks auto-login. The
 * before and after callbacks only log.
 */
package com.zentaria.ehelper.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zentaria.ehelper.R;

class LoginTextWatcher implements TextWatcher {
	final LoginActivity activity;

	LoginTextWatcher(LoginActivity activity){
		this.activity = activity;
	}
	@Override
	public void afterTextChanged(Editable s) {
		activity.LogMessage("onTextChanged()....");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
		activity.LogMessage("beforeTextChanged()....");
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
							  int count) {

		// Clearing the password on each keystroke means a changed entry cannot be paired with an
		// old saved password or auto-login.
		LoginActivity.passwordEdit.setText("");
		activity.query.id(R.id.login_autologin_cb).checked(false);
	}
}
