/*
 * Ignores the parent argument and returns a new default edit model from
 * EditmodelFactory.defaultFactory.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class DefaultModelFactory extends EditModelCreator3 {
    public GraphicalEditModel createModel(GraphicalEditModel parent) {
        return EditmodelFactory.defaultFactory.createDefaultEditModel();
    }
}
