package com.obvelin.uml.diagram;

/**
 * The diagram code's name for the message table of {@link com.obvelin.uml.obf.Messages}: the
 * integer ids are the same, so every lookup is handed on to it and shows its fallbacks (the id as
 * text when out of range, the key wrapped in exclamation marks when the bundle lacks it).
 */
public class Messages {

	private Messages() {
	}

	public static String getMessage(int key) {
		return com.obvelin.uml.obf.Messages.getMessage(key);
	}

	public static String getString(int key) {
		return getMessage(key);
	}

	public static String get(int key) {
		return getMessage(key);
	}

	public static String[] getMessageTokens(int key) {
		return com.obvelin.uml.obf.Messages.getMessageTokens(key);
	}

	/**
	 * The message as a MessageFormat pattern; the values fill {0}, {1} and so on.
	 */
	public static String getFormattedMessage(int key, Object... values) {
		return com.obvelin.uml.obf.Messages.getFormattedMessage(key, values);
	}

	public static String getMessage(int key, Object... values) {
		return getFormattedMessage(key, values);
	}

	public static String getString(int key, Object... values) {
		return getFormattedMessage(key, values);
	}

	public static String get(int key, Object... values) {
		return getFormattedMessage(key, values);
	}

	public static String getFormattedString(int key, Object... values) {
		return getFormattedMessage(key, values);
	}

	public static String format(int key, Object... values) {
		return getFormattedMessage(key, values);
	}

	public static String bind(int key, Object... values) {
		return getFormattedMessage(key, values);
	}

	public static void checkLicenseOnce() {
		com.obvelin.uml.obf.Messages.checkLicenseOnce();
	}
}
