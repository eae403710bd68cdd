/*
 * Encoding helpers: Base64 without line wraps, and MD5 digests written as 32 upper-case hex
 * characters, which DeviceInfo uses to build the device identifier.
 */
package com.mirovo.cache;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;

public class HashUtils {
	private static final char[] HEX_CHARS = new char[] { '0', '1', '2', '3',
			'4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	public static String toBase64(String str) {
		String encoded = null;
		// A null or empty input returns null; the bytes come from the platform default charset.
		if (!TextUtils.isEmpty(str)) {

			encoded = new String(Base64.encode(str.getBytes(),
					Base64.NO_WRAP));
		}
		return encoded;
	}

	public static String md5(String str) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(str.getBytes());
			return toHex(md5.digest());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when MD5 cannot be obtained or str is null, since the resulting exception is
		// caught above; in both cases an empty string is returned.
		return "";
	}

	private static String toHex(byte[] bytes) {
		StringBuilder builder = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			// Each byte becomes two characters, high nibble first. Masking stops sign extension,
			// so a negative byte 0xF0 gives "F0" and 0x3A gives "3A".
			builder.append(HEX_CHARS[(bytes[i] & 0xF0) >>> 4]).append(
					HEX_CHARS[bytes[i] & 0x0F]);
		}
		return builder.toString();
	}
}
