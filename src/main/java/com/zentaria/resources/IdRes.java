/*
 * Holds int constants for identifiers. Each is a constant variable with a distinct value, so they
 * can serve together as case labels in one switch without a duplicate-label error. The compiler
 * inlines them into callers, so changing a value needs those callers recompiled.
 */
package com.zentaria.resources;

public final class IdRes {
    /**
     * Declared in alphabetical order, but numerically the wheels run year 2131230859, month 860,
     * day 861, hour 862, mins 863, so ascending numbers go from year to minutes.
     */
    public static final int datepicker_wheel_day = 2131230861;

    public static final int datepicker_wheel_hour = 2131230862;

    public static final int datepicker_wheel_mins = 2131230863;

    public static final int datepicker_wheel_month = 2131230860;

    public static final int datepicker_wheel_year = 2131230859;
    /**
     * Each button value is one above its _rl partner: confirm_rl 2131230847 and confirm
     * 2131230848, third 849 and 850, cancel 851 and 852.
     */
    public static final int dialog_btn_cancel = 2131230852;

    public static final int dialog_btn_cancel_rl = 2131230851;

    public static final int dialog_btn_confirm = 2131230848;

    public static final int dialog_btn_confirm_rl = 2131230847;

    public static final int dialog_btn_third = 2131230850;
    public static final int dialog_btn_third_rl = 2131230849;

    public static final int dialog_btns_ll = 2131230857;

    public static final int dialog_choose_lv = 2131230856;

    public static final int dialog_content_ll = 2131230858;

    public static final int dialog_edit_et_message = 2131230864;

    public static final int dialog_img_close = 2131230855;

    public static final int dialog_refresh_progressBar = 2131230867;

    public static final int dialog_title_ll = 2131230853;

    public static final int dialog_tv_message = 2131230865;

    public static final int dialog_tv_title = 2131230854;

    /**
     * fullscreen, left, margin, right and selected_view fill 2131230732 to 2131230736, directly
     * after the zxing_ run that ends at 2131230731.
     */
    public static final int fullscreen = 2131230735;

    public static final int left = 2131230733;

    public static final int margin = 2131230736;

    public static final int refresh_dialog_relativeLayout = 2131230866;

    public static final int right = 2131230734;

    public static final int root_layout = 2131230936;

    public static final int scroll_layout = 2131230937;

    public static final int selected_view = 2131230732;

    public static final int selected_wheel_content = 2131230868;

    public static final int slidingmenumain = 2131231164;

    public static final int top_right_btn = 2131230938;

    /**
     * The twelve zxing_ values from auto_focus 2131230720 to search_book_contents_succeeded
     * 2131230731 have no gaps; the six other zxing_ values sit in a separate run, 2131231300 to
     * 2131231305.
     */
    public static final int zxing_auto_focus = 2131230720;

    public static final int zxing_decode = 2131230721;

    public static final int zxing_decode_failed = 2131230722;

    public static final int zxing_decode_succeeded = 2131230723;

    public static final int zxing_encode_failed = 2131230724;

    public static final int zxing_encode_succeeded = 2131230725;

    public static final int zxing_flash_tb = 2131231304;

    public static final int zxing_flash_tx = 2131231305;

    public static final int zxing_headview = 2131231300;

    public static final int zxing_launch_product_query = 2131230726;

    public static final int zxing_preview_framelayout = 2131231301;

    public static final int zxing_preview_view = 2131231302;

    public static final int zxing_quit = 2131230727;

    public static final int zxing_restart_preview = 2131230728;

    public static final int zxing_return_scan_result = 2131230729;

    public static final int zxing_search_book_contents_failed = 2131230730;

    public static final int zxing_search_book_contents_succeeded = 2131230731;

    public static final int zxing_viewfinder_view = 2131231303;
}
