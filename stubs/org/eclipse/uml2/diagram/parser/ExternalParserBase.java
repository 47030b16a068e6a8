/*
 * Stand-in for org.eclipse.uml2.diagram.parser.ExternalParserBase of the UML2 Tools, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.uml2.diagram.parser;

import org.eclipse.uml2.diagram.parser.lookup.LookupSuite;

/**
 * A parser of label texts into model elements, which resolves the names it reads with its lookup suite.
 */
public abstract class ExternalParserBase {

	private LookupSuite lookupSuite;

	public void setLookupSuite(LookupSuite lookupSuite) {
		this.lookupSuite = lookupSuite;
	}

	/**
	 * Called before parsing; a parser without lookup suite parses too, its names resolve to nothing.
	 */
	protected void checkContext() {
		// nothing is required before parsing
	}

	/**
	 * The element of the type that the name refers to, or null when it resolves to none.
	 */
	protected Object lookup(Class type, String name) {
		return lookupSuite == null ? null : lookupSuite.lookup(type, name);
	}
}
