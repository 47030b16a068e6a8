/*
 * Node part for robustness controller models. The figure comes from the preferences' figure
 * factory and is refreshed by it. Direct edit uses the robustness edit kinds, and opening the part
 * opens the model's editor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.robustness.ControllerEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class ControllerEditPart extends AbstractNodeEditPart3 {

    @Override
    public void onOpen() {
        ((ControllerEditModel) getModel()).openEditor();
    }

    protected IFigure createFigure() {
        {
			
			ControllerEditModel editModel=(ControllerEditModel) getModel();
			FigureFactoryInterface factory=UMLPreferences.getFigureFactory();
			return factory.createFigure(editModel);
			}
	}

    @Override
    protected void refreshVisuals() {
        super.refreshVisuals();
        {
	        ControllerEditModel editModel=(ControllerEditModel) getModel();
	        FigureFactoryInterface factory=UMLPreferences.getFigureFactory();
	        // The factory's figure for this model must be a BallSymbolFigure, or this cast throws.
	        factory.updateFigure((BallSymbolFigure) getFigure(),editModel);
	    }    }

    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();

        // Installed after super, so it adds to the base component, feedback and wire-connection
        // policies.
        installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
                new DirectEditPolicy2(RobustnessDirectEditKinds.INSTANCE));
    }

    
    
}
