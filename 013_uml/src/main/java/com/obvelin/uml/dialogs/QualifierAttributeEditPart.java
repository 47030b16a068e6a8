/*
 * Edit part for qualifier attributes built on ElementEditPart2, whose figure is created and
 * refreshed through the preference figure factory; without a model, no figure is made.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.ElementEditPart2;
import com.obvelin.uml.diagram.ShadowFigure2;
import com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel;

import org.eclipse.draw2d.IFigure;

public class QualifierAttributeEditPart extends ElementEditPart2 {

    @Override
    public IFigure createFigure() {
        if (getModel() == null)
            return null;
        QualifierAttributeEditModel model = (QualifierAttributeEditModel) getModel();
        return UMLPreferences.getFigureFactory().createQualifierAttributeFigure(model);
    }

    @Override
    public void refreshVisuals() {
        // The inherited refresh runs first, and the factory refresh follows only when isSelectable
        // returns false.
        super.refreshVisuals();
        QualifierAttributeEditModel model = (QualifierAttributeEditModel) getModel();
        // The figure must be a ShadowFigure2. Skipped while updates are suspended.
        if (!model.isSelectable())
            UMLPreferences.getFigureFactory().refreshQualifierAttributeFigure(
                    (ShadowFigure2) getFigure(), model);
    }

}
