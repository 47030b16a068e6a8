package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.QualifierAttributeEditModel;

import org.eclipse.draw2d.IFigure;

/**
 * Frame edit part for a qualifier attribute, drawn by the figure factory.
 */
public class QualifierAttributeEditPart extends ModelFrameEditPart {

    @Override
    protected IFigure createFigure() {
        if (getModel() == null)
            return null;
        QualifierAttributeEditModel model = (QualifierAttributeEditModel) getModel();
        return UMLPreferences.getFigureFactory().createQualifierAttributeFigure(model);
    }

    @Override
    protected void refreshVisuals() {
        super.refreshVisuals();
        QualifierAttributeEditModel model = (QualifierAttributeEditModel) getModel();
        // The figure must be a DecoratedRectangleFigure. Skipped while updates are suspended.
        if (!model.isFigureUpdateSuspended())
            UMLPreferences.getFigureFactory().updateFigure(
                    (DecoratedRectangleFigure) getFigure(), model);
    }

}
