package com.obvelin.uml.license;

import com.obvelin.uml.core.LicenseValidator;

/**
 * Layout and char encoding of the license map files, as read by
 * {@link LicenseValidator#readLicenseMap(java.io.InputStream)}.
 */
public class CharCodec {

	public static final int HEADER_LENGTH = 200;

	public static final int STRIDE = 20;

	public static char[] encode(char[] chars) {
		return LicenseValidator.decodeChars(chars);
	}
}
