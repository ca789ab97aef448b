/*
 * Deletes the row's account from the adapter's list, refreshes the list view, then persists the
 * shortened list through the adapter's savaAcount.
 */
package com.zentaria.ehelper.adapter;

import android.view.View;

class AccountRemoveListener implements View.OnClickListener {
    private final int position;

	final AccountListAdapter owner;
    AccountRemoveListener(AccountListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	owner.list.remove(position);
        owner.notifyDataSetChanged();
        owner.savaAcount(owner.list);
    }
}
