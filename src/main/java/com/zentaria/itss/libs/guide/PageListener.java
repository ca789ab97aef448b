/*
 * Page-change callback registered on ScrollLayout; it receives the zero-based new page.
 */
package com.zentaria.itss.libs.guide;

public interface PageListener {
	void onPageChanged(int page);
}
