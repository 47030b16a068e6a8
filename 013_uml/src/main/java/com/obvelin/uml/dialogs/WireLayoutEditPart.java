/*
 * Sequence message connection that routes with the factory's layout router. It uses the schema
 * controller's SequenceActionProvider for its context menu and open action, and drops the
 * wire-layout entry from its menu.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.jface.action.IMenuManager;

public class WireLayoutEditPart extends SequenceMessageConnectionPart {
    @Override
    protected IFigure createFigure() {
        return super.createFigure();
    }

    @Override
    public void buildContextMenu(IMenuManager menu) {
        SequenceActionProvider actionProvider = getSchemaController().getSequenceActionProvider();
        // The provider is pointed at this part before it contributes, so its actions act on this
        // connection.
        actionProvider.setEditPart(this);
        actionProvider.contributeMenu(menu);
        // Removing the entry after the provider contributes hides it for this part only; the null
        // check covers menus without that entry.
        if (menu.find("item-wire-layout") != null) {
            menu.remove("item-wire-layout");
        }
    }

    @Override
    protected void applyRouter(PolylineConnection connection) {
        connection.setConnectionRouter(getRouterFactory().createLayoutRouter());
    }

    @Override
    public void handleOpen() {
        SequenceActionProvider actionProvider = getSchemaController().getSequenceActionProvider();
        // Same sequence as the menu: retarget the provider, create its command, then update its
        // state.
        actionProvider.setEditPart(this);
        actionProvider.createCommand();
        actionProvider.updateState();
    }
}
