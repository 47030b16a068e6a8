package com.obvelin.uml.dialogs;

import org.eclipse.ui.dialogs.FilteredList.FilterMatcher;

/**
 * A filter "path/name" matches the text after the last '/' against the name and the text before it
 * against the path. Without '/', only the name is checked.
 */
class ElementFilterMatcher implements FilterMatcher {

	private StringPatternMatcher nameMatcher;

	private StringPatternMatcher pathMatcher;

	private static final char WILDCARD = '*';

	private static final char EXACT_MATCH_SUFFIX = '<';

	public void setFilter(String pattern, boolean ignoreCase,
			boolean ignoreWildCards) {
		int separator = pattern.lastIndexOf("/"); //$NON-NLS-1$
		if (separator == -1) {
			pathMatcher = null;
			nameMatcher = new StringPatternMatcher(toPattern(pattern),
					ignoreCase, ignoreWildCards);
		} else {
			pathMatcher = new StringPatternMatcher(pattern.substring(0,
					separator), ignoreCase, ignoreWildCards);
			nameMatcher = new StringPatternMatcher(
					toPattern(pattern.substring(separator + 1)), ignoreCase,
					ignoreWildCards);
		}
	}

	public boolean match(Object element) {
		if (!(element instanceof IndexEntry)) {
			return false;
		}
		IndexEntry elementEntry = (IndexEntry) element;
		// setFilter must have been called first, because nameMatcher is null until then.
		if (!nameMatcher.matches(elementEntry.getName())) {
			return false;
		}
		if (pathMatcher == null) {
			return true;
		}
		return pathMatcher.matches(elementEntry.getPath());
	}

	/**
	 * Add '*' to the pattern to search for all elements matching the pattern,
	 * unless it already ends with '*'; a trailing '<' is removed instead.
	 *	  
	 * @param p
	 *            a pattern
	 * @return the modified pattern string
	 */
	private String toPattern(String p) {
		// For example, "Foo" becomes "Foo*", "Foo*" stays as it is, and "Foo<" becomes "Foo". An
		// empty pattern stays empty.
		int length = p.length();
		if (length > 0) {
			switch (p.charAt(length - 1)) {
			case WILDCARD:
				return p;

			case EXACT_MATCH_SUFFIX:
				return p.substring(0, length - 1);

			default:
				return p + WILDCARD;
			}
		}
		return p;
	}

}
