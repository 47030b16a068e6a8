/*
 * Stand-in for org.eclipse.uml2.diagram.parser.lookup.LookupSuite of the UML2 Tools, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.uml2.diagram.parser.lookup;

/**
 * Finds the model elements that names in a label refer to.
 */
public interface LookupSuite {

	/**
	 * The element of the type with the (qualified) name, or null.
	 */
	Object lookup(Class type, String name);
}
