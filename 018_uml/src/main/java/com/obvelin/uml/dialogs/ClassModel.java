/*
 * Class-level dialog model holding the IType taken from the edit model; its class annotation is
 * built on a FieldBinding of that type. It exposes the type as its Java element and, through it,
 * the compilation unit, which JDT returns as null for binary types.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.IModelAnnotation;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

public class ClassModel extends AbstractTypeModel {
	private IType type;
	public ClassModel(ClassifierEditModel editModel) {
		super();
		this.type = (IType) editModel.getModelObject();
	}
	@Override
	protected IModelAnnotation createAnnotation() {
		return AnnotationFactory.INSTANCE.createClassAnnotation(new FieldBinding(this.type));
	}
	public ICompilationUnit getCompilationUnit() {
		return this.type.getCompilationUnit();
	}
	public IJavaElement getJavaElement() {
		return this.type;
	}

}
