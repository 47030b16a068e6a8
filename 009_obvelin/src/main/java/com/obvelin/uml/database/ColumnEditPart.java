/*
 * Edit part for a table column row. The preferences' figure factory builds and refreshes a
 * ColumnFigure from the ColumnEditModel. The name is edited in place through a label direct
 * editor, and DirectEditNamePolicy turns the result into a rename command. The context menu comes
 * from the column helper, minus the hide item.
 */
package com.obvelin.uml.database;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.ColumnFigure;
import com.obvelin.uml.diagram.ContextMenuBuilder;
import com.obvelin.uml.diagram.LabelCellEditorLocator;
import com.obvelin.uml.diagram.LabelDirectEditManager;
import com.obvelin.uml.diagram.NonResizablePolicy;
import com.obvelin.uml.ui.editors.editmodel.ColumnEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.TextCellEditor;

public class ColumnEditPart extends AbstractModelEditPart {
	protected IFigure createFigure() {
		ColumnEditModel localColumnEditModel = (ColumnEditModel) getModel();
		return UMLPreferences.getFigureFactory().createColumnFigure(localColumnEditModel);
	}

	@Override
	public void createEditPolicies() {
		// super installs the shared component, selection and connection policies first; the two
		// entries below are added on top of them.
		super.createEditPolicies();
		installEditPolicy("PrimaryDrag Policy", new NonResizablePolicy());
		// COLUMN_TYPE makes DirectEditNamePolicy cast the host model to ColumnEditModel.
		installEditPolicy("DirectEditPolicy", new DirectEditNamePolicy(DirectEditNamePolicy.COLUMN_TYPE));
	}

	protected void openDirectEditor() {
		ColumnEditModel localColumnEditModel = (ColumnEditModel) getModel();
		// The contents figure of a ColumnFigure must be a Label. The editor is placed over that
		// label and starts with the model's label text.
		Label localLabel = (Label) ((ColumnFigure) getFigure()).getContentsFigure();
		LabelDirectEditManager localManager = new LabelDirectEditManager(this, TextCellEditor.class,
				new LabelCellEditorLocator(localLabel), localLabel, localColumnEditModel.getLabel());
		localManager.show();
	}

	@Override
	public void fillContextMenu(IMenuManager paramIMenuManager) {
		super.fillContextMenu(paramIMenuManager);
		// find guards the call, so remove runs only when a hide entry was contributed.
		if (paramIMenuManager.find("item-hide") != null)
			paramIMenuManager.remove("item-hide");
	}

	@Override
	protected ContextMenuBuilder getNodeCommandHelper() {
		return getSchemaHelper().getColumnHelper();
	}

	@Override
	public void refreshVisuals() {
		// super runs first. The factory then updates the figure, which must be a ColumnFigure or
		// the cast throws.
		super.refreshVisuals();
		ColumnEditModel localColumnEditModel = (ColumnEditModel) getModel();
		UMLPreferences
				.getFigureFactory()
				.refreshColumnFigure((ColumnFigure) getFigure(), localColumnEditModel);
	}
}
