package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.model.UMLModelHelper;
import com.obvelin.uml.model.IModelClassifier;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.draw2d.Label;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.viewers.TextCellEditor;

/**
 * <p>A classifier model is represented by this edit part. It registers an
 * anchor edit part provider.</p>
 */
public abstract class ClassifierEditPart4 extends BaseDiagramElementPart implements IModelClassifier {

    /**
     * Default constructor.
     * Creates an edit part provider to return the 
     * anchor edit part for a given anchor. 
     */
    public ClassifierEditPart4() {
        // Registered once for each instance, at construction time.
        setAnchorProvider(new AnchorEditPart(this));
    }

    /**
     * Installs edit policies for this class.
     * @see NonResizableDiagramPolicy
     */
    @Override
    public void createEditPolicies() {
        // Base policies are installed first, so the roles below replace any the base installs for
        // the same role.
        super.createEditPolicies();
        installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new NodeConnectionEditPolicy());
        installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, new NonResizableDiagramPolicy());
        installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new SchemaDirectEditPolicy());
        // The role key is the exact string with its trailing space, and any lookup must match it.
        installEditPolicy("Connection ", new LinkHandleTool());
    }

    /**
     * Answer if this diagram element can be edited by the user.
     * @return true, iff the model is expanded
     */
    public boolean canEditName() {
        return ((ClassifierEditModel) getModel()).isExpanded();
    }

    /**
     * Tries to edit the element text. In order to process the change, a specific
     * label is selected.
     */
    @Override
    public void onDirectEdit() {
        ClassifierEditModel model = (ClassifierEditModel) getModel();
        // answer iff the model is movable (class or interface)
        if (model.isLocked() || !model.isMovable()) {
            return;
        }
        // Open a direct edit dialog if it is a valid element.
        if (!model.isValid2()) {
            if (!canEditName()) {
                // The figure must be a ShadowedContainerFigure whose centre figure is a Label.
                ShadowedContainerFigure container = (ShadowedContainerFigure) getFigure();
                Label label = (Label) container.getCenterFigure();
                // The editor starts from the real name derived from the display name.
                String text = UMLModelHelper.getRealName(model.getDisplayName());
                LabelDirectEditManager manager = new LabelDirectEditManager(this, TextCellEditor.class,
                        new LabelCellEditorLocator(label), label, text);
                manager.show();
            }
        }
    }

}
