/*
 * Connection for sequence diagram messages whose arrow head and line style are derived from the
 * message model on each visual refresh. Synchronous and asynchronous messages get different
 * arrows, replies are drawn dotted, and the bendpoint role is cleared. Menu and open requests go
 * to the sequence action provider, and the wire layout item is taken out of the menu.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.obvelin.uml.ui.editors.editmodel.SynchronizationType;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.jface.action.IMenuManager;

public class SequenceMessageConnectionPart extends AbstractGraphicalPart {

	@Override
	protected IFigure createFigure() {
		return createMessageConnection();
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("ConnectionEditPolicy",
				new SequenceConnectionEditPolicy());
		// Installing null under the bendpoint role key replaces any inherited bendpoint policy, so
		// no bendpoint policy is active.
		installEditPolicy("Connection Bendpoint Policy", null);
		installEditPolicy("GraphicalNodeEditPolicy", new SequenceNodeEditPolicy());
	}

	public PolylineConnection createMessageConnection() {
		PolylineConnection fig = new DashedPolylineConnection();
		applyStyle(fig);
		return fig;
	}

	private void applyStyle(PolylineConnection conn) {
		SequenceMessageEditModel em = (SequenceMessageEditModel) getModel();
		RotatableDecoration decoration = null;
		// Only these two types are accepted; any other value stops with IllegalStateException
		// before the figure is changed.
		if (em.getSynchronizationType().equals(SynchronizationType.SYNCHRONOUS)) {
			decoration = ConnectionDecorations.createSynchronousArrow();
		} else if (em.getSynchronizationType().equals(SynchronizationType.ASYNCHRONOUS)) {
			decoration = ConnectionDecorations.createAsynchronousArrow();
		} else {
			throw new IllegalStateException();
		}

		conn.setTargetDecoration(decoration);
		// For example, a synchronous reply gets the synchronous arrow on a dotted line.
		conn.setLineStyle(em.isReply() ? Graphics.LINE_DOT
				: Graphics.LINE_SOLID);

		applyRouter(conn);
	}

	@Override
	protected void applyRouter(PolylineConnection conn) {
		// A new router is created on every style pass instead of reusing the previous one.
		conn.setConnectionRouter(createConnectionRouter());
	}

	@Override
	public void buildContextMenu(IMenuManager manager) {
		SequenceActionProvider controller = getSchemaController()
				.getSequenceActionProvider();
		controller.setEditPart(this);
		controller.contributeMenu(manager);
		// The find check guards the removal, so a menu without this item is left unchanged.
		if (manager.find("item-wire-layout") != null) {
			manager.remove("item-wire-layout");
		}
	}

	@Override
	public void handleOpen() {
		SequenceActionProvider controller = getSchemaController()
				.getSequenceActionProvider();
		controller.setEditPart(this);
		controller.createCommand();
		controller.updateState();
	}

	@Override
	protected void refreshVisuals() {
		// The model is re-read on every refresh, so a change of synchronization type or reply flag
		// updates the arrow and dash style without rebuilding the figure.
		applyStyle((PolylineConnection) getFigure());
		super.refreshVisuals();
	}
}
