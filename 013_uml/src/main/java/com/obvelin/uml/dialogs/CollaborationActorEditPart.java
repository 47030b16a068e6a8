/*
 * Node part for collaboration actors. The figure is built and refreshed through the preferences'
 * figure factory, direct edit uses the actor edit kinds, and opening the part opens the model's
 * editor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.CollaborationActorEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class CollaborationActorEditPart extends AbstractNodeEditPart3 {

    @Override
    public void onOpen() {
        ((CollaborationActorEditModel) getModel()).openEditor();
    }

    protected IFigure createFigure() {
        {
			
			CollaborationActorEditModel editModel=(CollaborationActorEditModel) getModel();
			FigureFactoryInterface factory=UMLPreferences.getFigureFactory();
			return factory.createFigure(editModel);
		}
	}

    @Override
    protected void refreshVisuals() {
        super.refreshVisuals();
        {
	        CollaborationActorEditModel editModel=(CollaborationActorEditModel) getModel();
	        FigureFactoryInterface factory=UMLPreferences.getFigureFactory();
	        // Unlike the sibling parts, the figure is passed without a cast, so any figure type
	        // the factory created is accepted.
	        factory.updateFigure(getFigure(),editModel);
	    }    }

    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();

        // Added after the base policies, so direct edit on this node uses the actor edit kinds.
        installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
                new DirectEditPolicy2(CollaborationActorDirectEditKinds.INSTANCE));
    }

    
    
}
