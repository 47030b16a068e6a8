/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editpolicies.SemanticEditPolicy of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.ElementTypeRegistry;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Answers the edit requests sent to its host with the command of the element type of the request's context.
 */
public class SemanticEditPolicy extends AbstractEditPolicy {

	public Command getCommand(Request request) {
		if (request instanceof EditCommandRequestWrapper) {
			return getSemanticCommand(completeRequest(((EditCommandRequestWrapper) request).getEditCommandRequest()));
		}
		return null;
	}

	public boolean understandsRequest(Request request) {
		return request instanceof EditCommandRequestWrapper;
	}

	protected Command getSemanticCommand(IEditCommandRequest request) {
		if (request instanceof DestroyRequest && !shouldProceed((DestroyRequest) request)) {
			return null;
		}
		IElementType type = ElementTypeRegistry.getInstance().getElementType(request.getEditHelperContext());
		ICommand command = type == null ? null : type.getEditCommand(request);
		return command == null ? null : new ICommandProxy(command);
	}

	/**
	 * Fills in what the request leaves open: a destroy request without an element destroys the host's element.
	 */
	protected IEditCommandRequest completeRequest(IEditCommandRequest request) {
		if (request instanceof DestroyElementRequest
				&& ((DestroyElementRequest) request).getElementToDestroy() == null) {
			EObject element = ((IGraphicalEditPart) getHost()).resolveSemanticElement();
			((DestroyElementRequest) request).setElementToDestroy(element);
		}
		return request;
	}

	/**
	 * Whether to go on with a destroy: asks the user when the request wants a confirmation.
	 */
	protected boolean shouldProceed(DestroyRequest request) {
		if (!request.isConfirmationRequired() || Display.getCurrent() == null) {
			return true;
		}
		return MessageDialog.openQuestion(Display.getCurrent().getActiveShell(), request.getLabel(),
				request.getLabel());
	}
}
