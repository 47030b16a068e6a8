/*
 * Edit part for a class node, with its figure built by the preference figure factory. Menu,
 * command and open requests go through the action controller's ModelActionProvider, bound to this
 * part first; commands and open release the provider afterwards.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.model.IModelClass;
import com.obvelin.uml.ui.editors.editmodel.ClassEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

/**
 * Class EditPart
 */
public class ClassEditPart extends ClassifierEditPart3 implements IModelClass {

	@SuppressWarnings("unchecked")
	protected IFigure createFigure() {
		if (getModel() == null)
			return null;
		return UMLPreferences.getFigureFactory().createClassFigure((ClassEditModel) getModel());
	}

	@Override
	public void buildContextMenu(IMenuManager menu) {
		// Inherited menu entries come first, then the model actions.
		super.buildContextMenu(menu);
		ModelActionProvider action = getActionController().getModelActions();
		action.setEditPart(this);
		action.fillContextMenu(menu);
	}

	@Override
	public void runCommand(Object id) {
		ModelActionProvider action = getActionController().getModelActions();
		action.setEditPart(this);
		action.execute(id);
		action.release();
	}

	@Override
	public void onOpen() {
		ModelActionProvider action = getActionController().getModelActions();
		action.setEditPart(this);
		action.open();
		action.release();
	}

	@SuppressWarnings("unchecked")
	protected void refreshVisuals() {
		super.refreshVisuals();
		ClassEditModel editModel = (ClassEditModel) getModel();
		if (!editModel.hasCustomAppearance()) {
			// The figure must be a ClassFigure, and models with a custom appearance keep their
			// figure as it is.
			UMLPreferences.getFigureFactory().updateClassFigure((ClassFigure) getFigure(), editModel);
		}
	}

}
