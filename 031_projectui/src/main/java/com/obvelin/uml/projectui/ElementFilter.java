/*
 * Pattern test that decides which elements a CheckboxList shows; setPattern is called before each
 * round of matches.
 */
package com.obvelin.uml.projectui;

public interface ElementFilter {
	void setPattern(String patternString, boolean ignoreCase, boolean ignoreWildCards);
	boolean matches(Object element);
}
