/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeEditPart of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.Location;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.Size;
import org.eclipse.gmf.runtime.notation.View;

/**
 * An edit part of a node placed by its layout constraint (bounds, location, size) in its parent's figure.
 */
public abstract class ShapeEditPart extends org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart {

	public ShapeEditPart(View view) {
		super(view);
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		LayoutConstraint constraint = getNotationView() instanceof Node
				? ((Node) getNotationView()).getLayoutConstraint() : null;
		if (constraint == null || !(getParent() instanceof GraphicalEditPart)) {
			return;
		}
		Rectangle bounds = new Rectangle(0, 0, -1, -1);
		if (constraint instanceof Location) {
			bounds.x = ((Location) constraint).getX();
			bounds.y = ((Location) constraint).getY();
		}
		if (constraint instanceof Size) {
			bounds.width = ((Size) constraint).getWidth();
			bounds.height = ((Size) constraint).getHeight();
		}
		if (constraint instanceof Bounds || constraint instanceof Location || constraint instanceof Size) {
			((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), bounds);
		}
	}
}
