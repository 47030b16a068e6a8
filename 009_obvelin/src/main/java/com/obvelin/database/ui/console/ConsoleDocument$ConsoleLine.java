/*
 * Pairs one console line's text with an integer offset, both set by a package-private constructor.
 */
package com.obvelin.database.ui.console;

public class ConsoleDocument$ConsoleLine {
	public String text;
	public int offset;

	ConsoleDocument$ConsoleLine(String text, int offset) {
		this.text = text;
		this.offset = offset;
	}
}
