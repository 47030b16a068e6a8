/*
 * Draws the dashed link of a notepad, with one line-head decoration whose end depends on whether
 * the source element is a notepad.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RotatableDecoration;

public class NotepadLinkEditPart extends ConnectionEditPartBase {

	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection connectionFigure = new DashedPolylineConnection();
		connectionFigure.setLineStyle(Graphics.LINE_DASH);
		connectionFigure.setConnectionRouter(createConnectionRouter());
		return connectionFigure;
	}

	@Override
	public void onOpen() {
		// The link is set on the controller's transient policy, which then performs its default
		// action and is reset.
		TransientPolicy selectableItem = getSchemaController().getTransientPolicy();
		selectableItem.setEditPart(this);
		selectableItem.performDefault();
		selectableItem.reset();
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		// Decorations are set only once the source edit part exists. A notepad source puts the
		// head at the target end; any other source puts it at the source end. The opposite end's
		// decoration is cleared, and a fresh decoration is created on each refresh.
		if (getSource() != null) {
			PolylineConnection connection = (PolylineConnection) getFigure();
			RotatableDecoration arrowDecoration = ArrowDecorationFactory
					.createLineHead();
			if (getSource().getModel() instanceof NotepadEditModel) {
				connection.setSourceDecoration(null);
				connection.setTargetDecoration(arrowDecoration);
			} else {
				connection.setSourceDecoration(arrowDecoration);
				connection.setTargetDecoration(null);
			}
		}
	}

}
