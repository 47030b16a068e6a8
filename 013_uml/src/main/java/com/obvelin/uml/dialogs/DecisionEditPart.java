/*
 * Edit part for a decision node, drawn as a DiamondFigure built and refreshed by the preference
 * figure provider. It keeps the StateItemEditPart policies except direct editing.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.DecisionEditModel;

import org.eclipse.draw2d.IFigure;

public class DecisionEditPart extends StateItemEditPart {
    @Override
    protected IFigure createFigure() {
        DecisionEditModel model = (DecisionEditModel) getModel();
        return UMLPreferences.getFigureProvider().createFigure(model);
    }

    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();
        // Installing null removes any DirectEditPolicy that super.createEditPolicies put under
        // this role, so decisions get no in-place text editing.
        installEditPolicy("DirectEditPolicy", null);
    }

    @Override
    protected void refreshVisuals() {
        super.refreshVisuals();
        DecisionEditModel model = (DecisionEditModel) getModel();
        DiamondFigure figure = (DiamondFigure) getFigure();
        UMLPreferences.getFigureProvider().updateFigure(figure, model);
    }
}
