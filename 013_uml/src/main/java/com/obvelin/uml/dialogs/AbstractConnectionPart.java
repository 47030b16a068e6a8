/*
 * Base for connection edit parts: the figure comes from the subclass's createConnection,
 * connection and node-role edit policies are added on top of the inherited ones, and open, menu
 * and run requests are all forwarded to a wire action handler. Each entry point first binds the
 * handler to this part, because the handler is fetched from the schema controller rather than held
 * by the part, and only then drives it.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public abstract class AbstractConnectionPart extends AbstractGraphicalPart {

	@Override
	protected IFigure createFigure() {
		return createConnection();
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.CONNECTION_ROLE,
				new DiagramConnectionEditPolicy());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
				new WireConnectionEditPolicy());
	}

	public abstract PolylineConnection createConnection();

	/**
	 * Unlike handleOpen, no command is created here; the request is only set as input before the
	 * handler recomputes its state.
	 */
	public void runCommand(Object request) {
		WireActionHandler controller = getCommandHandler();
		controller.setEditPart(this);
		controller.setInput(request);
		controller.updateState();
	}

	@Override
	public void handleOpen() {
		WireActionHandler controller = getCommandHandler();
		controller.setEditPart(this);
		controller.createCommand();
		controller.updateState();
	}

	@Override
	public void buildContextMenu(IMenuManager manager) {
		WireActionHandler controller = getCommandHandler();
		controller.setEditPart(this);
		controller.contributeMenu(manager);
	}

	/**
	 * Overridable hook; subclasses may return a different handler from the schema controller.
	 */
	protected WireActionHandler getCommandHandler() {
		return getSchemaController().getWireActionHandler();
	}
}
