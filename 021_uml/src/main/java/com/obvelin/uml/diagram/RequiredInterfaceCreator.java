/*
 * Supplies edit models for required interfaces, set up with Manhattan routing, anchors fixed at
 * the edge and shown as a socket. The element can only be placed on editable classifiers that are
 * not interfaces. A labelled class creation command is built only when the root is a classifier
 * edit model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.RouterType;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.gef.requests.CreateRequest;

/**
 * Creates required interface edit models.
 */
public class RequiredInterfaceCreator extends EditModelCreator3 {
    public GraphicalEditModel createEditModel(GraphicalEditModel parent) {
        RequiredInterfaceEditModel class1 = EditmodelFactory.defaultFactory.createRequiredInterfaceEditModel();
        class1.setRouterType(RouterType.MANHATTAN_LITERAL);
        class1.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
        class1.setShowAsSocket(true);
        return class1;
    }

    public boolean isCreatableOn(SchemaEditModel model) {
        if (!(model instanceof ClassifierEditModel)) {
            return false;
        }
        // For example, an editable class is accepted, while an editable interface or a
        // non-editable class is rejected.
        return !((ClassifierEditModel) model).isInterface() && model.isEditable();
    }
    
    public BoundedShape createEditCommand(CreateRequest request, GraphicalEditModel root) {
        ClassCreationCommand classCreator = null;
        if (root instanceof ClassifierEditModel) {
            classCreator = new ClassCreationCommand(request, root);
            classCreator.setLabel(Messages.getString(247));
        }        
        // Any root that is not a classifier edit model yields null, so callers must handle a
        // missing command.
        return classCreator;
    }    

}
