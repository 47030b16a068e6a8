/*
 * Stand-in for org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelper of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.emf.type.core.edithelper;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.CreateRelationshipCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyElementCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.DestroyReferenceCommand;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.ConfigureRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyReferenceRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientReferenceRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.ReorientRelationshipRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/**
 * Answers the edit requests on the elements of an element type: each kind of request goes to its own method,
 * which by default gives the plain command (create, create relationship, destroy, set) or none.
 */
public abstract class AbstractEditHelper {

	/**
	 * In this stub the request goes straight to getInsteadCommand, so the result is the plain
	 * command alone; GMF's AbstractEditHelper first approves the request and adds the before and
	 * after commands of the edit helper advice bound to the element type, which this stub never
	 * consults.
	 */
	public ICommand getEditCommand(IEditCommandRequest request) {
		return getInsteadCommand(request);
	}

	protected ICommand getInsteadCommand(IEditCommandRequest req) {
		if (req instanceof CreateRelationshipRequest) {
			return getCreateRelationshipCommand((CreateRelationshipRequest) req);
		} else if (req instanceof CreateElementRequest) {
			return getCreateCommand((CreateElementRequest) req);
		} else if (req instanceof ConfigureRequest) {
			return getConfigureCommand((ConfigureRequest) req);
		} else if (req instanceof DestroyElementRequest) {
			return getDestroyElementCommand((DestroyElementRequest) req);
		} else if (req instanceof DestroyReferenceRequest) {
			return getDestroyReferenceCommand((DestroyReferenceRequest) req);
		} else if (req instanceof SetRequest) {
			return new SetValueCommand((SetRequest) req);
		} else if (req instanceof ReorientRelationshipRequest) {
			return getReorientRelationshipCommand((ReorientRelationshipRequest) req);
		} else if (req instanceof ReorientReferenceRelationshipRequest) {
			return getReorientReferenceRelationshipCommand((ReorientReferenceRelationshipRequest) req);
		}
		// Any request kind not tested above gets null here, including a DuplicateElementsRequest,
		// which GMF answers with a command that copies the elements.
		return null;
	}

	protected ICommand getCreateCommand(CreateElementRequest req) {
		return new CreateElementCommand(req);
	}

	protected ICommand getCreateRelationshipCommand(CreateRelationshipRequest req) {
		return new CreateRelationshipCommand(req);
	}

	protected ICommand getConfigureCommand(ConfigureRequest req) {
		return null;
	}

	protected ICommand getDestroyElementCommand(DestroyElementRequest req) {
		return new DestroyElementCommand(req);
	}

	protected ICommand getDestroyReferenceCommand(DestroyReferenceRequest req) {
		return new DestroyReferenceCommand(req);
	}

	protected ICommand getReorientRelationshipCommand(ReorientRelationshipRequest req) {
		return null;
	}

	protected ICommand getReorientReferenceRelationshipCommand(ReorientReferenceRelationshipRequest req) {
		return null;
	}
}
