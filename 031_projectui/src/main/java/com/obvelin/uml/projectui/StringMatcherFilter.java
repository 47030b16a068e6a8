/*
 * Default CheckboxList filter: an element matches when the text from the list's label provider
 * fits the pattern set last.
 */
package com.obvelin.uml.projectui;

import org.eclipse.ui.internal.misc.StringMatcher;

class StringMatcherFilter implements ElementFilter {
	private StringMatcher matcher;
	final CheckboxList owner;
	
	StringMatcherFilter (CheckboxList owner) {
		this.owner = owner;
	}

	public void setPattern(String patternString, boolean ignoreCase,
			boolean ignoreWildCards) {
		// A trailing '*' turns the text into a prefix match: "co" becomes "co*" and matches
		// "core", and empty text becomes "*", which matches every label.
		this.matcher = new StringMatcher(patternString + '*', ignoreCase,
				ignoreWildCards);
	}

	public boolean matches(Object element) {
		return this.matcher.match(owner.labelProvider.getText(element));
	}
}
