package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.ContentFitLayout;
import com.obvelin.uml.diagram.ShapeFigure;
import com.obvelin.uml.ui.editors.editmodel.GroupEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;

/**
 * The EditPart for a Group.
 */
public class GroupEditPart extends ModelEditPart {

    /**
     * Creates a new Group edit part.
     */
    public GroupEditPart() {
    }

    // ----------------
    // Figure Operation.
    // ----------------

    /**
     * Creates and returns the Figure for a Group.
     * 
     * @return The figure representing the Group.
     */
    protected IFigure createFigure() {
        ShapeFigure groupFigure = new ShapeFigure();
        // The figure starts at the model's location and size.
        groupFigure.setLayoutManager(ContentFitLayout.INSTANCE);

        GroupEditModel groupModel = (GroupEditModel) getModel();
        groupFigure.setLocation(groupModel.getLocation2());
        groupFigure.setSize(groupModel.getSize());
        return groupFigure;
    }

    @Override
    public EditPart getTargetEditPart(Request request) {
        // Only selection requests are redirected. A selection inside nested groups goes up to the
        // outermost enclosing GroupEditPart, so clicking an inner group selects the outer one.
        if (REQ_SELECTION != request.getType()) {
            return super.getTargetEditPart(request);
        }
        EditPart parent = getParent();
        if (parent != null && parent instanceof GroupEditPart)
            return parent.getTargetEditPart(request);
        return this;
    }

    // Add edit policies for model changes.
    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();
    }
}
