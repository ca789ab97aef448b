/*
 * Holds int constants for drawables, which are compile-time constants that each using class copies
 * in when it is built. Values are distinct but not contiguous. Constants that share a prefix sit
 * in runs, so a value's neighbours say nothing about constants outside its run.
 */
package com.zentaria.resources;

public final class DrawableRes {
	/**
	 * The three datepicker_ values and the twelve dialog_ values after them form one gapless run,
	 * 2130837511 to 2130837525.
	 */
	public static final int datepicker_wheel_bg = 2130837511;
	public static final int datepicker_wheel_layout_bg = 2130837512;
	public static final int datepicker_wheel_val = 2130837513;
	public static final int dialog_close_icon_30x30 = 2130837514;
	public static final int dialog_close_icon_45x45 = 2130837515;
	public static final int dialog_refresh_animate = 2130837516;
	public static final int dialog_refresh_icon_72x72 = 2130837517;
	public static final int dialog_selector_bg = 2130837518;
	public static final int dialog_selector_btn = 2130837519;
	public static final int dialog_selector_btns_bg = 2130837520;
	public static final int dialog_selector_btns_bg_error = 2130837521;
	public static final int dialog_selector_content_bg = 2130837522;
	public static final int dialog_selector_et = 2130837523;
	public static final int dialog_selector_title_bg = 2130837524;
	public static final int dialog_selector_title_bg_error = 2130837525;
	/**
	 * These two are not adjacent: 2130837581 and 2130837583 skip 2130837582, which no constant
	 * here uses.
	 */
	public static final int listview_item_bgclicked_480x68 = 2130837581;
	public static final int listview_line_480x2 = 2130837583;

	/**
	 * The eleven lock_ values run without gaps from 2130837586 to 2130837596, in declaration
	 * order.
	 */
	public static final int lock_btn_default_holo = 2130837586;

	public static final int lock_btn_touched_holo = 2130837587;

	public static final int lock_drag_direction_green_up_holo = 2130837588;

	public static final int lock_drag_direction_red_up = 2130837589;

	public static final int lock_drag_direction_red_up_holo = 2130837590;

	public static final int lock_point_area_default = 2130837591;

	public static final int lock_point_area_default_holo = 2130837592;

	public static final int lock_point_area_green = 2130837593;

	public static final int lock_point_area_green_holo = 2130837594;

	public static final int lock_point_area_red = 2130837595;

	public static final int lock_point_area_red_holo = 2130837596;

	public static final int selector_btn = 2130837655;

	public static final int selector_listview_item_bg = 2130837662;
	public static final int selector_zxing_tgbtn = 2130837673;

	/**
	 * The two zxing_light values differ by one, 2130837724 and 2130837725.
	 */
	public static final int zxing_light_96x96 = 2130837724;

	public static final int zxing_light_checked_96x96 = 2130837725;

}
