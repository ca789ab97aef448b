/*
 * Callback that SlidingMenu's showContent fires when an open menu starts sliding shut.
 */
package com.zentaria.itss.libs.slidingmenu;

/**
 * Told when SlidingMenu closes its menu and shows the content again (setOnCloseListener).
 */
public interface OnCloseListener {
	void onClose();
}
