/*
 * Edit part for a fork/join bar whose figure is created and refreshed by UMLPreferences and which
 * has no direct editing. The open gesture and the context menu both bind the editor's state action
 * handler to this part before handing on to StateItemEditPart, whose menu entry in turn calls
 * onOpen.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ForkJoinEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

/**
 * This class provides the editpart of Fork/Join state.
 */
public class ForkJoinEditPart extends StateItemEditPart {

	/**
	 * Returns the figure of current editpart.
	 */
	protected IFigure createFigure() {
		ForkJoinEditModel model = (ForkJoinEditModel) getModel();
		return UMLPreferences.getInstance().createFigure(model);
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, null);
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		UMLPreferences.getInstance().refreshFigure((LabeledRectangleFigure) getFigure(),
				(ForkJoinEditModel) getModel());
	}

	@Override
	public void onOpen() {
		getSchemaEditor().getStateActionHandler().setEditPart(this);
		super.onOpen();
	}

	/**
	 * Builds the context menu for the editpart.
	 */
	@Override
	public void buildContextMenu(IMenuManager menu) {
		getSchemaEditor().getStateActionHandler().setEditPart(this);
		super.buildContextMenu(menu);
	}

	protected SchemaEditor getSchemaEditor() {
		// Casts the model to SchemaEditModel, so the fork/join model must also be one to reach the
		// editor.
		return ((SchemaEditModel) getModel()).getDiagram().getEditor();
	}
}
