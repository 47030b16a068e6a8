package com.obvelin.uml.diagram;

import org.eclipse.uml2.uml.Type;

/**
 * Implemented by objects that are associated with a UML type.
 *
 */
public interface TypedElement extends SchemaEditHost {

    /**
     * Returns the UML type associated with this object.
     * 
     * @return the associated UML type
     */
    public abstract Type getType();
}
