/*
 * Maps each model object to a GEF edit part: a DiagramEditModel gets a DiagramModelPart, and
 * anything else, even null, falls through to an ElementModelPart.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.DiagramEditModel;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

public class DiagramEditPartFactory2 implements EditPartFactory {

    public DiagramEditPartFactory2() {
    }

    public EditPart createEditPart(EditPart context, Object modelElement) {
        if (modelElement instanceof DiagramEditModel) {
            return new DiagramModelPart(modelElement);
        }
        return new ElementModelPart(modelElement);
    }
}
