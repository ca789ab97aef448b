/*
 * Checks through Environment whether external storage is usable.
 */
package com.zentaria.itss.libs.utils;

import android.os.Environment;

/**
 * Whether files can be kept on the external storage (SD card).
 */
public class StorageUtils {

	/**
	 * True while the external storage is mounted for reading and writing.
	 */
	public boolean isAvailable() {
		// Read-only mounts and removed or shared cards all give false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
