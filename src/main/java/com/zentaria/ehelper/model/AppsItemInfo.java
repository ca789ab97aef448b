/*
 * Plain data holder of getter and setter pairs with no checks. Each field starts as null, 0 or
 * false until it is set. The tick state can be reached both through the public field and through
 * getCheck and setCheck, and both paths change the same flag.
 */
package com.zentaria.ehelper.model;

import android.graphics.drawable.Drawable;

/**
 * One row of the "more apps" lists: an installed app chosen by the user or a recommended app to
 * download from url.
 */
public class AppsItemInfo {

	/**
	 * Null until set; it can be set independently of iconId.
	 */
	private Drawable icon;
	/**
	 * A resource id, 0 when unset.
	 */
	private int iconId;
	private String label;
	private String dec;
	private String packageName;
	/**
	 * Where the app can be downloaded; null for rows that never set it.
	 */
	private String url;
	/** Whether the row is ticked in the selection list; AppsSelectAdapter sets it directly. */
	public boolean isCheck;

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public int getIconId() {
		return iconId;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDec() {
		return dec;
	}

	public void setDec(String dec) {
		this.dec = dec;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Reads the same public field that AppsSelectAdapter writes directly.
	 */
	public boolean getCheck() {
		return isCheck;
	}

	public void setCheck(boolean check) {
		this.isCheck = check;
	}
}
