/*
 * Undecorated wire drawn as a DashedPolylineConnection with the inherited router. Its context menu
 * and open gesture both go through the controller's SequenceActionProvider instead of the base's
 * wire handler.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.jface.action.IMenuManager;

public class PlainWireEditPart extends AbstractWireEditPart {

    @Override
    public PolylineConnection createConnectionFigure() {
        PolylineConnection connection=new DashedPolylineConnection();
        connection.setConnectionRouter(createConnectionRouter());
        return connection;
    }

	@Override
	public void buildContextMenu(IMenuManager mgr) {
		// The inherited menu is not built, so only the sequence provider's entries appear, after
		// it has been aimed at this part.
		SequenceActionProvider wireEditorActionProvider = getSchemaController()
                .getSequenceActionProvider();
		wireEditorActionProvider.setEditPart(this);
		wireEditorActionProvider.contributeMenu(mgr);
    }

	@Override
	public void handleOpen() {
		SequenceActionProvider wireEditorActionProvider = getSchemaController()
		.getSequenceActionProvider();
		// setEditPart must come before createCommand so the command is built for this wire.
		wireEditorActionProvider.setEditPart(this);
		wireEditorActionProvider.createCommand();
		wireEditorActionProvider.updateState();
	}
}
