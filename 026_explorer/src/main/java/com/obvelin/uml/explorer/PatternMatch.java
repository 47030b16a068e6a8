package com.obvelin.uml.explorer;

/**
 * Where a {@link NamePattern} matched in a text: from start (inclusive) to end (exclusive).
 */
public class PatternMatch {

	private int start;

	private int end;

	public PatternMatch(int start, int end) {
		this.start = start;
		this.end = end;
	}

}
