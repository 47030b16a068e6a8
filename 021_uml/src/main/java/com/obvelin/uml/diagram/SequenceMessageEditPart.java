/*
 * Connection edit part for a sequence diagram message, drawn as a dashed polyline whose arrowhead
 * and line style follow the message's synchronization. Decorations and router are reset on each
 * visual refresh, before the inherited refresh runs. Menu building and layout both borrow a
 * connection helper from the schema controller and point it at this part first. The node policy
 * lets new messages start from this connection.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SynchronizationType;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public class SequenceMessageEditPart extends WireConnection {

	@Override
	public IFigure createFigure() {
		return createConnectionFigure();
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.CONNECTION_ROLE, new ConnectionEditPolicy4());
		// Installing null in the bendpoints role leaves this connection with no bendpoint policy
		// after the inherited policies are installed.
		installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE, null);
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new MessageConnectionEditPolicy());
	}

	public PolylineConnection createConnectionFigure() {
		DashedConnection conn = new DashedConnection();
		refreshDecorations(conn);
		return conn;
	}

	private void refreshDecorations(PolylineConnection conn) {
		SequenceMessageEditModel model = (SequenceMessageEditModel) getModel();
		// Synchronous messages get a small filled arrow, asynchronous ones an open line arrow; any
		// other value throws, from figure creation or any later refresh.
		if (model.getSynchronization().equals(SynchronizationType.synchronous)) {
			conn.setTargetDecoration(ArrowDecorations.createSmallBlackArrow());
		} else if (model.getSynchronization().equals(SynchronizationType.asynchronous)) {
			conn.setTargetDecoration(ArrowDecorations.createOpenArrowLine());
		} else {
			throw new IllegalStateException();
		}
		// Dotted or solid is chosen by the model's isAsynchronous flag, read separately from the
		// synchronization value above.
		conn.setLineStyle(model.isAsynchronous() ? Graphics.LINE_DOT : Graphics.LINE_SOLID);
		refreshRouter(conn);
	}
	
	/**
	 * Set current connection router.
	 */
	public void refreshRouter(PolylineConnection conn) {
		conn.setConnectionRouter(createConnectionRouter());
	}
	
	/**
	 * Adds context menu items to the menu manager.
	 */
	public void buildContextMenu(IMenuManager manager) {
		// The marker is shared through the diagram's services and must be pointed at this part
		// before it fills the menu or lays anything out.
		EditPartExtension marker = getSchemaController().getSourceConnectionEditPart();
		marker.setEditPart(this);
		marker.buildMenu(manager);

		// The wire layout item the helper may add is dropped from this part's menu.
		if (manager.find("item-wire-layout") != null) {
			manager.remove("item-wire-layout");
		}
	}
	
	/**
	 * Like the menu, the shared helper is pointed at this part before it lays out the end points,
	 * and only then is updateLayout called with false.
	 */
	public void refreshLayout() {
		EditPartExtension marker = getSchemaController().getSourceConnectionEditPart();
		marker.setEditPart(this);
		marker.layoutEndpoints();
		updateLayout(false);
	}

	public void refreshVisuals() {
		// Decorations are refreshed before the inherited refresh, on the figure from createFigure,
		// which the cast expects to be a polyline.
		refreshDecorations((PolylineConnection) getFigure());
		super.refreshVisuals();
	}

}
