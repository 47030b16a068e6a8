/*
 * Maps any source edit model to a fresh component edit model from the default factory, ignoring
 * the source entirely.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class DefaultEditModelProvider3 extends AbstractCreationPolicy {
    @Override
    public GraphicalEditModel map(GraphicalEditModel source) {
        return EditmodelFactory.defaultFactory.createComponentEditModel();
    }
}
