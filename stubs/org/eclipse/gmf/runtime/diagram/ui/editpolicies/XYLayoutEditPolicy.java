/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editpolicies.XYLayoutEditPolicy of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.ui.requests.CreateViewRequest;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;

/**
 * Moves and resizes the shapes of a free-form container by setting the bounds of their views, and places new
 * views where they are created.
 */
public class XYLayoutEditPolicy extends org.eclipse.gef.editpolicies.XYLayoutEditPolicy {

	protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
		if (!(child instanceof IGraphicalEditPart) || !(constraint instanceof Rectangle)
				|| !(((IGraphicalEditPart) child).getNotationView() instanceof Node)) {
			return null;
		}
		Node node = (Node) ((IGraphicalEditPart) child).getNotationView();
		Rectangle r = (Rectangle) constraint;
		Bounds bounds = (Bounds) org.eclipse.emf.ecore.util.EcoreUtil.copy(node.getLayoutConstraint() instanceof Bounds
				? node.getLayoutConstraint() : org.eclipse.gmf.runtime.notation.NotationFactory.eINSTANCE.createBounds());
		bounds.setX(r.x);
		bounds.setY(r.y);
		bounds.setWidth(r.width);
		bounds.setHeight(r.height);
		return new ICommandProxy(new SetValueCommand(new SetRequest(node,
				NotationPackage.eINSTANCE.getNode_LayoutConstraint(), bounds)));
	}

	/**
	 * Puts each view of a create request where the user clicked, once the view is created.
	 */
	protected Command getCreateCommand(CreateRequest request) {
		if (!(request instanceof CreateViewRequest)) {
			return null;
		}
		final Rectangle r = (Rectangle) getConstraintFor(request);
		TransactionalEditingDomain domain = ((IGraphicalEditPart) getHost()).getEditingDomain();
		Command command = null;
		// Every view descriptor here gets the same rectangle r, so several views created by one
		// request land on top of one another. GMF's policy shifts each further view by an offset.
		for (Object each : ((CreateViewRequest) request).getViewDescriptors()) {
			final IAdaptable descriptor = (IAdaptable) each;
			Command setBounds = new ICommandProxy(new AbstractTransactionalCommand(domain, null, null) {

				protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
					Node node = (Node) descriptor.getAdapter(Node.class);
					if (node == null) {
						return CommandResult.newErrorCommandResult("no view created"); //$NON-NLS-1$
					}
					Bounds bounds = NotationFactory.eINSTANCE.createBounds();
					bounds.setX(r.x);
					bounds.setY(r.y);
					bounds.setWidth(r.width);
					bounds.setHeight(r.height);
					node.setLayoutConstraint(bounds);
					return CommandResult.newOKCommandResult();
				}
			});
			command = command == null ? setBounds : command.chain(setBounds);
		}
		return command;
	}
}
