/*
 * Matches items by their label from the owner's label provider. setPattern appends '*' so the text
 * matches as a label prefix, and it must run before matches.
 */
package com.obvelin.uml.editor;

import org.eclipse.ui.internal.misc.StringMatcher;

public class PatternFilter implements ItemFilter {
	public final FilteredCheckList owner;
	private StringMatcher matcher;

	public PatternFilter(FilteredCheckList owner) {
		this.owner = owner;
	}

	public void setPattern(String patternString, boolean ignoreCase,
			boolean leadingWildcard) {
		this.matcher = new StringMatcher(patternString + '*', ignoreCase,
				leadingWildcard);
	}

	public boolean matches(Object item) {
		return this.matcher.match(this.owner.labelProvider.getText(item));
	}
}
