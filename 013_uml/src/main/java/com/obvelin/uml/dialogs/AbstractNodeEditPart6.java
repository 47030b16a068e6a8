/*
 * Base class for node edit parts. The constructor gives each instance a WireAnchorProvider3 built
 * on itself, and drags use a WireDragTracker. createEditPolicies installs delete,
 * selection-feedback, connection-creation and label policies, which subclasses extend or remove.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.DragTracker;
import org.eclipse.gef.Request;

public abstract class AbstractNodeEditPart6 extends ModelEditPart {
    public AbstractNodeEditPart6() {
        setAnchorProvider(new WireAnchorProvider3(this));
    }

    @Override // org.eclipse.gef.EditPart
    public DragTracker getDragTracker(Request request) {
        return new WireDragTracker(this);
    }

    @Override
    protected void createEditPolicies() {
        installEditPolicy("ComponentEditPolicy", new ContainerDeleteEditPolicy());
        installEditPolicy("Selection Feedback", new HandleFeedbackEditPolicy());
        installEditPolicy("GraphicalNodeEditPolicy", new MessageConnectionEditPolicy());
        installEditPolicy("Connection Handle", new NodeLabelPolicy());
    }
}
