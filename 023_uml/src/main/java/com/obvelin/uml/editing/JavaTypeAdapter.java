/*
 * Adapts a classifier edit model's Java type for annotation work: it creates a class annotation on
 * the type and exposes the type and its compilation unit.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

public class JavaTypeAdapter extends AnnotationAdapter {
	private IType type;

	public JavaTypeAdapter(ClassifierEditModel annotable) {
		// Throws ClassCastException if the model's Java element is not an IType.
		this.type = (IType) annotable.getJavaElement();
	}

	public IModelAnnotation createAnnotation() {
		return AnnotationFactories.DEFAULT.createClassAnnotation( new TypeAnnotationTarget(type));
	}

	public ICompilationUnit getCompilationUnit() {
		return type.getCompilationUnit();
	}

	public IJavaElement getJavaElement() {
		return type;
	}

}
