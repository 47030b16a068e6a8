/*
 * Group edit request that carries a graphical edit model. It starts with a new group edit model
 * from the default factory, and the setter can replace it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelFactory;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Rectangle;

public class GraphicalEditModelHolder2 extends GroupEditRequest {
    private GraphicalEditModel editModel = EditmodelFactory.defaultFactory.createGroupEditModel();

    public GraphicalEditModelHolder2(Object requestType) {
        super(requestType);
    }

    public GraphicalEditModelHolder2() {
        super();
    }

    public GraphicalEditModel getEditModel() {
        return editModel;
    }

    public void setEditModel(GraphicalEditModel editModel) {
        this.editModel = editModel;
    }

    /**
     * Copies the size and then the location from the rectangle onto whichever model is held at
     * call time.
     */
    public void applyBounds(Rectangle bounds) {
        editModel.setSize(bounds.getSize());
        editModel.setLocation(bounds.getLocation());
    }
}
