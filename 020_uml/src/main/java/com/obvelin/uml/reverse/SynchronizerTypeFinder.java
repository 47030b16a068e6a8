/*
 * Binds the abstract type finder to a UMLModelManager. It hands the manager's project and the Java
 * host type to the superclass, returns the manager's stereotype helper, and turns a type name into
 * a UML type by asking the manager to resolve it against the host type and templateable element.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.uml2.helpers.IStereotypeHelper;
import com.obvelin.uml.common.uml2.model.AbstractTypeFinder;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IType;
import org.eclipse.uml2.uml.TemplateableElement;
import org.eclipse.uml2.uml.Type;

	class SynchronizerTypeFinder extends AbstractTypeFinder {

		final UMLModelManager owner;

		public SynchronizerTypeFinder(UMLModelManager owner, IType javaHost) {
			super(owner.getProject(), javaHost);
			this.owner = owner;
		}
		
		public SynchronizerTypeFinder(UMLModelManager owner, IType javaHost, TemplateableElement element) {
			super(owner.getProject(), javaHost, element);
			this.owner = owner;
		}

		public IStereotypeHelper getStereotypeHelper() {
			return owner.getStereotypeHelper();
		}

		public Type internType(String typeName) throws CoreException {
			return owner.resolveType(getJavaHost(), getTemplateableElement(), typeName);
		}
	}
