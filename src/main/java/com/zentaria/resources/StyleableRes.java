/*
 * Pairs int arrays with index constants into them: each Name_attr constant is a position in the
 * array called Name, so Name[Name_attr] picks that entry. The indices must stay in step with
 * element order; reordering an array without renumbering its indices makes lookups return another
 * entry.
 */
package com.zentaria.resources;

public final class StyleableRes {
	public static final int LockPatternView_aspect = 0x00000000;
	public static final int LockPatternView_matrixCount = 0x00000001;

	public static final int[] LockPatternView = { 2130771969,
			2130771970 };

	public static final int ShimmerView_reflectionColor = 0x00000000;

	public static final int[] ShimmerView = { 2130771968 };

	public static final int SlidingMenu_behindOffset = 3;
	public static final int SlidingMenu_behindScrollScale = 5;
	public static final int SlidingMenu_behindWidth = 4;
	public static final int SlidingMenu_fadeDegree = 11;
	public static final int SlidingMenu_fadeEnabled = 10;
	public static final int SlidingMenu_mode = 0;
	public static final int SlidingMenu_selectorDrawable = 13;
	public static final int SlidingMenu_selectorEnabled = 12;
	public static final int SlidingMenu_shadowDrawable = 8;
	public static final int SlidingMenu_shadowWidth = 9;
	public static final int SlidingMenu_touchModeAbove = 6;
	public static final int SlidingMenu_touchModeBehind = 7;
	public static final int SlidingMenu_viewAbove = 1;
	public static final int SlidingMenu_viewBehind = 2;

	/**
	 * Indices 0 to 13 each appear once above and cover all 14 elements; for example
	 * SlidingMenu[SlidingMenu_fadeDegree] is SlidingMenu[11], which is 2130771982.
	 */
	public static final int[] SlidingMenu = { 2130771971, 2130771972,
			2130771973, 2130771974, 2130771975,
			2130771976, 2130771977,
			2130771978, 2130771979, 2130771980,
			2130771981, 2130771982, 2130771983,
			2130771984 };

}
