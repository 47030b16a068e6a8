/*
 * Edit part for sequence-diagram message connections. Its figure is a dashed polyline whose
 * arrowhead and line style come from the message model's synchronization, and these are reapplied
 * on every refreshVisuals so model changes show. The context menu and open action are delegated to
 * the schema controller's EditPartExtension, after which the wire-layout menu item is removed.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SynchronizationType;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public class MessageConnectionEditPart extends WireEditPart2 {

	@Override
	public IFigure createFigure() {
		return createMessageFigure();
	}

	@Override
	public void applyRouter(final PolylineConnection conn) {
		conn.setConnectionRouter(createConnectionRouter());
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.CONNECTION_ROLE, new ConnectionPolicy());
		// Passing null clears whatever policy the superclass placed under the bendpoints role, so
		// messages get no bendpoint handles.
		installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE, null);
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE,
				new MessageConnectionPolicy());
	}

	/**
	 * Creates the connection figure of the message.
	 * 
	 * @return PolylineConnection
	 */
	public PolylineConnection createMessageFigure() {
		DashedPolylineConnection connection = new DashedPolylineConnection();
		configureDecorations(connection);
		return connection;
	}

	/**
	 * A synchronous message gets a small black arrow and an asynchronous one a line head; any
	 * other synchronization value throws IllegalStateException. The line is dotted when
	 * isAsynchronous is true, solid otherwise, and the router is set again each time.
	 */
	private void configureDecorations(PolylineConnection conn) {
		SequenceMessageEditModel message = (SequenceMessageEditModel) getModel();
		if (message.getSynchronization().equals(SynchronizationType.synchronous)) {
			conn.setTargetDecoration(ArrowDecorationFactory
					.createSmallBlackArrow());
		} else if (message.getSynchronization().equals(
				SynchronizationType.asynchronous)) {
			conn.setTargetDecoration(ArrowDecorationFactory.createLineHead());
		} else {
			throw new IllegalStateException();
		}
		conn.setLineStyle(message.isAsynchronous() ? Graphics.LINE_DOT
				: Graphics.LINE_SOLID);
		applyRouter(conn);
	}

	@Override
	public void refreshVisuals() {
		// Decorations are reset before the superclass refresh, on the existing figure rather than
		// a new one.
		IFigure figure = getFigure();
		PolylineConnection conn = (PolylineConnection) figure;
		configureDecorations(conn);
		super.refreshVisuals();
	}

	@Override
	public void buildContextMenu(IMenuManager manager) {
		// The shared extension is pointed at this part before filling the menu.
		EditPartExtension extension = getSchemaController().getEditPartExtension();
		extension.setEditPart(this);
		extension.fillContextMenu(manager);

		// Remove the wire layout item.
		if (manager.find("item-wire-layout") != null) //$NON-NLS-1$
			manager.remove("item-wire-layout"); //$NON-NLS-1$
	}

	@Override
	public void onOpen() {
		EditPartExtension extension = getSchemaController().getEditPartExtension();
		extension.setEditPart(this);
		extension.prepareOpen();
		extension.open();
	}
}
