package com.obvelin.uml.diagram;

import org.eclipse.ui.dialogs.FilteredList.FilterMatcher;

/**
 * This filter matcher allows to set filter strings for file names and
 * folder paths separated by the last <code>/</code>.
 * <p>
 * The end of a file name pattern is handled as follows:
 * <ul>
 * <li><code>&lt;</code> is removed and no wildcard is appended.
 * <li><code>*</code> is kept as is.
 * <li>otherwise a <code>*</code> is appended.
 * </ul>
 */
public class PatternFilterMatcher implements FilterMatcher {

	private static final char WILDCARD = '*';
	private static final char END_MARKER = '<';

	private WildcardMatcher nameMatcher;
	private WildcardMatcher pathMatcher;

	/**
	 * Creates a new PatternFilterMatcher
	 */
	private PatternFilterMatcher() {
		// empty
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.dialogs.FilteredList.FilterMatcher#setFilter(java.lang.String,
	 *      boolean, boolean)
	 */
	public void setFilter(String pattern, boolean ignoreCase,
			boolean ignoreWildCards) {

		// pattern must not be null. Example: "org/ex/Foo" splits into folder pattern "org/ex" and
		// name pattern "Foo*".
		int lastSlashIndex = pattern.lastIndexOf("/");
		if (lastSlashIndex == -1) {
			pathMatcher = null; // no "/" -> matches all folder paths
			nameMatcher = new WildcardMatcher(normalizePattern(pattern),
					ignoreCase, ignoreWildCards);
			return;
		}

		// The folder part is passed as typed, without normalizePattern.
		String pathPattern = pattern.substring(0, lastSlashIndex);
		pathMatcher = new WildcardMatcher(pathPattern, ignoreCase,
				ignoreWildCards);

		String filePattern = pattern.substring(lastSlashIndex + 1);
		nameMatcher = new WildcardMatcher(normalizePattern(filePattern),
				ignoreCase, ignoreWildCards);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.dialogs.FilteredList.FilterMatcher#match(java.lang.Object)
	 */
	public boolean match(Object element) {

		// Elements that are not FileEntry never match.
		if (!(element instanceof FileEntry))
			return false;

		FileEntry entry = (FileEntry) element;
		// setFilter must have run first, since nameMatcher is only assigned there.
		if (!nameMatcher.matches(entry.getName()))
			return false;
		if (pathMatcher == null)
			return true;

		return pathMatcher.matches(entry.getFolder());
	}

	/**
	 * Removes a trailing end marker, or appends a wildcard if the pattern
	 * does not already end with one.
	 * 
	 * @param pattern
	 *            - the pattern to normalize
	 * @return the normalized pattern
	 */
	private String normalizePattern(String pattern) {

		int length = pattern.length();
		// An empty pattern is returned unchanged, with no wildcard appended.
		if (length > 0) {
			switch (pattern.charAt(length - 1)) {
			case END_MARKER:
				// "Foo<" becomes "Foo" for an exact match, while "Foo" becomes "Foo*".
				pattern = pattern.substring(0, length - 1); // remove
															// END_MARKER
				break;
			case WILDCARD:
				// nothing to do (already normalized)
				break;
			default:
				pattern = pattern + WILDCARD; // append WILDCARD since simple
											  // word pattern
				break;
			}
		}
		return pattern;
	}

	/**
	 * Creates a new PatternFilterMatcher; the argument is not used.
	 */
	public PatternFilterMatcher(PatternFilterMatcher other) {
		this();
	}
}
