/*
 * Holds one DiagramEditModel given at construction and only read back afterwards; there is no
 * setter.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

public class EditModelHolder2 {
    private DiagramEditModel model;
    
    public EditModelHolder2(DiagramEditModel model){
        this.model = model;
    }

    public DiagramEditModel getModel() {
        return model;
    }

}
