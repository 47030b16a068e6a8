/*
 * Reads typed values from a map of strings, returning a fallback instead of throwing when a key is
 * absent or cannot be parsed: null for dates and lists, -1 for numbers, false for booleans. Parse
 * failures print a stack trace first.
 */
package com.obvelin.uml.core;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class MapValueReader {
	public static final String SEPARATOR = "*";

	public static Date getDate(Map map, String key) {
		String value = (String) map.get(key);
		if (value != null) {
			try {
				// Uses the date format shared with LicenseValidator, so stored dates must follow
				// it.
				return LicenseValidator.DATE_FORMAT.parse(value);
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	public static int getInt(Map map, String key) {
		String value = (String) map.get(key);
		if (value != null) {
			try {
				return Integer.parseInt(value);
			} catch (Exception e) {
				e.printStackTrace();
				// A stored "-1" returns the same value as a missing or unparsable entry.
				return -1;
			}
		}
		return -1;
	}

	public static long getLong(Map map, String key) {
		String value = (String) map.get(key);
		if (value != null) {
			try {
				return Long.parseLong(value);
			} catch (Exception e) {
				e.printStackTrace();
				return -1;
			}
		}
		return -1;
	}

	public static boolean getBoolean(Map map, String key) {
		String value = (String) map.get(key);
		if (value != null) {
			try {
				// Only the exact lowercase "true" gives true; "TRUE" or "yes" give false.
				return value.equals("true") ? true : false;
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}

	public static List getList(Map map, String key) {
		if (map == null) {
			return null;
		}
		String value = (String) map.get(key);
		if (value != null) {
			List list = new ArrayList();
			// StringTokenizer drops empty tokens, so "a**b" gives [a, b] and "*" gives an empty
			// list.
			StringTokenizer tokenizer = new StringTokenizer(value, SEPARATOR);
			while (tokenizer.hasMoreTokens()) {
				list.add(tokenizer.nextToken());
			}
			return list;
		}
		return null;
	}
}
