/*
 * Edit part for a resource link node: the style renderer builds and refreshes its label figure,
 * and direct editing goes through ResourceLinkDirectEditPolicy. Opening it, whether by the default
 * open gesture or the context menu entry added here, calls follow on the model, and resetting the
 * label asks the model to refresh it.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.ResourceLinkEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

public class ResourceLinkEditPart extends AbstractDiagramNodePart {

	@Override
	public IFigure createFigure() {
		ResourceLinkEditModel editModel = (ResourceLinkEditModel) getModel();
		return UMLPreferences.getStyleRenderer().createResourceLinkFigure(editModel);
	}

	@Override
	public void createEditPolicies() {
		// GEF keeps one policy per role, so if the superclass call installs another direct edit
		// policy it replaces this one.
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new ResourceLinkDirectEditPolicy());
		super.createEditPolicies();

	}

	@Override
	public void onOpen() {
		((ResourceLinkEditModel) getModel()).follow();
	}

	@Override
	public void resetLabel() {
		((ResourceLinkEditModel) getModel()).refreshLabel();
	}

	@Override
	public void fillContextMenu(IMenuManager menu) {
		super.fillContextMenu(menu);
		// Inserted ahead of the "group.open" marker, so the manager must already contain that id,
		// which the superclass call is expected to add.
		menu.insertBefore("group.open", new Action(Messages.getMessage(295), null) {
			public void run() {
				onOpen();
			}
		});
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		ResourceLinkEditModel editModel = (ResourceLinkEditModel) getModel();
		// The figure built by the style renderer for this model must be a DiagramLabel for this
		// cast to succeed.
		UMLPreferences.getStyleRenderer().refreshResourceLinkFigure((DiagramLabel) getFigure(),
				editModel);
	}
}
