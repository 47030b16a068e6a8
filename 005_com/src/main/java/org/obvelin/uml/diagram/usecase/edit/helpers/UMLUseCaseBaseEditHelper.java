/*
 * Base edit helper for the use case diagram's element types. It merges a command that an edit
 * policy stores in the request under EDIT_POLICY_COMMAND with the command the superclass produces.
 * It returns null for create, destroy-element, destroy-reference and create-relationship requests.
 */
package org.obvelin.uml.diagram.usecase.edit.helpers;

import org.eclipse.gmf.runtime.common.core.command.CompositeCommand;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelper;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyReferenceRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public class UMLUseCaseBaseEditHelper extends AbstractEditHelper {

	/**
	 * Request parameter key under which an edit policy passes its own command to
	 * getInsteadCommand.
	 */
	public static final String EDIT_POLICY_COMMAND = "edit policy command"; //$NON-NLS-1$

	/**
	 * Combines the command passed in by the edit policy with the one from
	 * the superclass.
	 */
	@Override
	public ICommand getInsteadCommand(IEditCommandRequest req) {
		ICommand cmd1 = (ICommand) req.getParameter(EDIT_POLICY_COMMAND);
		// The parameter is cleared before delegating, so the stored command is used here once and
		// is no longer on the request for any later reader.
		req.setParameter(EDIT_POLICY_COMMAND, null);
		ICommand cmd2 = super.getInsteadCommand(req);
		// Either command may be absent, and then the other one is returned alone, which may itself
		// be null.
		if (cmd1 == null) {
			return cmd2;
		}
		if (cmd2 == null) {
			return cmd1;
		}
		// When both exist, the edit-policy command runs first and the superclass command second,
		// inside a composite with a null label.
		CompositeCommand cc = new CompositeCommand(null);
		cc.add(cmd1);
		cc.add(cmd2);
		return cc;
	}

	public ICommand getCreateCommand(CreateElementRequest req) {
		return null;
	}

	public ICommand getDestroyElementCommand(DestroyElementRequest req) {
		return null;
	}

	public ICommand getDestroyReferenceCommand(DestroyReferenceRequest req) {
		return null;
	}

	public ICommand getCreateRelationshipCommand(CreateRelationshipRequest req) {
		return null;
	}

}
