/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.commands.EditElementCommand of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.type.core.commands;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

/**
 * A command that edits one model element in answer to a request.
 */
public abstract class EditElementCommand extends AbstractTransactionalCommand {

	private final IEditCommandRequest request;

	private EObject elementToEdit;

	protected EditElementCommand(String label, EObject elementToEdit, IEditCommandRequest request) {
		super(request.getEditingDomain(), label, getWorkspaceFiles(elementToEdit));
		this.elementToEdit = elementToEdit;
		this.request = request;
	}

	protected EObject getElementToEdit() {
		return elementToEdit;
	}

	protected void setElementToEdit(EObject element) {
		this.elementToEdit = element;
	}

	protected IEditCommandRequest getRequest() {
		return request;
	}

	protected EClass getEClassToEdit() {
		return elementToEdit == null ? null : elementToEdit.eClass();
	}

	public boolean canExecute() {
		return elementToEdit != null;
	}
}
