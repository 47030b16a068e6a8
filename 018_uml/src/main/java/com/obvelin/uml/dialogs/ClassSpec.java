/*
 * Dialog model for a Java class. The constructor fixes the project and type, then loads the
 * classifier annotation for that type. createAnnotation builds a class annotation bound to the
 * same type, and the compilation unit and Java element are both taken from the type.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.diagram.TypeModel;
import com.obvelin.uml.common.java.annotations.IModelAnnotation;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

public class ClassSpec extends MemberSpec implements ClassifierElement, TypeModel {
	
	public ClassSpec(IProject project, IType type) {		
		setProject(project);		
		setType(type);		
		initAnnotation(ProjectModelFacade.getClassifierAnnotation(project, type));
	}
	
	@Override
	protected IModelAnnotation createAnnotation() {
		return AnnotationFactory.INSTANCE.createClassAnnotation(new FieldBinding(getType()));
	}

	public ICompilationUnit getCompilationUnit() {
		return getType().getCompilationUnit();
	}

	public IJavaElement getJavaElement() {
		return getType();
	}
}
