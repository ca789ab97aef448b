/*
 * Holds a final reference to a DetailActivity, set once in the constructor.
 */
package com.zentaria.ehelper.activity;

class DetailActivityRef {

	final DetailActivity activity;

	public DetailActivityRef(DetailActivity activity) {
		this.activity = activity;
	}
}
