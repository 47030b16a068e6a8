/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.diagram.core.util.ViewUtil;
import org.eclipse.gmf.runtime.diagram.ui.commands.CreateCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewAndElementRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Answers a request to create views in its host: for a new element, the host's semantic command creates the
 * element in the host's element, then the view of each descriptor is created in the host's view.
 */
public class CreationEditPolicy extends AbstractEditPolicy {

	public boolean understandsRequest(Request request) {
		return RequestConstants.REQ_CREATE.equals(request.getType()) && request instanceof CreateViewRequest;
	}

	public EditPart getTargetEditPart(Request request) {
		return understandsRequest(request) ? getHost() : null;
	}

	public Command getCommand(Request request) {
		if (!understandsRequest(request)) {
			return null;
		}
		IGraphicalEditPart host = (IGraphicalEditPart) getHost();
		View containerView = (View) host.getModel();
		Command command = null;
		if (request instanceof CreateViewAndElementRequest) {
			CreateElementRequest createElement = (CreateElementRequest) ((CreateViewAndElementRequest) request)
				.getViewAndElementDescriptor().getCreateElementRequestAdapter().getAdapter(CreateElementRequest.class);
			// Set on every call: a tool asks again with the same request as the mouse moves over other hosts.
			createElement.setContainer(ViewUtil.resolveSemanticElement(containerView));
			command = host.getCommand(new EditCommandRequestWrapper(createElement, request.getExtendedData()));
			if (command == null || !command.canExecute()) {
				return UnexecutableCommand.INSTANCE;
			}
		}
		for (Object descriptor : ((CreateViewRequest) request).getViewDescriptors()) {
			Command createView = new ICommandProxy(new CreateCommand(host.getEditingDomain(),
				(CreateViewRequest.ViewDescriptor) descriptor, containerView));
			command = command == null ? createView : command.chain(createView);
		}
		return command;
	}
}
