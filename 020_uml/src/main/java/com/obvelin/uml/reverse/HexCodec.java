/*
 * Converts byte arrays to uppercase hex text and hex text back to a string of bytes, two digits
 * per byte.
 */
package com.obvelin.uml.reverse;

public final class HexCodec {

	public static String toHex(byte[] stuff) {
		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < stuff.length; i++) {
			appendHexDigits(i, 0, buff);
			// Two places emit the high then the low nibble, so byte -1 gives FF; only the low
			// eight bits are used.
			appendHexDigits(stuff[i], 2, buff);
		}
		return buff.toString().toUpperCase();
	}

	public static String fromHex(String codeString) {
		byte[] codeBytes = new byte[codeString.length() / 2];
		for (int i = 0; i < codeBytes.length; i++) {
			int digit1 = codeString.charAt(i * 2);
			int digit2 = codeString.charAt(i * 2 + 1);
			if (digit1 >= '0' && digit1 <= '9') {
				digit1 -= '0';
			} else if (digit1 >= 'A' && digit1 <= 'F') {
				// For 'C', 67 minus 55 gives 12, so "3C" becomes (3<<4)+12 = 60; only digits and
				// uppercase A-F are mapped.
				digit1 -= 'A' - 10;
			}
			if (digit2 >= '0' && digit2 <= '9') {
				digit2 -= '0';
			} else if (digit2 >= 'A' && digit2 <= 'F') {
				digit2 -= 'A' - 10;
			}
			codeBytes[i] = (byte) ((digit1 << 4) + digit2);
		}
		return new String(codeBytes);
	}

	private static StringBuffer appendHexDigits(int stuff, int places,
			StringBuffer buff) {
		for (int i = places - 1; i >= 0; i--) {
			buff.append(HEX_DIGITS[(stuff >> i * 4) & 0xf]);
		}
		return buff;
	}

	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };
}
