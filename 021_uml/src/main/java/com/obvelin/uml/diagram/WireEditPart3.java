/*
 * Wire adapter that accepts every model and allows every disconnect, refusing only a connection
 * from a model to itself. editProperties opens a router dialog on the wire and reroutes it on OK.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.uml2.uml.Element;

public class WireEditPart3 extends DependencyWireAdapter implements
		GraphicalEditModelListener {

	public WireEditPart3(WireEditModel model, String name, IProject project,
			EditContext context) {
		super(model, name, project, context);
	}

	public WireEditPart3(WireEditModel model, Element element,
			IProject project, EditContext context) {
		super(model, element, project, context);
	}

	public boolean isAccepted(GraphicalEditModel model) {
		return true;
	}

	public void reset() {
	}

	/**
	 * A null end is replaced by the wire's current end before the comparison, so a new target
	 * alone is checked against the existing source. The comparison is by identity, and two null
	 * ends also count as the same end.
	 */
	public boolean canConnect(GraphicalEditModel source,
			GraphicalEditModel target) {
		WireEditModel model = (WireEditModel) this.model;
		if (source == null) {
			source = model.getSource();
		}
		if (target == null) {
			target = model.getTarget();
		}
		if (source == target) {
			return false;
		}
		return true;
	}

	public boolean canDisconnect(GraphicalEditModel source,
			GraphicalEditModel target) {
		return true;
	}

	public void editProperties() {
		WireRouterDialog dialog = new WireRouterDialog(UMLPlugin.getShell());
		WireEditModel wire = (WireEditModel) getEditModel();
		dialog.setEditModel(wire);
		// The wire is rerouted only when the dialog closes with OK.
		if (dialog.open() == IDialogConstants.OK_ID) {
			wire.reroute();
		}
	}
}
