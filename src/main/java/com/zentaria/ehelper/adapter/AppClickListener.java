/*
 * Forwards a click on an app row to the adapter's item-click listener, passing a null AdapterView
 * and the row position as both position and id.
 */
package com.zentaria.ehelper.adapter;

import android.view.View;

class AppClickListener implements View.OnClickListener {
    private final int position;

	final AppsAdapter owner;
	AppClickListener(AppsAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
    	owner.onItemClickListener.onItemClick(null, v, position, position);
    }
}
