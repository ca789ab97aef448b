/*
 * Opens the clicked menu entry by passing its item_view_id to HomeActivity.openMenuItem. The
 * adapter's context must be a HomeActivity, or the cast throws ClassCastException.
 */
package com.zentaria.ehelper.adapter;

import android.view.View;

import com.zentaria.ehelper.activity.HomeActivity;
import com.zentaria.ehelper.model.MenuItem;

class MenuItemClickListener implements View.OnClickListener {
    private final MenuItem item;

	final MenuAdapter owner;
    MenuItemClickListener(MenuAdapter owner, MenuItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
    	
		((HomeActivity) owner.mContext).openMenuItem(item.item_view_id);
    }
}
