/*
 * Callback carrying a view and an integer action id.
 */
package com.zentaria.ehelper.views;

import android.view.View;

public interface ViewActionListener {
	void onViewAction(View v, int actionId);
}
