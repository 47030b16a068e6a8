/*
 * Edit part for a dependency wire that permits creation from any source and any reconnection, but
 * refuses a wire whose two ends are the same model. Clearing state opens a router dialog on the
 * wire's edit model instead of resetting fields.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.uml2.uml.Element;

public class DependencyBaseEditPart extends DependencyWireAdapter implements
		GraphicalConnectionRules {

	public DependencyBaseEditPart(WireEditModel editModel, String name,
			IProject project, EditContext  diagramContext) {
		super(editModel, name, project,   diagramContext);
	}

	public DependencyBaseEditPart(WireEditModel editModel, Element umlElement,
			IProject project, EditContext  diagramContext) {
		super(editModel, umlElement, project,   diagramContext);
	}

	public boolean canCreateFrom(GraphicalEditModel source) {
		return true;
	}

	/**
	 * Intentionally left empty, because there is no per-part state to reset.
	 */
	public void reset() {
	}

	public boolean canConnect(GraphicalEditModel source,
			GraphicalEditModel target) {
		// A null argument stands for the end the wire already has, so a check that changes only
		// one end still compares against the other current end.
		WireEditModel wire = (WireEditModel) model;
		if (source == null)
			source = wire.getSource();
		if (target == null)
			target = wire.getTarget();
		// Compares identity, so connecting a model to itself is rejected while two distinct but
		// equal models are allowed.
		if (source == target)
			return false;
		return true;
	}

	public boolean canReconnect(GraphicalEditModel oldModel,
			GraphicalEditModel newModel) {
		return true;
	}

	/**
	 * Opens the router dialog for the wire and unlocks it when confirmed.
	 */
	@Override
	public void clearState() {
		WireRouterDialog dialog = new WireRouterDialog(UMLPlugin.getActiveShell());
		WireEditModel wireEditModel = (WireEditModel) getEditModel();
		dialog.setEditModel(wireEditModel);
		int result = dialog.open();
		// Cancel or close leaves the wire locked.
		if (result == Dialog.OK) {
			wireEditModel.unlock();
		}
	}
}
