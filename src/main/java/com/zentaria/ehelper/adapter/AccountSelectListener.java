/*
 * Fills the login form from a chosen account. It closes the popup held in LoginActivity's static
 * fields, puts the account into the account field, clears the password and fills bgEdit with what
 * loadUserBG returns for that account.
 */
package com.zentaria.ehelper.adapter;

import android.view.View;

import com.zentaria.ehelper.activity.LoginActivity;

class AccountSelectListener implements View.OnClickListener {
    private final int position;

	final AccountListAdapter owner;
    AccountSelectListener(AccountListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
		LoginActivity.accountPopup.dismiss();
		LoginActivity.accountPopupShowing = false;
		LoginActivity.accountEdit.setText(owner.list.get(position));
		LoginActivity.passwordEdit.setText("");
		LoginActivity.bgEdit.setText(PreferenceAdapter.loadUserBG(owner.context, owner.list.get(position)));
    }
}
