/*
 * On tab selection, hides all three entries of NewSignActivity.fragments in one transaction and
 * shows the selected one. It then rebuilds the sign-time spinner for that tab, records tabIndex
 * and refreshes. The item must be 0 to 2, or the array access throws.
 */
package com.zentaria.ehelper.activity;

import android.view.View;

import com.zentaria.ehelper.views.ViewActionListener;

class NewSignTabSelectListener implements ViewActionListener {
	final NewSignActivity newSignActivity;

	NewSignTabSelectListener(NewSignActivity activity) {
		newSignActivity = activity;
	}

	@Override
	public void onViewAction(View view, int item) {
		// 切换到选中的页面
		newSignActivity.getSupportFragmentManager().beginTransaction().hide(NewSignActivity.fragments[0])
				.hide(NewSignActivity.fragments[1]).hide(NewSignActivity.fragments[2])
				.show(NewSignActivity.fragments[item]).commit();
		newSignActivity.initSignTimeSpinner(item);
		newSignActivity.tabIndex = item;
		newSignActivity.refreshCurrentFragment();
	}
}
