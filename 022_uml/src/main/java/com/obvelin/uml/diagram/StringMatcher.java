/*
 * Tests whether a string matches; implementers define the rule.
 */
package com.obvelin.uml.diagram;

public interface StringMatcher {

	public boolean matches(String data);
}
