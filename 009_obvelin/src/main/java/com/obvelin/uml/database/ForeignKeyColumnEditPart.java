package com.obvelin.uml.database;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ForeignKeyColumnEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

/**
 * Edit part for a foreign key column. Its model must be a ForeignKeyColumnEditModel.
 */
public class ForeignKeyColumnEditPart extends AbstractModelEditPart {
	protected IFigure createFigure() {
		ForeignKeyColumnEditModel localForeignKeyColumnEditModel = (ForeignKeyColumnEditModel) getModel();
		return UMLPreferences.getFigureFactory().createFigure(localForeignKeyColumnEditModel);
	}

	@Override
	protected void createEditPolicies() {
		// Does not call super, so this part lacks the selection-feedback and graphical-node
		// policies.
		installEditPolicy("ComponentEditPolicy", new ModelComponentEditPolicy());
		installEditPolicy("PrimaryDrag Policy", new PrimaryDragEditPolicy());
	}

	@Override
	public void buildContextMenu(IMenuManager paramIMenuManager) {
		super.buildContextMenu(paramIMenuManager);
		// Drops "item-hide" after super has filled the menu. The find check avoids removing an
		// absent item.
		if (paramIMenuManager.find("item-hide") != null)
			paramIMenuManager.remove("item-hide");
	}

	@Override
	protected NodeCommandHelper getNodeCommandHelper() {
		return getSchemaHelper().getForeignKeyColumnHelper();
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		ForeignKeyColumnEditModel localForeignKeyColumnEditModel = (ForeignKeyColumnEditModel) getModel();
		// The factory must return a KeyColumnFigure for this model.
		UMLPreferences.getFigureFactory().updateFigure(
				(KeyColumnFigure) getFigure(), localForeignKeyColumnEditModel);
	}
}
