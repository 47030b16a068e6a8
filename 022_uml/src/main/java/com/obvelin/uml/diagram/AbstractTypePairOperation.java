/*
 * Holds a subtype and a supertype for an operation on the subtype's compilation unit. The
 * operation counts as read-only whenever the subtype is not editable.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.ElementFilter;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

public abstract class AbstractTypePairOperation extends AbstractElementModel {

	public IType subType, superType;

	public AbstractTypePairOperation(IType subType, IType superType) {
		// The superclass gets the subtype's compilation unit, so subType must not be null;
		// superType is only stored.
		super(subType.getCompilationUnit());
		this.subType = subType;
		this.superType = superType;
	}

	@Override
	public boolean isReadOnly() {
		return !ElementFilter.isEditable((IJavaElement) subType);
	}

}
