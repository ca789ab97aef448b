/*
 * Holds one compile-time int constant, dialog_style_theme, inlined wherever it is read.
 */
package com.zentaria.resources;

public final class StyleRes {
    public static final int dialog_style_theme = 2131296256;
}
