/*
 * Edit part for a profile stereotype. The style renderer from preferences creates and refreshes
 * its figure. Menu actions come from the stereotype edit policy in the controller services, and
 * direct edit opens a text cell editor over the figure. The model is cast both to
 * ProfileStereotypeEditModel and to SchemaEditModel.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.viewers.TextCellEditor;

public class ProfileStereotypeEditPart extends AbstractComponentEditPart {

	public IFigure createFigure() {
		ProfileStereotypeEditModel model = (ProfileStereotypeEditModel) getModel();
		return UMLPreferences.getStyleRenderer().createProfileStereotypeFigure(model);
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		UMLPreferences.getStyleRenderer().refreshProfileStereotypeFigure(
				(StereotypeFigure) getFigure(),
				(ProfileStereotypeEditModel) getModel());
	}

	@Override
	public ContextMenuBuilder createEditActions() {
		return (ContextMenuBuilder) ((SchemaEditModel) getModel()).getController().getServices()
				.getStereotypeEditPolicy();
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new RestrictedReconnectEditPolicy());
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new LabelDirectEditPolicy(
				DirectEditSupport.instance));
	}

	@Override
	public void onDirectEdit() {
		// The figure must implement GraphicalElementMarker; it serves both as the locator's target
		// and as the label handed to the manager.
		GraphicalElementMarker label = (GraphicalElementMarker) getFigure();
		TextDirectEditManager manager = new TextDirectEditManager(this,
				TextCellEditor.class, new CellEditorLocator2(label), label);
		manager.show();
	}
}
