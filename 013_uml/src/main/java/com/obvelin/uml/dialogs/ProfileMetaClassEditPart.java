/*
 * Profile metaclass node: the figure factory builds and refreshes its figure, its action handler
 * comes from the schema root, and the graphical node role is taken by a reconnect guard.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class ProfileMetaClassEditPart extends AbstractProfileEditPart {

	protected IFigure createFigure() {
		ProfileMetaClassEditModel em = (ProfileMetaClassEditModel) getModel();
		return UMLPreferences.getFigureFactory().createFigure(em);
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		// The factory must return a ProfileMetaClassFigure from createFigure for this cast to
		// succeed.
		UMLPreferences.getFigureFactory().updateFigure((ProfileMetaClassFigure) getFigure(),
				(ProfileMetaClassEditModel) getModel());
	}

	@Override
	protected ActionHandlerBase getCommandHandler() {
		return getSchemaRoot().getProfileMetaClassHandler();
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		// Uses the same key as the WireConnectionEditPolicy the superclass installs, so
		// ReconnectGuardPolicy replaces it.
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
				new ReconnectGuardPolicy());
	}

}
