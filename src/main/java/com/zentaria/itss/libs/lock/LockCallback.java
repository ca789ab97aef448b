/*
 * Notifies show and hide events, each either as a whole or for a given list of LockItem.
 */
package com.zentaria.itss.libs.lock;

import java.util.List;

public interface LockCallback {

	void onShow();
	
	void onShowItems(List<LockItem> items);

	void onHide();
	
	void onHideItems(List<LockItem> items);
}
