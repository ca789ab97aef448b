/*
 * Holds one compile-time int constant, beep, inlined into each class using it.
 */
package com.zentaria.resources;

public final class RawRes {
    public static final int beep = 2131034112;
}
