package com.obvelin.uml.core;

import com.obvelin.uml.common.license.LicenseConstants;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LicenseChecker {

	public static boolean isChecksumValid(InputStream in) throws IOException {
		boolean lastByteValid = true;
		int prev = 0;
		long check = prev = in.read();
		// the header sum and the total sum without the first byte must both
		// be multiples of 257
                for (int i = 1; i < LicenseValidator.HEADER_SKIP; i++)
                    check += in.read();
		if (check % 257 == 0) {
			lastByteValid = true;
		} else {
			lastByteValid = false;
		}
		int next;
		while ((next = in.read()) != -1) {
			check += next;
		}
		if (lastByteValid && (check - prev) % 257 == 0) {
			return true;
		} else {
			return false;
		}
	}

	public static void main(String[] args) throws Exception {
		InputStream in = new FileInputStream(LicenseConstants.LICENSE_FILENAME); //$NON-NLS-1$
		System.out.println(isChecksumValid(in) + ""); //$NON-NLS-1$
	}

	/**
	 * Decodes the string and returns a Java constant declaration whose value
	 * is the decoded text written as Unicode escape sequences.
	 * 
	 * @param s
	 *            a String
	 */
	public static String toUnicodeConstant(String s) {
		String t = decodeString(s);
		int len = t.length();
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < len; i++) {
			int ch = t.charAt(i);
			String hexstr = Integer.toHexString(ch);

			result.append("\\u");
			switch (hexstr.length()) {
			case 0:
				result.append("0000");
				break;
			case 1:
				result.append("000");
				break;
			case 2:
				result.append("00");
				break;
			case 3:
				result.append("0");
				break;
			}
			result.append(hexstr);
		}

		StringBuffer retValue = new StringBuffer(
				"private static final String "); //$NON-NLS-1$
		retValue.append(s.toUpperCase());
		retValue.append(" = \""); //$NON-NLS-1$
		retValue.append(result);
		retValue.append("\";"); //$NON-NLS-1$
		return retValue.toString();
	}

	private static final int XOR_KEY = 4267;

	/**
	 * Decodes a string with the fixed XOR key.
	 * 
	 * @param string
	 *            - the encoded string
	 * @return the decoded string value.
	 */
	public static String decodeString(String string) {
		return xorString(string, XOR_KEY);
	}

	/**
	 * Xor the string with the specified key
	 * 
	 * @param str
	 *            - the string
	 * @param key
	 *            - the key
	 * @return the interned result
	 */
	public static String xorString(String str, int key) {
		int length = str.length();
		char[] out = new char[length];
		for (int i = 0; i < length; i++) {
			out[i] = (char) (str.charAt(i) ^ key);
		}

		return new String(out).intern();
	}
}
