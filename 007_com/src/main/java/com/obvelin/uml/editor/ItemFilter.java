/*
 * Per-item test for FilteredCheckList; setPattern must run before matches.
 */
package com.obvelin.uml.editor;

public abstract interface ItemFilter {
	public abstract void setPattern(String pattern,
			boolean ignoreCase, boolean leadingWildcard);

	public abstract boolean matches(Object item);
}
