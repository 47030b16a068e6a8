/*
 * Stand-in for org.eclipse.gmf.runtime.common.ui.services.parser.ParserOptions of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.common.ui.services.parser;

/**
 * Option flags passed to a parser.
 */
public final class ParserOptions {

	public static final ParserOptions NONE = new ParserOptions(0);

	private final int value;

	private ParserOptions(int value) {
		this.value = value;
	}

	public int intValue() {
		return value;
	}
}
