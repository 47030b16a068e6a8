/*
 * Connection edit part drawn as a WirePolylineConnection that uses the part's router, handing its
 * context menu and its default action to the editor's shared ContextMenuHelper.
 */
package com.obvelin.uml.contextmenu;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.jface.action.IMenuManager;

public class ConnectionEditPart2 extends BaseConnectionEditPart {

	/**
	 * Creates an EditPart for the connection.
	 */
	public ConnectionEditPart2() {
		super();
	}

	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection connection = new WirePolylineConnection();
		connection.setConnectionRouter(getRouter());
		return connection;
	}
	
	@Override
	public void contributeMenu(IMenuManager manager){
		ContextMenuHelper helper = getEditor().getContextMenuHelper();
		// The helper is shared through the editor, so it is pointed at this part before each use.
		helper.setEditPart(this);
		helper.fillContextMenu(manager);
	}

	@Override
	public void performDefaultAction() {
		ContextMenuHelper helper = getEditor().getContextMenuHelper();
		helper.setEditPart(this);
		// The default action only updates the helper's state and refreshes the view.
		helper.updateState();
		helper.refreshView();
	}

}
