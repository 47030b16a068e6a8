/*
 * Wraps an element type as an IAdaptable so that a DiagramRootDescriptor can offer it where an
 * adaptable is expected.
 */
package com.obvelin.uml.diagram.support;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

class ElementTypeAdapter2 implements IAdaptable {
    final DiagramRootDescriptor descriptor;

    private final IElementType elementType;

    ElementTypeAdapter2(DiagramRootDescriptor descriptor,
            IElementType elementType) {
        this.descriptor = descriptor;
        this.elementType = elementType;
    }

    public Object getAdapter(Class adapterType) {
        // Only a request for exactly IElementType.class returns the type; any other class,
        // subinterfaces included, gets null.
        return IElementType.class.equals(adapterType) ? elementType : null;
    }
};
