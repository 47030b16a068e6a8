package com.obvelin.uml.database;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ColumnEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.TextCellEditor;

/**
 * Edit part for a table column. Its model must be a ColumnEditModel.
 */
public class ColumnEditPart extends AbstractModelEditPart {
	protected IFigure createFigure() {
		ColumnEditModel localColumnEditModel = (ColumnEditModel) getModel();
		return UMLPreferences.getFigureFactory().createFigure(localColumnEditModel);
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		// The base class installs the component, selection-feedback and graphical-node policies
		// first.
		installEditPolicy("PrimaryDrag Policy", new PrimaryDragEditPolicy());
		// Code 10 is COLUMN_TYPE, so DirectEditNamePolicy casts the host model to ColumnEditModel.
		installEditPolicy("DirectEditPolicy", new DirectEditNamePolicy(10));
	}

	protected void openDirectEditor() {
		ColumnEditModel localColumnEditModel = (ColumnEditModel) getModel();
		Label localLabel = ((ColumnFigure) getFigure()).getNameLabel();
		// The editor sits over the name label and starts with the model's current label text.
		NameDirectEditManager localManager = new NameDirectEditManager(this, TextCellEditor.class,
				new LabelEditorLocator(localLabel), localLabel, localColumnEditModel.getLabelText());
		localManager.show();
	}

	@Override
	public void buildContextMenu(IMenuManager paramIMenuManager) {
		super.buildContextMenu(paramIMenuManager);
		// Runs after super, which adds the items, so "item-hide" is removed from the finished
		// menu. The find check skips removal when the item is absent.
		if (paramIMenuManager.find("item-hide") != null)
			paramIMenuManager.remove("item-hide");
	}

	@Override
	protected NodeCommandHelper getNodeCommandHelper() {
		return getSchemaHelper().getColumnHelper();
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		ColumnEditModel localColumnEditModel = (ColumnEditModel) getModel();
		// The figure factory must return a ColumnFigure for this model, or the cast throws.
		UMLPreferences
				.getFigureFactory()
				.updateFigure((ColumnFigure) getFigure(), localColumnEditModel);
	}
}
