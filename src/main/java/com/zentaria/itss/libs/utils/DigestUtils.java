/*
 * Turns a string into its hex MD5 digest through java.security.MessageDigest.
 */
package com.zentaria.itss.libs.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signatures: the web services check that the signature sent beside a JSON text is this
 * digest of exactly that text.
 */
public class DigestUtils {

	/**
	 * The MD5 digest of the UTF-8 bytes of str, as 32 lower-case hex digits.
	 */
	public static String md5Hex(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					str.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0 to 255, and %02x pads to two digits, so -1
				// becomes ff and 10 becomes 0a.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform is required to provide MD5, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}
}
