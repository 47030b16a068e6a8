/*
 * Whatever node is passed in, the result is a new transition model from the default factory,
 * marked as auto-created.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.TransitionEditModel;

/**
 * This factory will create a <code>TransitionEditModel</code>
 *
 */
public class TransitionCreationFactory extends EditModelFilterPolicy {

    @Override
    public GraphicalEditModel convertModel(GraphicalEditModel node) {
        TransitionEditModel model = EditmodelFactory.defaultFactory.createTransitionEditModel();
        model.setAutoCreated(true);
        return model;
    }

}
