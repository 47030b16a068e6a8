/*
 * Diagram node edit part for fork and join bars; the figure is created and refreshed by the style
 * renderer from UMLPreferences. Opening and the context menu first point the editor's name edit
 * policy at this part, and the model also serves as a SchemaEditModel to reach the editor
 * services.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

public class ForkJoinEditPart extends AbstractDiagramNodeEditPart {

	public IFigure createFigure() {
		ForkJoinEditModel editModel = (ForkJoinEditModel) getModel();
		return UMLPreferences.getStyleRenderer().createForkJoinFigure(editModel);
	}

	/**
	 * Removes the direct edit policy installed by the superclass.
	 */
	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("DirectEditPolicy", null);
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();

		// The cast relies on the style renderer having built a ForkJoinFigure in createFigure.
		UMLPreferences.getStyleRenderer().refreshForkJoinFigure((ForkJoinFigure) getFigure(),
				(ForkJoinEditModel) getModel());

	}
	
    @Override
    public void onOpen() {
        // In both overrides the handler is pointed at the part before the superclass call runs.
        getSchemaRoot().getNameEditPolicy().setEditPart(this);
        super.onOpen();
    }
    
    @Override
    public void fillContextMenu(IMenuManager manager) {
        getSchemaRoot().getNameEditPolicy().setEditPart(this);
        super.fillContextMenu(manager);
    }
    
	/**
	 * The model has to be both a SchemaEditModel and a ForkJoinEditModel, or one of the casts in
	 * this class throws ClassCastException.
	 */
	public EditorServices getSchemaRoot() {
		return ((SchemaEditModel)getModel()).getController().getServices();
	}
}
