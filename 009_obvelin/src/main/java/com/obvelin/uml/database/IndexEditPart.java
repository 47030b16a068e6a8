package com.obvelin.uml.database;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.IndexEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.TextCellEditor;

/**
 * Index node that holds columns and whose name can be edited in place.
 */
public class IndexEditPart extends AbstractModelEditPart {
	protected IFigure createFigure() {
		IndexEditModel localIndexEditModel = (IndexEditModel) getModel();
		return UMLPreferences.getFigureFactory().createFigure(localIndexEditModel);
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("ContainerEditPolicy", new ModelContainerEditPolicy());
		// Code 100 is INDEX_TYPE, so the rename path casts the host model to IndexEditModel.
		installEditPolicy("DirectEditPolicy", new DirectEditNamePolicy(100));
	}

	protected void openDirectEditor() {
		IndexEditModel localIndexEditModel = (IndexEditModel) getModel();
		// The figure must be a KeyFigure, or the cast throws.
		Label localLabel = ((KeyFigure) getFigure()).getNameLabel();
		NameDirectEditManager localManager = new NameDirectEditManager(this, TextCellEditor.class,
				new LabelEditorLocator(localLabel), localLabel, localIndexEditModel.getLabelText());
		localManager.show();
	}

	@Override
	protected NodeCommandHelper getNodeCommandHelper() {
		return getSchemaHelper().getIndexHelper();
	}

	@Override
	public void buildContextMenu(IMenuManager paramIMenuManager) {
		super.buildContextMenu(paramIMenuManager);
		// Runs after super has filled the menu. The find check avoids removing an absent item.
		if (paramIMenuManager.find("item-hide") != null)
			paramIMenuManager.remove("item-hide");
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		IndexEditModel localIndexEditModel = (IndexEditModel) getModel();
		UMLPreferences.getFigureFactory().updateFigure(
				(KeyFigure) getFigure(), localIndexEditModel);
		// Children are always shown after the figure update.
		showChildren();
	}
}
