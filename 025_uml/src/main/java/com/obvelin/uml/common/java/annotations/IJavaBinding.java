/*
 * Declares the link between an annotation and its Java element: the element, the element that
 * carries the tag, its Javadoc and description, type name, signature, array dimension and project.
 */
package com.obvelin.uml.common.java.annotations;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.Javadoc;

public interface IJavaBinding {

	boolean canUpdate();

	Object clone();

	Javadoc getJavadoc();

	String getDescription();

	String getUMLAnnotation();

	IJavaElement getTaggedElement();

	IJavaElement getElement();

	void setElement(IMember element);

	String getTypeName();

	/**
	 * Resolves the qualified type name relative to the given parent type.
	 */
	String getQualifiedTypeName(IType parent);

	String getTypeSignature();

	int getDimension();

	IProject getProject();
}
