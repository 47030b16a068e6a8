/*
 * Declares two lookups that return an EditElement, one keyed by a UML Type and one by a name.
 */
package com.obvelin.uml.diagram;

import org.eclipse.uml2.uml.Type;

public interface ModelLookup {

	EditElement lookupByType(Type p);

	EditElement lookupByName(String name);
}
