/*
 * Adapter pairing a model object with its element type: asking for IElementType returns the type.
 * Any class the object is an instance of returns the object, and otherwise null.
 */
package com.obvelin.uml.editor;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class ElementAdaptable implements IAdaptable {
	public EObject element;
	public IElementType elementType;

	public Object getAdapter(Class adapter) {
		if (adapter == IElementType.class) {
			return elementType;
		}
		// With a null element isInstance is false, so null is returned.
		if (adapter.isInstance(element)) {
			return element;
		}
		return null;
	}

	public ElementAdaptable(IElementType elementType, EObject element) {
		this.elementType = elementType;
		this.element = element;
	}
}
