/*
 * A list compartment titled from the message bundle that reports no model-children changes and
 * ignores any ratio set on it. It adds resize, semantic, creation and drag-and-drop policies to
 * the base ones.
 */
package com.obvelin.uml.edit;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ListCompartmentEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ResizableCompartmentEditPolicy;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.uml2.diagram.clazz.part.Messages;

public class PrimitiveTypeAttributesCompartmentEditPart extends ListCompartmentEditPart {

    public static final int VISUAL_ID = 7020;

    public PrimitiveTypeAttributesCompartmentEditPart(View view) {
        super(view);
    }

    /**
     * Answers false for every notification, so no event is treated as a change to this
     * compartment's children.
     */
    public boolean hasModelChildrenChanged(Notification evt) {
        return false;
    }

    public String getCompartmentName() {
        return Messages.PrimitiveTypeAttributesEditPart_title;
    }

    @Override
    public void createDefaultEditPolicies() {
        // Base policies are installed first, so the four below replace any base policy registered
        // under the same role key.
        super.createDefaultEditPolicies();

        installEditPolicy("PrimaryDrag Policy", new ResizableCompartmentEditPolicy());
        installEditPolicy("SemanticPolicy", new CompartmentSemanticEditPolicy());
        installEditPolicy("CreationPolicy", new CreationEditPolicy());
        installEditPolicy("DragDropPolicy", new DragDropEditPolicy());
    }

    /**
     * Left empty, so a ratio passed in has no effect on this compartment.
     */
    @Override
    public void setRatio(Double ratio) {
    }

}
