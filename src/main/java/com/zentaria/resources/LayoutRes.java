/*
 * Holds int constants for layouts, copied into each using class at compile time, so a changed
 * value needs those classes rebuilt.
 */
package com.zentaria.resources;

public final class LayoutRes {
	public static final int dialog_btns = 2130903055;
	public static final int dialog_choose = 2130903056;
	public static final int dialog_choose_btn = 2130903057;
	public static final int dialog_datepicker = 2130903058;
	public static final int dialog_edit = 2130903059;
	public static final int dialog_edit_pwd = 2130903060;
	public static final int dialog_error = 2130903061;
	public static final int dialog_notify = 2130903062;
	public static final int dialog_refresh = 2130903063;
	public static final int dialog_selected = 2130903064;

	/**
	 * The ten dialog_ values above run without gaps from 2130903055 to 2130903064; these three are
	 * spaced apart.
	 */
	public static final int guide_helper = 2130903080;
	public static final int sliding_menu_main = 2130903122;
	public static final int zxing_scan = 2130903135;
}
