package com.obvelin.uml.dialogs;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Looks message ids of the standard edition up in its bundle. The bundle ships empty:
 * an id without an entry shows as the id wrapped in exclamation marks, so 134 shows as "!134!".
 */
public class MessageBundle {

	private static final ResourceBundle RESOURCE_BUNDLE = new ListResourceBundle() {
		protected Object[][] getContents() {
			return new Object[0][];
		}
	};

	private MessageBundle() {
	}

	public static String getString(int id) {
		String key = String.valueOf(id);
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}

	/**
	 * The message of the id as a MessageFormat pattern, with the arguments filling {0}, {1}...
	 */
	public static String getString(int id, Object... arguments) {
		return MessageFormat.format(getString(id), arguments);
	}

	public static String getMessage(int id) {
		return getString(id);
	}

	public static String get(int id) {
		return getString(id);
	}

	public static String getMessage(int id, Object... arguments) {
		return getString(id, arguments);
	}

	public static String get(int id, Object... arguments) {
		return getString(id, arguments);
	}

	public static String format(int id, Object... arguments) {
		return getString(id, arguments);
	}

	public static String formatMessage(int id, Object... arguments) {
		return getString(id, arguments);
	}

	/**
	 * The message of the id split into tokens at the characters of the separator message (id 0).
	 */
	public static String[] getStrings(int id) {
		StringTokenizer tokens = new StringTokenizer(getString(id), getString(0));
		String[] result = new String[tokens.countTokens()];
		for (int i = 0; i < result.length; i++) {
			result[i] = tokens.nextToken();
		}
		return result;
	}
}
