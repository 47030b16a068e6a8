/*
 * Base for tool sets that keep a diagram edit model and a project and hand out creation actions
 * bound to themselves, so each action can reach that model through its owner.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.core.resources.IProject;

public abstract class AbstractToolSet extends LazyEntryHolder {
	/**
	 * The creation actions read this field directly and use it as the container for the elements
	 * they create.
	 */
	protected DiagramEditModel editModel;
	protected IProject project;

	public AbstractToolSet(DiagramEditModel editModel, IProject project) {
		this.editModel = editModel;
		this.project = project;
	}

	protected EditPartAction createNodeAction() {
		return new CreateNodeAction(this);
	}

	protected EditPartAction createCompartmentAction() {
		return new CreateCompartmentAction(this);
	}

	protected EditPartAction createLabelAction() {
		return new CreateLabelAction(this);
	}

}
