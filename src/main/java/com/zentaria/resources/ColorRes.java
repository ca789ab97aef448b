/*
 * Holds int constants for colors; as static final fields with literal values they are copied into
 * each reading class at compile time, so a changed number reaches it only after a rebuild.
 */
package com.zentaria.resources;

public final class ColorRes {
	public static final int dialog_blue_center = 2131099652;
	public static final int dialog_blue = 2131099651;
	public static final int dialog_gray = 2131099649;
	public static final int dialog_light_blue = 2131099650;
	public static final int dialog_orange_center = 2131099655;
	public static final int dialog_orange = 2131099654;
	public static final int dialog_red_center = 2131099657;
	public static final int dialog_red = 2131099656;
	/**
	 * Declaration order differs from numeric order: the eighteen values run without gaps from
	 * 2131099648 here to 2131099665, all distinct.
	 */
	public static final int dialog_transparent = 2131099648;
	public static final int dialog_white = 2131099653;

	public static final int possible_result_points = 2131099665;

	public static final int result_view = 2131099664;

	public static final int text_black = 2131099659;

	public static final int text_gray = 2131099658;

	public static final int text_white = 2131099660;

	public static final int viewfinder_frame = 2131099661;

	public static final int viewfinder_laser = 2131099662;

	public static final int viewfinder_mask = 2131099663;
}
