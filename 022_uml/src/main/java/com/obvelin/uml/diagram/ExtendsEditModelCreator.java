/*
 * Maps any model, ignoring the argument, to a new ExtendsEditModel from the default factory,
 * already marked dirty.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

public class ExtendsEditModelCreator extends ModelFilter {

    @Override
    public GraphicalEditModel map(GraphicalEditModel model) {
        ExtendsEditModel edit = EditmodelFactory.defaultFactory
                .createExtendsEditModel();
        edit.setDirty(true);
        return edit;
    }

}
