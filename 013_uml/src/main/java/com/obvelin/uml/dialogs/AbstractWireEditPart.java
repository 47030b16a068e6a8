/*
 * Base for wire edit parts whose figure comes from createConnectionFigure. Connection and
 * wire-connection policies are added after the inherited ones. The context menu and the open
 * gesture both go through the schema controller's WireActionHandler. Here the inherited menu
 * entries are built first, and the handler appends its own after them.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

/**
 * Base for wire parts. Subclasses supply the connection figure through createConnectionFigure.
 */
public abstract class AbstractWireEditPart extends AbstractGraphicalPart {
	@Override
	protected IFigure createFigure() {
		return createConnectionFigure();
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.CONNECTION_ROLE,
				new ConnectionEditPolicy2());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
				new WireConnectionEditPolicy());
	}

	public abstract PolylineConnection createConnectionFigure();

	@Override
	public void buildContextMenu(IMenuManager mgr) {
		super.buildContextMenu(mgr);
		// The handler is fetched from the controller rather than owned by this part, so it is
		// re-targeted at this part before contributeMenu.
		WireActionHandler wireEditorActionProvider = getSchemaController()
				.getWireActionHandler();
		wireEditorActionProvider.setEditPart(this);
		wireEditorActionProvider.contributeMenu(mgr);
	}

	@Override
	public void handleOpen() {
		WireActionHandler wireEditorActionProvider = getSchemaController()
				.getWireActionHandler();
		wireEditorActionProvider.setEditPart(this);
		// createCommand works on the part set just above, and updateState refreshes the handler
		// afterwards.
		wireEditorActionProvider.createCommand();
		wireEditorActionProvider.updateState();
	}

	protected String getLabelText() {
		return Messages.getString(355);
	}

	protected String getTooltipText() {
		return Messages.getString(355);
	}


}
