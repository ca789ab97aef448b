/*
 * When the sliding menu closes, swaps the top bar's left button to the menu_unfold background.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.R;
import com.zentaria.itss.libs.slidingmenu.OnCloseListener;

class MenuUnfoldListener implements OnCloseListener {
	final HomeActivity activity;
	
	MenuUnfoldListener(HomeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClose() {
		activity.homeQuery.id(R.id.topbar_left_btn).background(R.drawable.menu_unfold);
	}
}
