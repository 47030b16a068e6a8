/*
 * Instance node whose figure the figure factory creates and updates from the instance model, with
 * context menu entries from the instance handler.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

public class InstanceEditPart extends AbstractSchemaEditPart {

	protected IFigure createFigure() {
		InstanceEditModel em = (InstanceEditModel) getModel();
		return UMLPreferences.getFigureFactory().createFigure(em);
	}

	@Override
	public void buildContextMenu(IMenuManager manager) {
		// The inherited buildContextMenu is not called: this part fills its own entries first,
		// then the instance handler, bound to this part, appends its entries.
		fillContextMenu(manager);
		ActionHandlerBase controller = getHandlerFactory().getInstanceHandler();
		controller.setEditPart(this);
		controller.contributeMenu(manager);
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		InstanceEditModel edit = (InstanceEditModel) getModel();
		UMLPreferences.getFigureFactory().updateFigure((InstanceFigure) getFigure(), edit);
	}
}
