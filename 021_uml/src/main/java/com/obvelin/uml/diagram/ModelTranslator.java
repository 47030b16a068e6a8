/*
 * Adds the location of an edit model and of each enclosing container model to a translatable,
 * walking up getContainerModel until it reaches null. For example, a model at (10,5) inside a
 * container at (100,50) shifts the value by (110,55).
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Translatable;

public class ModelTranslator {
    public static void accumulateModelOffsets(GraphicalEditModel editModel, Translatable translatable) {
        if (editModel == null) {
            return;
        }

        Point modelLoc = editModel.getLocation();
        translatable.performTranslate(modelLoc.x, modelLoc.y);

        accumulateModelOffsets(editModel.getContainerModel(), translatable);
    }
}
