/*
 * Profile stereotype node set up like the metaclass node but also editable in place: a direct edit
 * opens a text cell editor positioned over the stereotype figure.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.diagram.GraphicalElementMarker;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.viewers.TextCellEditor;

public class ProfileStereotypeEditPart extends AbstractProfileEditPart {

	protected IFigure createFigure() {
		ProfileStereotypeEditModel em = (ProfileStereotypeEditModel) getModel();
		return UMLPreferences.getFigureFactory().createFigure(em);
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		UMLPreferences.getFigureFactory().updateFigure((ProfileStereotypeFigure) getFigure(),
				(ProfileStereotypeEditModel) getModel());
	}

	@Override
	protected ActionHandlerBase getCommandHandler() {
		// The handler comes from the schema root, not the schema controller.
		return getSchemaRoot().getProfileStereotypeHandler();
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		// Replaces the superclass's WireConnectionEditPolicy under the graphical node role.
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
				new ReconnectGuardPolicy());
		// Only the name is offered for direct edit.
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new DirectEditPolicy2(DirectEditKind.NAME));
	}

	@Override
	protected void onDirectEdit() {
		GraphicalElementMarker f = (GraphicalElementMarker) getFigure();
		// The figure must implement GraphicalElementMarker. The same figure goes to both the locator and the
		// manager.
		new DirectEditManager2(this, TextCellEditor.class, new TextCellEditorLocator(f), f).show();
	}
}
