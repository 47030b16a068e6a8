/*
 * Node part for robustness boundary models. The figure comes from the preferences' figure factory
 * and is refreshed by it. Direct edit uses the robustness edit kinds, and opening the part opens
 * the model's editor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.robustness.BoundaryEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class BoundaryEditPart extends AbstractNodeEditPart3 {

    @Override
    public void onOpen() {
        ((BoundaryEditModel) getModel()).openEditor();
    }

    protected IFigure createFigure() {
        {
			
			BoundaryEditModel editModel=(BoundaryEditModel) getModel();
			FigureFactoryInterface factory=UMLPreferences.getFigureFactory();
			return factory.createFigure(editModel);
			}
	}

    @Override
    protected void refreshVisuals() {
        super.refreshVisuals();
        {
	        BoundaryEditModel editModel=(BoundaryEditModel) getModel();
	        FigureFactoryInterface factory=UMLPreferences.getFigureFactory();
	        // The factory's figure for this model must be an InterfaceLollipopFigure, or this cast
	        // throws.
	        factory.updateFigure((InterfaceLollipopFigure) getFigure(),editModel);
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
