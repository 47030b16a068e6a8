/*
 * Edit part for use-case actors. The style renderer from the preferences creates and refreshes the
 * figure. Opening the part runs the model's edit, and a label direct edit policy handles in-place
 * edits.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

/**
 * UseCase actor edit part.
 */
public class UseCaseActorEditPart extends DirectEditPart {

	public IFigure createFigure() {
		UseCaseActorEditModel model = (UseCaseActorEditModel) getModel();
		EditModelFigureFactory styleRenderer = UMLPreferences.getStyleRenderer();
		return styleRenderer.createUseCaseActorFigure(model);
	}

	@Override
	public void onOpen() {
		((UseCaseActorEditModel) getModel()).edit();
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		EditModelFigureFactory styleRenderer = UMLPreferences.getStyleRenderer();
		// Assumes the renderer's createUseCaseActorFigure produced an ObjectShapeFigure; any other
		// figure makes this cast fail.
		styleRenderer.refreshUseCaseActorFigure((ObjectShapeFigure) getFigure(),
				(UseCaseActorEditModel) getModel());
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();

		// Installed after the superclass policies, so it takes the direct edit role even if one
		// was set there.
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
				new LabelDirectEditPolicy(UseCaseItemCommand.INSTANCE));
	}
}
