package com.obvelin.uml.common.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * String helpers for generated source text, comments and labels.
 */
public class StringUtil {
	/**
	 * The line end written into generated text and stored comments.
	 */
	public static final String END_LINE = "\n";

	private StringUtil() {
	}

	public static boolean isLineDelimiterChar(char c) {
		return c == '\n' || c == '\r';
	}

	/**
	 * Splits on "\r\n", "\r" and "\n"; a trailing delimiter gives no empty last line.
	 */
	public static String[] convertIntoLines(String text) {
		List lines = new ArrayList();
		int start = 0;
		int length = text.length();
		for (int i = 0; i < length; i++) {
			char c = text.charAt(i);
			if (isLineDelimiterChar(c)) {
				lines.add(text.substring(start, i));
				if (c == '\r' && i + 1 < length && text.charAt(i + 1) == '\n') {
					i++;
				}
				start = i + 1;
			}
		}
		if (start < length) {
			lines.add(text.substring(start));
		}
		return (String[]) lines.toArray(new String[lines.size()]);
	}

	/**
	 * Joins the lines with the separator between them.
	 */
	public static String concatenate(String[] lines, String separator) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < lines.length; i++) {
			if (i > 0) {
				buffer.append(separator);
			}
			buffer.append(lines[i]);
		}
		return buffer.toString();
	}

	/**
	 * Turns every line delimiter of the text into END_LINE.
	 */
	public static String encodeEndLine(String text) {
		return text.replaceAll("\r\n|\r", END_LINE);
	}

	/**
	 * Appends a space unless the buffer is empty or already ends with white space.
	 */
	public static void appendSpaceAsNeeded(StringBuffer buffer) {
		int length = buffer.length();
		if (length > 0 && !Character.isWhitespace(buffer.charAt(length - 1))) {
			buffer.append(' ');
		}
	}

	/**
	 * Appends END_LINE unless the buffer is empty or already ends with a line delimiter.
	 */
	public static void appendNewLineAsNeeded(StringBuffer buffer) {
		int length = buffer.length();
		if (length > 0 && !isLineDelimiterChar(buffer.charAt(length - 1))) {
			buffer.append(END_LINE);
		}
	}

	public static boolean containsWhitespaces(String text) {
		for (int i = 0; i < text.length(); i++) {
			if (Character.isWhitespace(text.charAt(i))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Replaces every occurrence of the literal text from by to.
	 */
	public static String replaceAll(String text, String from, String to) {
		StringBuffer buffer = new StringBuffer();
		int start = 0;
		int index;
		while ((index = text.indexOf(from, start)) != -1) {
			buffer.append(text.substring(start, index)).append(to);
			start = index + from.length();
		}
		return buffer.append(text.substring(start)).toString();
	}

	public static String trimLeadingTabsAndSpaces(String text) {
		int start = 0;
		while (start < text.length() && (text.charAt(start) == ' ' || text.charAt(start) == '\t')) {
			start++;
		}
		return text.substring(start);
	}

	public static String trimTrailingTabsAndSpaces(String text) {
		int end = text.length();
		while (end > 0 && (text.charAt(end - 1) == ' ' || text.charAt(end - 1) == '\t')) {
			end--;
		}
		return text.substring(0, end);
	}

	/**
	 * Strips white space and the given characters from both ends of the token.
	 */
	public static String trimToken(String token, String chars) {
		int start = 0;
		int end = token.length();
		while (start < end && isTrimmed(token.charAt(start), chars)) {
			start++;
		}
		while (end > start && isTrimmed(token.charAt(end - 1), chars)) {
			end--;
		}
		return token.substring(start, end);
	}

	private static boolean isTrimmed(char c, String chars) {
		return Character.isWhitespace(c) || chars.indexOf(c) != -1;
	}

	/**
	 * The leading tabs and spaces of the text, the indent its first line starts with.
	 */
	public static String getIndentString(String text, int tabWidth) {
		int end = 0;
		while (end < text.length() && (text.charAt(end) == ' ' || text.charAt(end) == '\t')) {
			end++;
		}
		return text.substring(0, end);
	}
}
