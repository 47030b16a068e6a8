/*
 * Declares the factory that builds annotation objects. Package and class annotations start from a
 * binding. Property, method, association-end and association annotations each take the annotation
 * they belong to as topLevel. The overloads that take a List also attach stereotypes when the
 * annotation is created.
 */
package com.obvelin.uml.common.java.annotations;

import java.util.List;

import org.eclipse.jdt.core.IType;

public interface IAnnotationFactory {

	/**
	 * Looks up a class annotation from an existing JDT type, whereas the create methods start from
	 * a binding.
	 */
	IClassifierAnnotation getClassAnnotation(IType type);

	IPackageAnnotation getPackageAnnotation(IPackageBinding binding);

	IPackageAnnotation createPackageAnnotation(IPackageBinding binding);

	IClassifierAnnotation createClassAnnotation(IJavaBinding binding);

	IClassifierAnnotation createClassAnnotation(IJavaBinding binding,
			List stereotypes);

	IPropertyAnnotation createPropertyAnnotation(IModelAnnotation topLevel,
			IJavaBinding binding);

	IPropertyAnnotation createPropertyAnnotation(IModelAnnotation topLevel,
			IJavaBinding binding, List stereotypes);

	IMethodAnnotation createMethodAnnotation(IClassifierAnnotation topLevel,
			IJavaBinding binding);

	IMethodAnnotation createMethodAnnotation(IClassifierAnnotation topLevel,
			IJavaBinding binding, List stereotypes);

	IAssociationEndAnnotation createAssociationEndAnnotation(
			IMemberAnnotation topLevel);

	IAssociationEndAnnotation createAssociationEndAnnotation(
			IMemberAnnotation topLevel, IJavaBinding binding, List stereotypes);

	IAssociationAnnotation createAssociationAnnotation(
			IAssociationEndAnnotation topLevel);

	IAssociationAnnotation createAssociationAnnotation(
			IAssociationEndAnnotation topLevel, IJavaBinding binding,
			List stereotypes);

	/**
	 * A dependency is built from a client string alone, with no parent annotation or binding.
	 */
	IDependencyAnnotation createDependencyAnnotation(String client);
}
