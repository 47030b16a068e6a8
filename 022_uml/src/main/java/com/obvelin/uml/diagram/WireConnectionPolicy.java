/*
 * Connection rules for wire models. Any source may start a wire and any reconnection is allowed,
 * while canConnect refuses only a wire whose two ends are the same model. clearState opens a
 * WireRouterDialog on the wire and unlocks the wire only when the user confirms with OK.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.jface.window.Window;

public class WireConnectionPolicy extends NodeEditPartBase implements GraphicalConnectionRules {
	public WireConnectionPolicy(WireEditModel model, String name, IProject javaProject,
			EditContext context) {
		super(model, name, javaProject, context);
	}

	public WireConnectionPolicy(WireEditModel model, ENamedElement target, IProject javaProject,
			EditContext context) {
		super(model, target, javaProject, context);
	}

	/*
	 * @see GraphicalConnectionRules#canCreateFrom(GraphicalEditModel)
	 */
	public boolean canCreateFrom(GraphicalEditModel source) {
		return true;
	}

	/*
	 * @see GraphicalConnectionRules#reset()
	 */
	public void reset() {
	}

	/*
	 * @see GraphicalConnectionRules#canConnect(GraphicalEditModel, GraphicalEditModel)
	 */
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target) {
		// A null argument falls back to the wire's current end, so canConnect(A, null) on a wire
		// whose target is A returns false; ends are compared by identity, not equals.
		WireEditModel wire = (WireEditModel) schemaModel;
		source = source == null ? wire.getSource() : source;
		target = target == null ? wire.getTarget() : target;
		if (source == target) {
			return false;
		}
		return true;
	}

	/*
	 * @see GraphicalConnectionRules#canReconnect(GraphicalEditModel, GraphicalEditModel)
	 */
	public boolean canReconnect(GraphicalEditModel source, GraphicalEditModel target) {
		return true;
	}

	@Override
	public void clearState() {
		WireRouterDialog wireDialog = new WireRouterDialog(UMLPlugin.getActiveShell());
		WireEditModel wireEditModel = (WireEditModel) getSchemaModel();
		wireDialog.setEditModel(wireEditModel);
		// Cancelling leaves the wire's lock state as it was.
		if (wireDialog.open() == Window.OK) {
			wireEditModel.unlock();
		}
	}
}
