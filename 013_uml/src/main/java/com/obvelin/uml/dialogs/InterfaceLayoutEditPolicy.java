/*
 * Used by InterfaceEditPart for kind values 1 and 2. Apart from adding, every command hook returns
 * null, so creating, moving, resizing and dependant deletion inside the host produce nothing to
 * execute.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ConnectionModelCommand;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ConstrainedLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

/**
 * Layout policy that only accepts added children, linking each child's model
 * to the host's model.
 */
public class InterfaceLayoutEditPolicy extends ConstrainedLayoutEditPolicy {

    /* (non-Javadoc)
     * @see org.eclipse.gef.editpolicies.ConstrainedLayoutEditPolicy#createAddCommand(org.eclipse.gef.EditPart, java.lang.Object)
     */
    protected Command createAddCommand(EditPart child, Object constraint) {
        // The constraint is ignored; setModels receives the child's model first and the host's
        // second.
        ConnectionModelCommand cmd = new ConnectionModelCommand();
        cmd.setModels(child.getModel(), getHost().getModel());
        return cmd;
    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.editpolicies.LayoutEditPolicy#getDeleteDependantCommand(org.eclipse.gef.Request)
     */
    protected Command getDeleteDependantCommand(Request request) {
        // Deleting a child therefore produces no dependant command from this host.
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.editpolicies.LayoutEditPolicy#getCreateCommand(org.eclipse.gef.requests.CreateRequest)
     */
    protected Command getCreateCommand(CreateRequest request) {
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.editpolicies.ConstrainedLayoutEditPolicy#createChangeConstraintCommand(org.eclipse.gef.EditPart, java.lang.Object)
     */
    protected Command createChangeConstraintCommand(EditPart child,
            Object constraint) {
        // Moves and resizes of children inside the host produce no command.
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.editpolicies.ConstrainedLayoutEditPolicy#getConstraintFor(org.eclipse.draw2d.geometry.Rectangle)
     */
    protected Object getConstraintFor(Rectangle rect) {
        // Both getConstraintFor overloads return null, so add commands are given a null
        // constraint.
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.editpolicies.ConstrainedLayoutEditPolicy#getConstraintFor(org.eclipse.draw2d.geometry.Point)
     */
    protected Object getConstraintFor(Point p) {
        return null;
    }

}
