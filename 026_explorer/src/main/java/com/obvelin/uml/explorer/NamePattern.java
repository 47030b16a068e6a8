package com.obvelin.uml.explorer;

import java.util.Vector;

/**
 * NamePattern
 * <p>
 * Supports basic "glob" style patterns: '*' matches any sequence, '?' matches
 * any single character and '\' escapes '*', '?' and '\'.
 */
public class NamePattern {
	/**
	 * Ignore case flag.
	 */
	protected  boolean ignoreCase;

	/**
	 * Literal match flag.
	 */
	protected  boolean literal;

	/**
	 * Pattern string.
	 */
	protected  String pattern;

	/**
	 * Pattern length,
	 */
	protected  int patternLength;

	/**
	 * Pattern starts with '*', ends with '*', segments.
	 */
	protected  boolean leadingStar, trailingStar;


	protected  String[] segments;

	/**
	 * The total length of the segments, excluding non-escaped '*'s.
	 */
	protected int segmentLength = 0;

	/**
	 * Each '?' is stored in a segment as char 0, so outside literal mode a char 0 already in the
	 * pattern also matches any character.
	 */
	protected static final char ANY_CHAR = 0;
	
	public NamePattern(String pattern, boolean ignoreCase, boolean literal) {
		// A null pattern is rejected at construction.
		if (pattern == null) {
			throw new IllegalArgumentException();
		}
		this.ignoreCase = ignoreCase;
		this.literal = literal;
		this.pattern = pattern;
		patternLength = pattern.length();
		// A literal pattern is kept whole as a single segment, and only non-literal patterns give
		// '*', '?' and '\' a meaning.
		if (this.literal) {
			buildLiteral();
		} else {
			parsePattern();
		}
	}

	/**
	 * Searches the pattern within a substring of text.
	 * 
	 * @param targetText
	 *            the target text.
	 * @param start
	 *            the start offset.
	 * @param end
	 *            the end offset.
	 * 
	 * @return the match position if valid, otherwise <tt>null</tt>.
	 */
	public PatternMatch find(String targetText, int start, int end) {
		if (targetText == null) {
			throw new IllegalArgumentException();
		}
		PatternMatch result = null;
		int textLength = targetText.length();
		// Offsets are clamped to the text, and an empty or inverted range gives no match.
		start = (start < 0 ? 0 : start);
		end = (end > textLength ? textLength : end);
		if (end < 0 || start >= end) {
			return null;
		}
		if (patternLength == 0) {
			// An empty pattern matches the empty string at start.
			return new PatternMatch(start, start);
		}
		if (literal) {
			int index = indexOfLiteral(targetText, start, end);
			if (index < 0) {
				result = null;
			} else {
				result = new PatternMatch(index, index + patternLength);
			}
		} else {
			int segCount = segments.length;
			if (segCount == 0) {
				// A pattern made only of stars matches the whole range.
				result = new PatternMatch(start, end);
			} else {
				int currentOffset = start;
				int startOffset = -1;
				int i = 0;
				// Segments are searched left to right, each starting where the previous one ended;
				// for example "a*c" in "xabcx" matches from 1 to 4.
				for (; i < segCount && currentOffset < end; ++i) {
					String s = segments[i];
					int index = indexOfSegment(targetText, currentOffset, end, s);
					if (index < 0) {
						return null;
					}
					currentOffset = index + s.length();
					if (i == 0) {
						startOffset = index;
					}
				}
				// Running out of text before every segment was found means there is no match.
				if (i < segCount) {
					result = null;
				} else {
					result = new PatternMatch(startOffset, currentOffset);
				}
			}
		}
		return result;
	}

	/**
	 * Answers if the given string matches the pattern.
	 * <p>
	 * Like <code>String</code>'s <code>matches(String)</code>, the string
	 * must match the pattern.
	 * </p>
	 * 
	 * @param value
	 *            the given string to match.
	 * 
	 * @return <code>true</code> if the string matches the pattern.
	 */
	public boolean matches(String value) {
		return matchesRegion(value, 0, value.length());
	}

	/**
	 * Answers if the given substring matches the pattern.
	 * <p>
	 * Like <code>String</code>'s <code>matches(String)</code>, the entire
	 * substring (region) must match the pattern.
	 * </p>
	 * 
	 * @param targetText
	 *            the target text.
	 * @param start
	 *            the start offset.
	 * @param end
	 *            the end offset.
	 * 
	 * @return <code>true</code> if the substring (region) matches the pattern.
	 */
	public boolean matchesRegion(String targetText, int start, int end) {
		if (targetText == null) {
			throw new IllegalArgumentException();
		}
		// An inverted region never matches.
		if (start > end) {
			return false;
		}
		if (literal) {
			// A literal pattern must match the whole region, with the same length and characters
			// compared per ignoreCase.
			boolean result = (end - start) == patternLength ? pattern.regionMatches(ignoreCase, 0, targetText, start, patternLength) : false;
			return result;
		}
		int segCount = segments.length;
		// A pattern made only of stars matches any region, including an empty one.
		if (segCount == 0 && (leadingStar || trailingStar)) {
			return true;
		}
		if (start == end) {
			// An empty region matches only the empty pattern.
			return patternLength == 0;
		}
		if (patternLength == 0) {
			return start == end;
		}
		int targetLength = targetText.length();
		start = (start < 0 ? 0 : start);
		end = (end > targetLength ? targetLength : end);
		int j = 0;
		int currentIndex = start;
		// last is the latest index the next segment search may start from while leaving room for
		// all segment characters not yet matched; for example region 0..5 with segments "ab" and
		// "c" gives 3 characters and last 2 before any segment is matched.
		int last = end - segmentLength;
		// The region is too short to hold every segment character.
		if (last < 0) {
			return false;
		}
		// for first segment
		String s = segments[j];
		int offset = s.length();
		// Without a leading star, the first segment must sit at the start of the region.
		if (!leadingStar) {
			boolean startMatched = regionMatchesAt(targetText, start, s, 0, offset);
			if (!startMatched) {
				return false;
			}
			currentIndex += offset;
			last += offset;
			j++;
		}
		// A single segment with no stars must fill the region exactly.
		if (segments.length == 1 && !leadingStar && !trailingStar) {
			return currentIndex == end;
		}
		// for other segments
		for (; j < segCount && currentIndex <= last; ++j) {
			s = segments[j];
			last += s.length();
			// Segments without '?' can use the plain string search, while those with '?' need the
			// wildcard-aware scan.
			if (s.indexOf(ANY_CHAR) < 0) { // no '?'s
				int index = findSegment(targetText, currentIndex, end, s);
				if (index < 0) {
					return false;
				}
				currentIndex = index + s.length();
			} else {
				int index = indexOfSegment(targetText, currentIndex, end, s);
				if (index < 0) {
					return false;
				}
				currentIndex = index + s.length();
			}
		}
		// Without a trailing star, the last segment is checked again at the end of the region, so
		// a match further left is not enough.
		if (j == segCount && !trailingStar && currentIndex != end) {
			int localLength = s.length();
			// the last segment must match at the end of the region
			return regionMatchesAt(targetText, end - localLength, s, 0, localLength);
		}
		// Every segment must have been used.
		boolean result = (j == segCount) ? true : false;
		return result;
	}

	private void buildLiteral() {
		segments = new String[1];
		segments[0] = pattern;
		segmentLength = patternLength;
	}

	private void parsePattern() {
		if (pattern.startsWith("*")) {
			leadingStar = true;
		}
		// A trailing '*' counts only when it is not escaped and is not the whole pattern; "*"
		// alone sets only leadingStar.
		if (pattern.endsWith("*") && patternLength > 1 && pattern.charAt(patternLength - 2) != '\\') {
			trailingStar = true;
		}
		Vector v = new Vector();
		int k = 0;
		StringBuffer buf = new StringBuffer();
		charLoop: while (true) {
			if (k >= patternLength) {
				break charLoop;
			}
			char c = pattern.charAt(k++);
			switch (c) {
			// A star ends the current segment, and stars in a row produce no empty segment.
			case '*':
				if (buf.length() > 0) {
					v.addElement(buf.toString());
					// segmentLength counts each '?' marker as one character.
					segmentLength += buf.length();
					buf.setLength(0);
				}
				break;
			case '?':
				buf.append(ANY_CHAR);
				break;
			case '\\':
				// A backslash at the very end stays a literal backslash.
				if (k >= patternLength) {
					buf.append(c);
				} else {
					char next = pattern.charAt(k++);
					// Only "\*", "\?" and "\\" are escapes; any other pair keeps both characters.
					if (next == '*' || next == '?' || next == '\\') {
						buf.append(next);
					} else {
						// not valid escapes (so leave it alone)
						buf.append(c);
						buf.append(next);
					}
				}
				break;
			default:
				buf.append(c);
				break;
			}

		}
		// Flushes the last segment after the final star.
		if (buf.length() > 0) {
			v.addElement(buf.toString());
			segmentLength += buf.length();
		}
		segments = new String[v.size()];
		v.copyInto(segments);
	}

	protected int indexOfLiteral(String targetText, int start, int end) {
		int index = -1;
		// last is the last start that leaves room for the whole pattern before end, and hits past
		// it are rejected.
		int last = end - patternLength;
		if (!ignoreCase) {
			index = targetText.indexOf(pattern, start);
			if (index == -1 || index > last) {
				index = -1;
			}
		} else {
			i: for (int i = start; i <= last; ++i) {
				if (targetText.regionMatches(true, i, pattern, 0, patternLength)) {
					index = i;
					break i;
				}
			}
		}
		return index;
	}

	/**
	 * Scans position by position through regionMatchesAt, so '?' and ignoreCase are respected;
	 * returns -1 when there is no hit.
	 */
	protected int indexOfSegment(String s, int startAt, int endAt, String part) {
		int index = -1;
		int j = part.length();
		int last = endAt - j;
		i: for (int i = startAt; i <= last; ++i) {
			if (regionMatchesAt(s, i, part, 0, j)) {
				index = i;
				break i;
			}
		}
		return index;
	}

	/**
	 * Callers must make sure len characters exist in both strings, because nothing here checks
	 * bounds.
	 */
	protected boolean regionMatchesAt(String s, int sOffset, String p2, int p2Offset, int len) {
		boolean result = true;
		r: while (true) {
			if (len-- <= 0) {
				break r;
			}
			char c1 = s.charAt(sOffset++);
			char c2 = p2.charAt(p2Offset++);
			// In literal mode char 0 is an ordinary character, not a wildcard.
			if (literal) {
				if (c2 == c1) {
					continue r;
				}
				if (ignoreCase) {
					// Both the upper-case and the lower-case forms are compared, because some
					// characters only match in one of the two.
					char oppositeCase = Character.toUpperCase(c1);
					boolean sameUpper = oppositeCase == Character.toUpperCase(c2);
					if (sameUpper) {
						continue r;
					}
					char oppositeCase2 = Character.toLowerCase(c1);
					boolean sameLower = oppositeCase2 == Character.toLowerCase(c2);
					if (sameLower) {
						continue r;
					}
				}
				result = false;
				break r;
			} else {
				if (c2 == ANY_CHAR || c2 == c1) {
					continue r;
				}
				if (ignoreCase) {
					char oppositeCase = Character.toUpperCase(c1);
					boolean sameUpper = oppositeCase == Character.toUpperCase(c2);
					if (sameUpper) {
						continue r;
					}
					char oppositeCase2 = Character.toLowerCase(c1);
					boolean sameLower = oppositeCase2 == Character.toLowerCase(c2);
					if (sameLower) {
						continue r;
					}
				}
				result = false;
				break r;
			}
		}
		return result;
	}

	/**
	 * Used only for segments without '?', since indexOf and regionMatches know nothing of the
	 * ANY_CHAR marker.
	 */
	protected int findSegment(String s, int startAt, int endAt, String part) {
		int j = part.length();
		int last = endAt - j;
		int index = -1;
		if (!ignoreCase) {
			index = s.indexOf(part, startAt);
			if (index == -1 || index > last) {
				index = -1;
			}
		} else {
			i: for (int i = startAt; i <= last; ++i) {
				if (s.regionMatches(true, i, part, 0, j)) {
					index = i;
					break i;
				}
			}
		}
		return index;
	}
}
