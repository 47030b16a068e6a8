/*
 * Edit part for an activity instance node whose figure is built and refreshed by the
 * UMLPreferences singleton from the activity instance model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

/**
 * This class provides the editpart of activity instance.
 */
public class ActivityInstanceEditPart extends StateItemEditPart {

	/**
	 * Returns the figure of current editpart.
	 */
	protected IFigure createFigure() {
		ActivityInstanceEditModel model = (ActivityInstanceEditModel) getModel();
		return UMLPreferences.getInstance().createFigure(model);
	}

	@Override
	public void buildContextMenu(IMenuManager menu) {
		// Fills the menu through fillContextMenu instead of the superclass's buildContextMenu. The
		// editor's activity action handler is then bound to this part and adds its entries; the
		// edit model must be a SchemaEditModel to reach the editor.
		fillContextMenu(menu);
		ActionHandlerBase actionHandler = ((SchemaEditModel) getEditModel())
				.getDiagram().getEditor().getActivityActionHandler();
		actionHandler.setEditPart(this);
		actionHandler.contributeMenu(menu);
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		ActivityInstanceEditModel model = (ActivityInstanceEditModel) getModel();
		UMLPreferences.getInstance()
				.refreshFigure((ClassNameFigure) getFigure(), model);
	}
}
