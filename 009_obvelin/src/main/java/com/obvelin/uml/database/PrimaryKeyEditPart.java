package com.obvelin.uml.database;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

/**
 * Primary key node that holds columns as children.
 */
public class PrimaryKeyEditPart extends AbstractModelEditPart {
	protected IFigure createFigure() {
		PrimaryKeyEditModel localPrimaryKeyEditModel = (PrimaryKeyEditModel) getModel();
		return UMLPreferences.getFigureFactory().createFigure(localPrimaryKeyEditModel);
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
		return getSchemaHelper().getPrimaryKeyHelper();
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
		PrimaryKeyEditModel localPrimaryKeyEditModel = (PrimaryKeyEditModel) getModel();
		UMLPreferences.getFigureFactory().updateFigure(
				(KeyFigure) getFigure(), localPrimaryKeyEditModel);
		// Children are always shown after the figure update.
		showChildren();
	}
}
