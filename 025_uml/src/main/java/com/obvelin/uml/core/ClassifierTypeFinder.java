/*
 * Supplies a type finder tied to one UMLModelManager. The project comes from the manager,
 * stereotype lookups go to the manager's helper, and internType turns a Java type signature into a
 * UML Type by passing this finder's Java host and templateable element to the manager's
 * resolveType.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;
import com.obvelin.uml.common.uml2.model.AbstractTypeFinder;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.Type;

public class ClassifierTypeFinder extends AbstractTypeFinder {
	
	private final UMLModelManager manager;
	
	public ClassifierTypeFinder(UMLModelManager manager, IType type) {
		super(manager.getProject(), type);
		this.manager = manager;
	}
	
	public ClassifierTypeFinder(UMLModelManager manager, IType type, TemplateableElement classifier) {
		super(manager.getProject(), type, classifier);
		this.manager = manager;
	}

	public IStereotypeHelper getStereotypeHelper() {
		return manager.getStereotypeHelper();
	}
		
	public Type internType(String sig) throws CoreException {
		return manager.resolveType(getJavaHost(), getTemplateableElement(), sig);
	}

}
