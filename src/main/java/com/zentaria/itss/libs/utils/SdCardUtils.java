package com.zentaria.itss.libs.utils;

/**
 * StorageUtils under the name BaseApplication uses.
 */
public class SdCardUtils extends StorageUtils {
}
