/*
 * Base for controllers bound to one DiagramModel: the constructor registers itself with the model,
 * subclasses supply lookup and creation, and removals go straight to the model.
 */
package com.obvelin.uml.core;

public abstract class AbstractModelController {

	private DiagramModel model;

	/**
	 * Registers this controller with the given model.
	 */
	public AbstractModelController(DiagramModel model) {
		this.model = model;
		this.model.setController(this);
	}

	public DiagramModel getModel() {
		return this.model;
	}

	public abstract ModelSlots findElement(String qualifiedName);

	public abstract ModelSlots createElement(MemberReference type);

	public void removeElement(MemberReference type) {
		model.removeElement(type);
	}

	public void removeNamedElement(String qualifiedName) {
		model.removeNamedElement(qualifiedName);
	}

}
