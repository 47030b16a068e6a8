package com.obvelin.uml.database;

/**
 * Escapes text for XML: the markup characters always, and the quotes too for an attribute value.
 */
public class StringEscaper {

	private StringEscaper() {
	}

	/**
	 * Returns the escaped text; null gives the empty string.
	 */
	public static String escape(String value, boolean attribute) {
		if (value == null) {
			return ""; //$NON-NLS-1$
		}
		StringBuilder result = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				result.append("&amp;"); //$NON-NLS-1$
				break;
			case '<':
				result.append("&lt;"); //$NON-NLS-1$
				break;
			case '>':
				result.append("&gt;"); //$NON-NLS-1$
				break;
			case '"':
				result.append(attribute ? "&quot;" : "\""); //$NON-NLS-1$ //$NON-NLS-2$
				break;
			case '\'':
				result.append(attribute ? "&apos;" : "'"); //$NON-NLS-1$ //$NON-NLS-2$
				break;
			default:
				result.append(c);
			}
		}
		return result.toString();
	}
}
