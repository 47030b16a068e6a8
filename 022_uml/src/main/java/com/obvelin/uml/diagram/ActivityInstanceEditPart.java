package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

/**
 * Edit part of an activity instance.
 */
public class ActivityInstanceEditPart extends AbstractEditPart {

	public IFigure createFigure() {
		return UMLPreferences.getStyleRenderer().createActivityInstanceFigure(
				(ActivityInstanceEditModel) getModel());
	}

	@Override
	public void fillContextMenu(IMenuManager menu) {
		// Does not call super, so the open action and separator from AbstractEditPart are left
		// out.
		fillExtraMenu(menu);
		ContextMenuBuilder actionHandler = ((SchemaEditModel) getModel()).getController()
				.getServices().getNameEditPolicy();
		// The handler must point at this instance before contributing its menu items.
		actionHandler.setEditPart(this);
		actionHandler.buildMenu(menu);
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		UMLPreferences.getStyleRenderer().refreshActivityInstanceFigure(
				(LabelledClassifierFigure) getFigure(), (ActivityInstanceEditModel) getModel());
	}
}
