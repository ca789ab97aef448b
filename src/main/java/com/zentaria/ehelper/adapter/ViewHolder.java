/*
 * Holds one row's icon, label and check box so that AppsSelectAdapter can rebind them without
 * looking them up again.
 */
package com.zentaria.ehelper.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	final AppsSelectAdapter adapter;
	TextView label;
	ImageView icon;
	CheckBox checkBox;
	ViewHolder(AppsSelectAdapter adapter) {
		this.adapter = adapter;
		
	}

}
