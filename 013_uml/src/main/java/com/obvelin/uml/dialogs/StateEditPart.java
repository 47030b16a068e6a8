/*
 * Edit part for a state that contains compartment children. Its figure is built and refreshed by
 * UMLPreferences, and container and XY layout policies let it hold nodes. The open gesture and the
 * context menu bind the editor's state action handler to this part before the StateItemEditPart
 * behaviour runs.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.StateEditModel;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

/**
 * This class provides the editpart of state.
 */
public class StateEditPart extends StateItemEditPart {

	/**
	 * Returns the figure of current editpart.
	 */
	protected IFigure createFigure() {
		StateEditModel model = (StateEditModel) getModel();
		return UMLPreferences.getInstance().createFigure(model);
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.CONTAINER_ROLE, new OrphanChildrenPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new XYLayoutEditPolicy2());
		// Removes the selection feedback policy installed by StateItemEditPart.
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, null);
	}

	@Override
	public void onOpen() {
		getSchemaEditor().getStateActionHandler().setEditPart(this);
		super.onOpen();
	}

	/**
	 * Builds the context menu for current editpart.
	 */
	@Override
	public void buildContextMenu(IMenuManager menu) {
		getSchemaEditor().getStateActionHandler().setEditPart(this);
		super.buildContextMenu(menu);
	}

	protected SchemaEditor getSchemaEditor() {
		return ((SchemaEditModel) getModel()).getDiagram().getEditor();
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		UMLPreferences.getInstance().refreshFigure((CompartmentFigure2) getFigure(),
				(StateEditModel) getModel());
		// Children are typed as CompartmentEditPart, so any other kind of child would fail the
		// cast in this loop; each one is refreshed after this figure.
		List<CompartmentEditPart> children = getChildren();
		for (CompartmentEditPart child : children) {
			child.refreshVisuals();
		}
	}
}
