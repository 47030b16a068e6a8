/*
 * Extends the general model annotation for a classifier with its attribute and method annotations,
 * each of which can be added, removed, or found either by name (plus signature for methods) or by
 * the matching JDT field or method. It can also create an attribute annotation from a Java
 * binding, locate members tied to an association name, and write itself into source through a
 * compilation-unit modifier.
 */
package com.obvelin.uml.common.java.annotations;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;

public interface IClassifierAnnotation extends IModelAnnotation{

	public Collection getAttributeAnnotations();

	public void addAttributeAnnotation(IPropertyAnnotation propertyAnnotation);

	public void removeAttributeAnnotation(IPropertyAnnotation propertyAnnotation);

	public IPropertyAnnotation findAttributeAnnotation(String propertyName);

	public IPropertyAnnotation findAttributeAnnotation(IField field);

	public Collection getMethodAnnotations();

	public void addMethodAnnotation(IMethodAnnotation methodAnnotation);

	public void removeMethodAnnotation(IMethodAnnotation methodAnnotation);

	public IMethodAnnotation findMethodAnnotation(String methodName, String methodSignature);

	public IMethodAnnotation findMethodAnnotation(IMethod method);

	public IPropertyAnnotation createAttributeAnnotation(IJavaBinding javaBinding);

	public boolean clearExisting();

	/**
	 * Unlike the inherited variant that takes a property set, this overload takes no set and may
	 * throw JavaModelException.
	 */
	public boolean updateJavaAnnotation(ICompilationUnitModifier modifier, IProgressMonitor monitor)
			throws JavaModelException;

	public IMemberAnnotation findAssociationMember(String associationName);

	public IMemberAnnotation findAssociationSuggestedMember(String associationName);

}
