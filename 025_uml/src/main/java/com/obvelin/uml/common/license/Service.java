/*
 * Static pass-through helpers: hex encoding through HexCodec, string decoding and the date format
 * from LicenseValidator, and reading a map from a stream through StreamMapReader.
 */
package com.obvelin.uml.common.license;

import com.obvelin.uml.reverse.HexCodec;
import com.obvelin.uml.core.LicenseValidator;
import com.obvelin.uml.core.StreamMapReader;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Map;

public class Service {
	public static String encode(byte[] bytes) {
		return HexCodec.toHex(bytes);
	}

	public static String contentDecode(String content) {
		return LicenseValidator.decodeString(content);
	}

	/**
	 * Hands out the shared LicenseValidator.DATE_FORMAT itself, so changes made through it reach
	 * every other user.
	 */
	public static SimpleDateFormat getDateFormat() {
		return LicenseValidator.DATE_FORMAT;
	}

	public static Map getData(InputStream inStream) throws IOException {
		return StreamMapReader.readMap(inStream);
	}
}
