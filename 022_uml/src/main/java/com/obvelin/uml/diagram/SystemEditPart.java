/*
 * Edit part for a system model whose figure is created and refreshed by the style renderer. It
 * allows free XY placement of children and direct editing of the label through a shared command,
 * and opening the part hands control to the model's own edit.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.SystemEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

/**
 * Edit part for the system edit model.
 *
 */
public class SystemEditPart extends DirectEditPart {

	public IFigure createFigure() {
		SystemEditModel model = (SystemEditModel) getModel();
		return UMLPreferences.getStyleRenderer().createSystemFigure(model);
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.CONTAINER_ROLE,
				new OrphanChildrenPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE,
				new XYLayoutEditPolicy());

		// Label edits go through the shared UseCaseItemCommand instance.
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new LabelDirectEditPolicy(
				UseCaseItemCommand.INSTANCE));
	}

	@Override
	public void onOpen() {
		SystemEditModel model = (SystemEditModel) getModel();
		model.edit();
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		// Assumes the renderer created a NamedShapeFigure2 in createFigure; any other figure type
		// fails this cast.
		NamedShapeFigure2 figure = (NamedShapeFigure2) getFigure();
		SystemEditModel model = (SystemEditModel) getModel();
		UMLPreferences.getStyleRenderer().refreshSystemFigure(figure, model);
	}
}
