package com.obvelin.uml.database;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.PrimaryKeyColumnEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

/**
 * Edit part for a primary key column. Its model must be a PrimaryKeyColumnEditModel.
 */
public class PrimaryKeyColumnEditPart extends AbstractModelEditPart {
	protected IFigure createFigure() {
		PrimaryKeyColumnEditModel localPrimaryKeyColumnEditModel = (PrimaryKeyColumnEditModel) getModel();
		return UMLPreferences.getFigureFactory().createFigure(localPrimaryKeyColumnEditModel);
	}

	@Override
	protected void createEditPolicies() {
		// Does not call super, so only the component and drag policies are installed.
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
		return getSchemaHelper().getPrimaryKeyColumnHelper();
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		PrimaryKeyColumnEditModel localPrimaryKeyColumnEditModel = (PrimaryKeyColumnEditModel) getModel();
		// The factory must return a KeyColumnFigure for this model.
		UMLPreferences.getFigureFactory().updateFigure(
				(KeyColumnFigure) getFigure(), localPrimaryKeyColumnEditModel);
	}
}
