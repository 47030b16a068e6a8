package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;

import org.eclipse.draw2d.IFigure;

public class ProfileMetaClassEditPart extends AbstractComponentEditPart {

	/**
	 * Creating and refreshing the figure both go through the preference's style renderer.
	 * refreshVisuals casts, so the created figure must be a MetaclassFigure.
	 */
	public IFigure createFigure() {
		ProfileMetaClassEditModel editModel = (ProfileMetaClassEditModel) getModel();
		return UMLPreferences.getStyleRenderer().createProfileMetaClassFigure(editModel);
	}

	public void refreshVisuals() {
		super.refreshVisuals();
		UMLPreferences.getStyleRenderer().refreshProfileMetaClassFigure(
				(MetaclassFigure) getFigure(),
				(ProfileMetaClassEditModel) getModel());
	}
	
	public ContextMenuBuilder createEditActions() {
		return ((SchemaEditModel) getModel()).getController().getServices()
				.getNameEditPolicy();
	}
	
	/**
	 * The key equals GEF's graphical node role, so this replaces any policy the superclass
	 * installed for that role.
	 */
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("GraphicalNodeEditPolicy",
				new RestrictedReconnectEditPolicy());
	}
}
