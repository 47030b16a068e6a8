package com.obvelin.uml.dialogs;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks the dialogs' integer message ids up in the "com.obvelin.uml.dialogs.messages" bundle,
 * whose keys are the ids in decimal. A lookup never throws: an id the bundle lacks, or a bundle
 * that cannot be found, returns the id wrapped in exclamation marks, so id 179 shows as "!179!".
 */
public class Messages {

	private static final String BUNDLE_NAME = "com.obvelin.uml.dialogs.messages"; //$NON-NLS-1$

	private static ResourceBundle resourceBundle;

	static {
		try {
			resourceBundle = ResourceBundle.getBundle(BUNDLE_NAME);
		} catch (MissingResourceException e) {
			// The lookups below show placeholders.
		}
	}

	private Messages() {
	}

	public static String getString(int id) {
		String key = String.valueOf(id);
		try {
			if (resourceBundle != null) {
				return resourceBundle.getString(key);
			}
		} catch (MissingResourceException e) {
		}
		return '!' + key + '!';
	}

	public static String get(int id) {
		return getString(id);
	}

	public static String getMessage(int id) {
		return getString(id);
	}

	/**
	 * Formats the message as a MessageFormat pattern; arguments fill {0}, {1} and so on.
	 */
	public static String format(int id, Object[] arguments) {
		return MessageFormat.format(getString(id), arguments);
	}

	public static String format(int id, Object argument) {
		return format(id, new Object[] { argument });
	}

	public static String format(int id, Object argument1, Object argument2, Object argument3) {
		return format(id, new Object[] { argument1, argument2, argument3 });
	}

	public static String bind(int id, Object argument) {
		return format(id, new Object[] { argument });
	}

	public static String bind(int id, Object argument1, Object argument2) {
		return format(id, new Object[] { argument1, argument2 });
	}

	public static String getString(int id, Object argument) {
		return format(id, new Object[] { argument });
	}

	public static String getFormattedString(int id, Object argument) {
		return format(id, new Object[] { argument });
	}

	public static String formatMessage(int id, Object argument) {
		return format(id, new Object[] { argument });
	}
}
