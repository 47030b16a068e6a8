/*
 * Edit part for an activity: the figure factory from UMLPreferences builds the figure from the
 * ActivityEditModel and, on each visual refresh after the inherited one, updates that same figure
 * from the current model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ActivityEditModel;

import org.eclipse.draw2d.IFigure;

public class ActivityEditPart extends AbstractEditPart {

  public IFigure createFigure() {
    ActivityEditModel model = (ActivityEditModel) getModel();
    return UMLPreferences.getFigureFactory().createActivityFigure(model);
  }

  public void refreshVisuals() {
    super.refreshVisuals();
    ActivityEditModel model = (ActivityEditModel) getModel();
    // The figure is cast to ShadowTextFigure, so createActivityFigure must return one.
    UMLPreferences.getFigureFactory().refreshActivityFigure((ShadowTextFigure) getFigure(),
        model);
  }

}
