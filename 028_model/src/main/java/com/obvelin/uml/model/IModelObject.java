package com.obvelin.uml.model;

import org.eclipse.jdt.core.IJavaElement;

/**
 * The object that has no corresponding UML model object. Such as Add Java Class
 * feature, we only know its package element(package name) and name.
 * 
 */
public interface IModelObject
{
	/**
	 * Returns Object, so callers must check the type before casting.
	 */
	Object getModelObject();

	IJavaElement getJavaElement();

	boolean isModelRemovalUndoable();
}
