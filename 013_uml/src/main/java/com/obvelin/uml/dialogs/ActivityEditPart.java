/*
 * Edit part for an activity element whose figure is both built and refreshed by the UMLPreferences
 * figure provider, with the ActivityEditModel as input.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ActivityEditModel;

import org.eclipse.draw2d.IFigure;

public class ActivityEditPart extends StateItemEditPart {
    @Override
    protected IFigure createFigure() {
        ActivityEditModel model = (ActivityEditModel) getModel();
        return UMLPreferences.getFigureProvider().createFigure(model);
    }

    @Override
    protected void refreshVisuals() {
        super.refreshVisuals();
        ActivityEditModel model = (ActivityEditModel) getModel();
        // The cast assumes the provider built a ShadowedLabelFigure2 for this model; any other
        // figure class fails here with a ClassCastException.
        UMLPreferences.getFigureProvider().updateFigure((ShadowedLabelFigure2) getFigure(), model);
    }
}
