/*
 * Matches text against patterns in which '*' stands for any run of characters and '?' for exactly
 * one, with backslash escapes and optional case folding. The constructor splits the pattern at
 * stars into segments, stores each '?' as QUESTION_PLACEHOLDER and adds the segment lengths into
 * minimumLength. matchesRegion anchors the first segment unless the pattern starts with a star,
 * finds each later segment at its earliest position left to right, and then checks the end anchor.
 * With noWildcards the whole pattern is one literal segment.
 */
package com.obvelin.uml.diagram;

import java.util.Vector;

public class WildcardMatcher {

	/** Stands in a segment for a '?' of the pattern. */
	public static final char QUESTION_PLACEHOLDER = 0;
	
	public String pattern;
	/**
	 * Runs between stars, in pattern order; never empty, because only non-empty buffers are
	 * stored.
	 */
	public String[] segments;
	public boolean ignoreCase;
	public boolean startsWithWildcard;
	public boolean endsWithWildcard;
	public int patternLength;
	/**
	 * Sum of segment lengths, e.g. "a*bc" gives segments "a" and "bc" and a value of 3.
	 */
	public int minimumLength = 0;
	/** When set, the pattern is compared literally. */
	public boolean noWildcards;

public WildcardMatcher(String pattern, boolean ignoreCase, boolean noWildcards) {
	if (pattern == null)
		throw new IllegalArgumentException();
	this.ignoreCase = ignoreCase;
	this.noWildcards = noWildcards;
	this.pattern = pattern;
	patternLength = pattern.length();
	if (this.noWildcards)
		initLiteral();
	else
		parsePattern();
}

/**
 * A null text throws NullPointerException here, before matchesRegion's own null check.
 */
public boolean matches(String text) {
	return matchesRegion(text, 0, text.length());
}

public boolean matchesRegion(String text, int start, int end) {

	if (text == null)
		throw new IllegalArgumentException();

	if (start > end)
		return false;

	if (noWildcards) {
		if (end - start == patternLength && pattern.regionMatches(ignoreCase, 0, text, start, patternLength))
			return true;
		return false;
	}

	int segCount = segments.length;
	// A pattern of stars only, e.g. "*", has no segments and matches any region, including an
	// empty one.
	if (segCount == 0 && (startsWithWildcard || endsWithWildcard)) {
		return true;
	}

	// An empty region matches only the empty pattern, and the empty pattern matches no non-empty
	// region.
	if (start == end)
		return patternLength == 0 ? true : false;

	if (patternLength == 0)
		return start == end ? true : false;

	int textLength = text.length();
	if (start < 0)
		start = 0;

	if (end > textLength)
		end = textLength;

	int offset = start;

	if (end - minimumLength < 0)
		return false;

	int currentSegment = 0;
	String seg = segments[currentSegment];
	int segLength = seg.length();

	// Without a leading star the first segment must sit exactly at start, so "ab*" rejects "xab".
	if (!startsWithWildcard) {
		if (!regionMatchesAt(text, start, seg, 0, segLength))
			return false;
		++currentSegment;
		offset += segLength;
	}

	// A lone segment with no stars, e.g. "a?c", matches only when it spans the whole region.
	if (segments.length == 1 && !startsWithWildcard && !endsWithWildcard) {
		return offset == end ? true : false;
	}

	// Each segment is taken at its earliest match after the previous one; segments holding a
	// placeholder use the character-by-character scan, the others use the plain string search.
	for (; currentSegment < segCount; currentSegment++) {
		seg = segments[currentSegment];
		int nextOffset;
		if (seg.indexOf(QUESTION_PLACEHOLDER) < 0) {
			nextOffset = indexOfSegmentIgnoreCase(text, offset, end, seg);
			if (nextOffset < 0)
				return false;
		} else if ((nextOffset = indexOfWildcardSegment(text, offset, end, seg)) < 0) {
			return false;
		}
		offset = nextOffset + seg.length();
	}

	if (endsWithWildcard || offset == end) {
		return currentSegment == segCount ? true : false;
	}
	// Otherwise the last segment is checked again against the region's end; for "*ab" on "abxab"
	// the loop finds "ab" at 0 and this test then matches it at 3.
	int segmentLength = seg.length();
	return regionMatchesAt(text, end - segmentLength, seg, 0, segmentLength);
}

private void initLiteral() {
	segments = new String[1];
	segments[0] = pattern;
	minimumLength = patternLength;
}

private void parsePattern() {
	int base;
	
	// A trailing star counts only if the pattern is longer than one character and the star is not
	// escaped; a lone "*" sets only startsWithWildcard.
	if (pattern.startsWith("*"))
		startsWithWildcard = true;
	if (pattern.endsWith("*") && patternLength > 1 && pattern.charAt(patternLength - 2) != '\\')
		endsWithWildcard = true;
	
	Vector temp = new Vector();
	base = 0;
	
	StringBuffer buf = new StringBuffer();
	for(int i=base;i<patternLength;) {
	    char ch = pattern.charAt(i++);
	    
	    switch (ch) {
		    case '*': {
		        // Consecutive stars add nothing, because an empty buffer is never stored.
		        if (buf.length() > 0) {
		    		temp.addElement(buf.toString());
		    		minimumLength += buf.length();
		    		buf.setLength(0);
		        }
		        break;
		    }
		    case '?': {
		        // '?' does not split the segment, so "a?b" stays one segment of three characters.
		        buf.append(QUESTION_PLACEHOLDER);
		        break;
		    }
		    // An escaped star, '?' or backslash becomes that literal character; a backslash before
		    // any other character, or at the very end, is kept together with it.
		    case '\\': {
		        if(i< patternLength) {
		            char ch2 = pattern.charAt(i++);
		            switch(ch2) {
		                case '*': buf.append(ch2); break;
		                case '?': buf.append(ch2); break;
		                case '\\': buf.append(ch2); break;
		                default: {
		                    buf.append(ch);
		                    buf.append(ch2);
		                    break;
		                }
		            }
		        } else {
		            buf.append(ch);
		        }
		        break;
		    } default:
		        buf.append(ch);
	    }
	}
	
	if (buf.length() > 0) {
		temp.addElement(buf.toString());
		minimumLength += buf.length();
	}
	segments = new String[temp.size()];
	temp.copyInto(segments);
}

public int indexOfWildcardSegment(String text, int start, int end, String segment) {
	int segLength = segment.length();
	// Offsets stop at end minus the segment length, so a match never runs past end.
	int segEnd = end - segLength;
	for (int textOffset = start; textOffset <= segEnd; textOffset++)
		if (regionMatchesAt(text, textOffset, segment, 0, segLength))
			return textOffset;

	return -1;
}

public boolean regionMatchesAt(String text, int textOffset, String string, int stringOffset, int length) {
	while (length-- > 0) {
		char ch1 = text.charAt(textOffset++);
		char ch2 = string.charAt(stringOffset++);
		// In wildcard mode the placeholder matches any text character; in literal mode it is
		// compared like any other character.
		if (noWildcards || ch2 != QUESTION_PLACEHOLDER) {
			if (ch2 == ch1)
				continue;
			// Both upper-case and lower-case forms are compared, as in String.regionMatches with
			// ignoreCase.
			if (ignoreCase && (Character.toUpperCase(ch2) == Character.toUpperCase(ch1) || Character.toLowerCase(ch2) == Character.toLowerCase(ch1)))
				continue;
			return false;
		}
	}
	return true;
}

public int indexOfSegmentIgnoreCase(String text, int start, int end, String segment) {
	int segLength = segment.length();
	int segEnd = end - segLength;
	int segOffset;
	if (!ignoreCase) {
		segOffset = text.indexOf(segment, start);
		// String.indexOf can find the segment beyond segEnd, where it would run past end, so such
		// a hit is rejected.
		if (segOffset == -1 || segOffset > segEnd)
			return -1;
		return segOffset;
	}
	for (segOffset = start; segOffset <= segEnd; segOffset++)
		if (text.regionMatches(true, segOffset, segment, 0, segLength))
			return segOffset;

	return -1;
}

}
