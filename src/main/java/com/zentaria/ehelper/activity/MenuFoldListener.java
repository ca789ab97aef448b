/*
 * When the sliding menu opens, swaps the top bar's left button to the menu_fold background.
 */
package com.zentaria.ehelper.activity;

import com.zentaria.ehelper.R;
import com.zentaria.itss.libs.slidingmenu.OnOpenListener;

class MenuFoldListener implements OnOpenListener {
	final HomeActivity activity;
	
	MenuFoldListener(HomeActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onOpen() {
		activity.homeQuery.id(R.id.topbar_left_btn).background(R.drawable.menu_fold);
	}
}
