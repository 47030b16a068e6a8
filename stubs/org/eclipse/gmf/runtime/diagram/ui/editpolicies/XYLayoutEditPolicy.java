/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editpolicies.XYLayoutEditPolicy of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.emf.type.core.commands.SetValueCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;

/**
 * Moves and resizes the shapes of a free-form container by setting the bounds of their views.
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

	protected Command getCreateCommand(CreateRequest request) {
		return null;
	}
}
