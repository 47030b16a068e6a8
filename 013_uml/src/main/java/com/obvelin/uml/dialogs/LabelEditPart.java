/*
 * Edit part for a connection's label container. Its ConnectionLabelContainer figure is placed by a
 * WireLabelLocator through the parent's layout constraint, and selection is handed to the parent
 * connection.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;

public class LabelEditPart extends AbstractModelEditPart {
    @Override
    protected IFigure createFigure() {
        ConnectionLabelContainer container = new ConnectionLabelContainer();
        container.setLocation(new Point(0, 0));
        return container;
    }

    @Override
    public EditPart getTargetEditPart(Request request) {
        // Selection requests go to the parent connection. Every other request type gets the
        // default handling.
        if ("selection" != request.getType()) {
            return super.getTargetEditPart(request);
        }
        EditPart parent = getParent();
        if (parent != null) {
            return parent.getTargetEditPart(request);
        }
        return null;
    }

    @Override
    protected void createEditPolicies() {
    }

    @Override
    protected void refreshVisuals() {
        GraphicalEditPart parent = (GraphicalEditPart) getParent();
        if (parent != null) {
            // Only the constraint is refreshed, with a new locator on each call. The position
            // itself is computed by the locator, not here.
            parent.setLayoutConstraint(this, getFigure(), new WireLabelLocator(this));
        }
    }
}
