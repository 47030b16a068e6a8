/*
 * Declares a class-level annotation that owns attribute and method annotations, which can be found
 * by name or by JDT element. updateJavaAnnotation writes the annotation back through an
 * ICompilationUnitModifier, reports progress to a monitor, and may throw JavaModelException.
 */
package com.obvelin.uml.common.java.annotations;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;

public interface IClassifierAnnotation extends IModelAnnotation {

	Collection getAttributeAnnotations();

	void addAttributeAnnotation(IPropertyAnnotation attribute);

	void removeAttributeAnnotation(IPropertyAnnotation attribute);

	IPropertyAnnotation findAttributeAnnotation(String name);

	IPropertyAnnotation findAttributeAnnotation(IField field);

	IPropertyAnnotation createAttributeAnnotation(IJavaBinding binding);

	Collection getMethodAnnotations();

	void addMethodAnnotation(IMethodAnnotation method);

	void removeMethodAnnotation(IMethodAnnotation method);

	IMethodAnnotation findMethodAnnotation(String name, String typeName);

	IMethodAnnotation findMethodAnnotation(IMethod method);

	boolean clearExisting();

	boolean updateJavaAnnotation(ICompilationUnitModifier modifier,
			IProgressMonitor monitor) throws JavaModelException;

	/**
	 * Finds an association member by its source name; the next method finds one by a suggested
	 * name.
	 */
	IMemberAnnotation findAssociationMember(String sourceName);

	IMemberAnnotation findAssociationSuggestedMember(String name);
}
