/*
 * Filter for association connections between schema models: map builds a fresh activated
 * association model, and canAddTo decides whether a source and target pair is accepted.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.ui.editors.editmodel.AssociationEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

public class AssociationEditPolicy extends ModelFilter {

    @Override
    public GraphicalEditModel map(GraphicalEditModel editModel) {
        // The incoming model is not used; each call returns a new association with the router type
        // from the preferences and anchors fixed at the edge.
        AssociationEditModel associationEditModel = EditmodelFactory.defaultFactory.createAssociationEditModel();
        associationEditModel.setRouterType(UMLPreferences.getAssociationRouterType());
        associationEditModel.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
        associationEditModel.activate();
        return associationEditModel;
    }

    @Override
    public boolean canAddTo(GraphicalEditModel source, GraphicalEditModel target) {
        if (!super.canAddTo(source, target)) {
            return false;
        }
        // Accepted only when the inherited check passes, both ends are schema models and at least
        // one of them is hidden; two visible schemas, or any other type, give false.
        if (source instanceof SchemaEditModel && target instanceof SchemaEditModel) {
            if (((SchemaEditModel) source).isHidden() || ((SchemaEditModel) target).isHidden()) {
                return true;
            }
        }
        return false;
    }
}
