/*
 * Base for connection edit parts whose figure is whatever createConnectionFigure returns. It adds
 * connection and wire-connection policies to the inherited ones. Both the context menu and the
 * open gesture go through the schema controller's WireActionHandler, which is pointed at this part
 * before each use.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

/**
 * Base for association wires. Subclasses supply the connection figure through createConnectionFigure.
 */
public abstract class AbstractAssociationEditPart extends AbstractGraphicalPart{


    @Override
    protected IFigure createFigure() {
        return createConnectionFigure();
    }

    @Override
    protected void createEditPolicies() {
        super.createEditPolicies();
        installEditPolicy(EditPolicy.CONNECTION_ROLE, new ConnectionEditPolicy2());
        installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
                new WireConnectionEditPolicy());
    }

    public abstract PolylineConnection createConnectionFigure();

    @Override
    public void buildContextMenu(IMenuManager mgr) {
		// The handler comes from the controller rather than belonging to this part, so setEditPart
		// must run before contributeMenu. Only the handler's entries are added, because the
		// superclass menu is not built here.
		WireActionHandler wireEditorActionProvider = getSchemaController()
				.getWireActionHandler();
		wireEditorActionProvider.setEditPart(this);
		wireEditorActionProvider.contributeMenu(mgr);
    }

    protected String getLabelText() {
        return Messages.getString(355);
    }

    protected String getTooltipText() {
        return Messages.getString(355);
    }







	@Override
	public void handleOpen() {
		WireActionHandler wireEditorActionProvider = getSchemaController()
				.getWireActionHandler();
		wireEditorActionProvider.setEditPart(this);
		// createCommand builds the handler's command for the part just set, and updateState then
		// refreshes the handler.
		wireEditorActionProvider.createCommand();
		wireEditorActionProvider.updateState();
	}


}
