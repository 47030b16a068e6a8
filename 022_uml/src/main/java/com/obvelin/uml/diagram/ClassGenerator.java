package com.obvelin.uml.diagram;

import com.obvelin.uml.common.templates.IImportManager;
import com.obvelin.uml.common.templates.ITemplateClass;
import com.obvelin.uml.common.templates.ITemplateContext;
import com.obvelin.uml.common.templates.ITemplateType;

/**
 * Template object of a UML class or interface: a classifier with a superclass.
 */
public class ClassGenerator extends TemplateClassifierImpl implements ITemplateClass {

	public boolean isClass;

	public ITemplateType superclass;

	public ClassGenerator(ITemplateContext context) {
		super(context);
	}

	/**
	 * The superclass is imported as the super interfaces are.
	 */
	@Override
	public void registerImport(IImportManager manager) {
		if (superclass != null) {
			superclass.registerImport(manager);
		}
		super.registerImport(manager);
	}

	public boolean isClass() {
		return isClass;
	}

	public void setClass(boolean value) {
		isClass = value;
	}

	public ITemplateType getSuperclass() {
		return superclass;
	}

	public void setSuperclass(ITemplateType value) {
		superclass = value;
	}
}
