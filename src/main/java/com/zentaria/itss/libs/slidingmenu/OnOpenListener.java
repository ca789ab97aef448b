/*
 * Callback that SlidingMenu fires as soon as a menu starts to open.
 */
package com.zentaria.itss.libs.slidingmenu;

/**
 * Told when SlidingMenu opens a menu (setOnOpenListener).
 */
public interface OnOpenListener {
	void onOpen();
}
