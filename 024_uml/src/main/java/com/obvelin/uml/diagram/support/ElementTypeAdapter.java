/*
 * Wraps one GMF element type as an IAdaptable: a request for IElementType returns it, and a
 * request for any other class returns null.
 */
package com.obvelin.uml.diagram.support;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

class ElementTypeAdapter
  implements IAdaptable
{
  final CanonicalElementInfo owner;
  private final IElementType elementType;

  ElementTypeAdapter(CanonicalElementInfo owner, IElementType elementType)
  {
    this.owner = owner;
    this.elementType = elementType;
  }

  public Object getAdapter(Class adapter)
  {
    if (IElementType.class.equals(adapter))
      return this.elementType;
    return null;
  }
}
