/*
 * Edit part for a use case actor whose figure is built and refreshed by UMLPreferences and whose
 * open gesture calls open on the actor model.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.UseCaseActorEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

/**
 * This class provides the editpart of UseCase Actor.
 */
public class UseCaseActorEditPart extends BaseNoteEditPart {

	/**
	 * Returns the figure of current editpart.
	 */
	protected IFigure createFigure() {
		UseCaseActorEditModel model = (UseCaseActorEditModel) getModel();
		return UMLPreferences.getInstance().createFigure(model);
	}

	@Override
	public void onOpen() {
		((UseCaseActorEditModel) getModel()).open();
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		UMLPreferences.getInstance().refreshFigure((StackedLabelFigure) getFigure(),
				(UseCaseActorEditModel) getModel());
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		// Installed after super, so it replaces any direct-edit policy set there; edits go through
		// UseCaseLayoutCommand.instance.
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new DirectEditPolicy2(
				UseCaseLayoutCommand.instance));
	}
}
