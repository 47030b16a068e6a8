/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editpolicies.GraphicalNodeEditPolicy of the GMF runtime, which no
 * registry serves: the connection policy that the stand-in's shapes are given.
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateConnectionViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.EditCommandRequestWrapper;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateRelationshipRequest;
import org.eclipse.gmf.runtime.notation.Edge;

/**
 * Creates a relationship with its edge between two shapes: the source's semantic command says whether the
 * relationship may start there, the target's creates it, then the edge view joins the two shapes' views.
 */
public class GraphicalNodeEditPolicy extends org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy {

	protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
		CreateRelationshipRequest relationship = relationshipRequest(request);
		if (relationship == null) {
			return null;
		}
		relationship.setSource(((IGraphicalEditPart) getHost()).resolveSemanticElement());
		relationship.setTarget(null);
		Command command = getHost().getCommand(new EditCommandRequestWrapper(relationship, request.getExtendedData()));
		if (command == null || !command.canExecute()) {
			return null;
		}
		request.setStartCommand(command);
		return command;
	}

	protected Command getConnectionCompleteCommand(CreateConnectionRequest request) {
		final CreateRelationshipRequest relationship = relationshipRequest(request);
		if (relationship == null || request.getStartCommand() == null) {
			return null;
		}
		final IGraphicalEditPart source = (IGraphicalEditPart) request.getSourceEditPart();
		final IGraphicalEditPart target = (IGraphicalEditPart) getHost();
		relationship.setSource(source.resolveSemanticElement());
		relationship.setTarget(target.resolveSemanticElement());
		Command semantic = getHost().getCommand(new EditCommandRequestWrapper(relationship, request.getExtendedData()));
		if (semantic == null || !semantic.canExecute()) {
			return null;
		}
		final CreateViewRequest.ViewDescriptor descriptor = (CreateViewRequest.ViewDescriptor) request.getNewObject();
		return semantic.chain(new ICommandProxy(new AbstractTransactionalCommand(target.getEditingDomain(), null, null) {

			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
				Edge edge = ViewService.createEdge(source.getNotationView(), target.getNotationView(),
					relationship.getNewElement(), descriptor.getSemanticHint(), descriptor.getPreferencesHint());
				if (edge == null) {
					return CommandResult.newErrorCommandResult("no view provider for " + descriptor.getSemanticHint()); //$NON-NLS-1$
				}
				descriptor.setView(edge);
				return CommandResult.newOKCommandResult(descriptor);
			}
		}));
	}

	private static CreateRelationshipRequest relationshipRequest(CreateConnectionRequest request) {
		if (!(request instanceof CreateConnectionViewRequest)) {
			return null;
		}
		IAdaptable elementAdapter = ((CreateViewRequest.ViewDescriptor) request.getNewObject()).getElementAdapter();
		return (CreateRelationshipRequest) elementAdapter.getAdapter(CreateRelationshipRequest.class);
	}

	/**
	 * Reconnecting either end of a connection is never allowed in this stub, because both
	 * reconnect methods return null. GMF's policy instead builds a command that moves the
	 * connection's end onto the new shape.
	 */
	protected Command getReconnectSourceCommand(ReconnectRequest request) {
		return null;
	}

	protected Command getReconnectTargetCommand(ReconnectRequest request) {
		return null;
	}
}
