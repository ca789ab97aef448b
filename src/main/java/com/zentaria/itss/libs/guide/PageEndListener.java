/*
 * Page-end callback registered on ScrollLayout; the guide closes when it fires.
 */
package com.zentaria.itss.libs.guide;

public interface PageEndListener {
	void onPageEnd();
}
