package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.PreciseRectangle;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;

/**
 * An XYLayout specific custom {@link EditPolicy} that provides several useful
 * methods for commonly performed tasks.
 */
public abstract class ConstrainedLayoutEditPolicy2 extends
		XYLayoutEditPolicy {

	/**
	 * Returns a command to add the child with the given constraint.
	 * 
	 * @param child
	 *            the child to be added
	 * @param constraint
	 *            the constraint for the child
	 * @return command to add the child
	 */
	protected final Command createAddCommand(EditPart child, Object constraint) {
		// Wire label parts get UnexecutableCommand.INSTANCE and never reach getAddCommand.
		if (child instanceof LabelEditPart) {
			return UnexecutableCommand.INSTANCE;
		}
		return getAddCommand(child, constraint);
	}

	/**
	 * Creates the edit policy for a child: non-resizable for labels, resource
	 * links and groups, resizable otherwise.
	 * 
	 * @param child
	 *            the new child
	 * @return the child's edit policy
	 */
	protected EditPolicy createChildEditPolicy(EditPart child) {
		if (child instanceof LabelEditPart
				|| child instanceof ResourceLinkEditPart) {
			return new NonResizableSelectionPolicy();
		}
		if (child instanceof GroupEditPart) {
			return new NonResizableSelectionPolicy();
		}
		return new FeedbackResizableEditPolicy();
	}

	/**
	 * Implement to return the appropriate command based on the child and its
	 * constraint.
	 * 
	 * @param child
	 *            The child to be added to this EditPolicy's host
	 * @param constraint
	 *            The constraint for the child
	 * @return The command to add the child
	 */
	protected abstract Command getAddCommand(EditPart child, Object constraint);

	/**
	 * Computes the child's new bounds with a precise rectangle in absolute
	 * coordinates.
	 */
	protected Object getConstraintFor(ChangeBoundsRequest request,
			GraphicalEditPart child) {

		// Only move-children requests take this path. Resize and every other request use the
		// XYLayoutEditPolicy computation.
		if (request.getType() != RequestConstants.REQ_MOVE_CHILDREN) {
			return super.getConstraintFor(request, child);
		}
		Rectangle r = child.getFigure().getBounds();
		PreciseRectangle rect = new PreciseRectangle(r);
		// The request deltas are absolute, so the bounds go to absolute coordinates, are shifted,
		// and come back. At zoom 2, a drag of 10 pixels moves 5 model units.
		child.getFigure().translateToAbsolute(rect);

		Point moveDelta = request.getMoveDelta();
		rect.translate(moveDelta);
		Dimension sizeDelta = request.getSizeDelta();
		rect.width += sizeDelta.width;
		rect.height += sizeDelta.height;

		child.getFigure().translateToRelative(rect);

		if (RequestConstants.REQ_RESIZE_CHILDREN.equals(request.getType())) {
			Dimension min = getMinimumSizeFor(child);
			if (rect.width < min.width) {
				rect.width = min.width;
			}
			if (rect.height < min.height) {
				rect.height = min.height;
			}
		}
		Rectangle ret = rect.toRectangle();
		// Rounding can leave the bounds unchanged, for example a 1-pixel drag at zoom 4 is 0.25
		// units. A one-unit nudge in the drag direction then still yields a changed constraint.
		if (ret.equals(r)) {
			// move a little to force move direction
			if (moveDelta.x > 0) {
				ret.x += 1;
			} else if (moveDelta.x < 0) {
				ret.x -= 1;
			}
			if (moveDelta.y > 0) {
				ret.y += 1;
			} else if (moveDelta.y < 0) {
				ret.y -= 1;
			}
		}
		// Turns the rectangle into the layout's constraint object.
		return getConstraintFor(ret);

	}

}
