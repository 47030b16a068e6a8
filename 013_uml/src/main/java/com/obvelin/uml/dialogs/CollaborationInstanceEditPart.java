/*
 * Node part for collaboration instances. Figure creation and refresh go through the preferences'
 * figure factory, direct edit uses the instance edit kinds, and opening opens the model's editor.
 * The context menu combines fillContextMenu output with entries from the editor controller's
 * instance action handler.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.CollaborationInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public class CollaborationInstanceEditPart extends AbstractNodeEditPart3 {

    @Override
    public void onOpen() {
        ((CollaborationInstanceEditModel) getModel()).openEditor();
    }

    protected IFigure createFigure() {
        {
			CollaborationInstanceEditModel editModel=(CollaborationInstanceEditModel) getModel();
			FigureFactoryInterface factory=UMLPreferences.getFigureFactory();
			return factory.createFigure(editModel);
		}
	}

    @Override
    protected void refreshVisuals() {
        super.refreshVisuals();
        {
	        CollaborationInstanceEditModel editModel=(CollaborationInstanceEditModel) getModel();
	        FigureFactoryInterface factory=UMLPreferences.getFigureFactory();
	        // The factory's figure for this model must be a NameCompartmentFigure, or this cast
	        // throws.
	        factory.updateFigure((NameCompartmentFigure) getFigure(),editModel);
	    }    }

    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();

        installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
                new DirectEditPolicy2(CollaborationInstanceDirectEditKinds.INSTANCE));
    }

    
    
    @Override
    public void buildContextMenu(IMenuManager menuManager) {
		// The base class's buildContextMenu is not called here, so the menu starts from
		// fillContextMenu instead.
		fillContextMenu(menuManager);
    	// getEditModel must return a SchemaEditModel. The handler is reached through that model's
    	// editor and controller, then aimed at this part before it contributes.
    	SchemaEditModel schemaModel = (SchemaEditModel)getEditModel();
        DiagramActionHandler instanceActionProviderBase = schemaModel.getEditor().getController().getInstanceActionHandler();
    	instanceActionProviderBase.setEditPart(this);
    	instanceActionProviderBase.contributeMenu(menuManager);
	}
}
