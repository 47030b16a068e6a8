/*
 * Node part for robustness entity models. The figure comes from the preferences' figure factory
 * and is refreshed by it. Direct edit uses the robustness edit kinds, and opening the part opens
 * the model's editor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.robustness.EntityEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class EntityEditPart extends AbstractNodeEditPart3 {

    @Override
    public void onOpen() {
        ((EntityEditModel) getModel()).openEditor();
    }

    protected IFigure createFigure() {
        {
			
			EntityEditModel editModel=(EntityEditModel) getModel();
			FigureFactoryInterface factory=UMLPreferences.getFigureFactory();
			return factory.createFigure(editModel);
			
			}
	}

    @Override
    protected void refreshVisuals() {
        super.refreshVisuals();
        {
	        EntityEditModel editModel=(EntityEditModel) getModel();
	        FigureFactoryInterface factory=UMLPreferences.getFigureFactory();
	        // The factory's figure for this model must be a SocketSymbolFigure, or this cast
	        // throws.
	        factory.updateFigure((SocketSymbolFigure) getFigure(),editModel);
	    
	    }
    }

    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();

        // Installed after super, so it adds to the base component, feedback and wire-connection
        // policies.
        installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
                new DirectEditPolicy2(RobustnessDirectEditKinds.INSTANCE));
    }

    
    
}
