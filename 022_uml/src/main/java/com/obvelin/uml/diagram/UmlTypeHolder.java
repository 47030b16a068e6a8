/*
 * Schema edit host that can also supply a UML type.
 */
package com.obvelin.uml.diagram;

import org.eclipse.uml2.uml.Type;

public interface UmlTypeHolder extends SchemaEditHost {

	public Type getUmlType();

}
