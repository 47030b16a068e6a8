package com.obvelin.database.ui.view;

import org.eclipse.jface.text.ITextStore;

/**
 * Text store of the console document: the text in one buffer, to which output is appended.
 */
public class DatabaseConsoleOutputTextStore implements ITextStore {

	private StringBuffer buffer;

	/**
	 * @param bufferSize
	 *            the initial capacity of the buffer
	 */
	public DatabaseConsoleOutputTextStore(int bufferSize) {
		buffer = new StringBuffer(bufferSize);
	}

	public char get(int offset) {
		return buffer.charAt(offset);
	}

	public String get(int offset, int length) {
		return buffer.substring(offset, offset + length);
	}

	public int getLength() {
		return buffer.length();
	}

	public void replace(int offset, int length, String text) {
		buffer.replace(offset, offset + length, text == null ? "" : text); //$NON-NLS-1$
	}

	public void set(String text) {
		buffer = new StringBuffer(text == null ? "" : text); //$NON-NLS-1$
	}
}
