package com.obvelin.uml.database;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

/**
 * Foreign key node that holds columns as children.
 */
public class ForeignKeyEditPart extends AbstractModelEditPart {
	protected IFigure createFigure() {
		ForeignKeyEditModel localForeignKeyEditModel = (ForeignKeyEditModel) getModel();
		return UMLPreferences.getFigureFactory().createFigure(localForeignKeyEditModel);
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		// The container and layout policies let columns be added and positioned inside.
		installEditPolicy("ContainerEditPolicy", new ModelContainerEditPolicy());
		installEditPolicy("LayoutEditPolicy", new DiagramLayoutEditPolicy());
	}

	@Override
	protected NodeCommandHelper getNodeCommandHelper() {
		return getSchemaHelper().getForeignKeyHelper();
	}

	@Override
	public void buildContextMenu(IMenuManager paramIMenuManager) {
		super.buildContextMenu(paramIMenuManager);
		if (paramIMenuManager.find("item-hide") != null)
			paramIMenuManager.remove("item-hide");
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		ForeignKeyEditModel localForeignKeyEditModel = (ForeignKeyEditModel) getModel();
		// The factory must return a KeyFigure for this model.
		UMLPreferences.getFigureFactory().updateFigure(
				(KeyFigure) getFigure(), localForeignKeyEditModel);
		// Children are always shown, whatever the model says. A table instead follows its model
		// flag.
		showChildren();
	}
}
