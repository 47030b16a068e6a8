/*
 * Edit part for the dashed link that joins a note to another element. Refreshing puts a white
 * filled arrow at the end that is not the note. Opening it runs the default action of the
 * controller's shared selectable item.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RotatableDecoration;

public class NoteLinkEditPart extends ConnectionEditPartBase {
	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection connection = new DashedPolylineConnection();
		connection.setLineStyle(Graphics.LINE_DASH);
		// The router comes from the base class, so note links are routed the same way as the other
		// connections.
		connection.setConnectionRouter(createConnectionRouter());
		return connection;
	}

	@Override
	public void onOpen() {
		// The selectable item is shared through the schema controller, so it is re-pointed at this
		// part before its default action runs.
		SelectableItem si = getSchemaController().getSelectableItem();
		si.setEditPart(this);
		si.performDefault();
		si.reset();
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		if (getSource() == null) {
			// A link not yet attached to a source has no end to test, so decorations are left as
			// they are.
			return;
		}
		final PolylineConnection figure = (PolylineConnection) getFigure();
		RotatableDecoration arrowFigure = ArrowDecorationFactory
				.createWhiteFilledArrow();
		// If the source is the note, the arrow goes on the target; otherwise it goes on the
		// source. In both cases the other end's decoration is cleared, so a link that is reversed
		// does not keep two arrows.
		if (getSource().getModel() instanceof NotepadEditModel) {
			figure.setSourceDecoration(null);
			figure.setTargetDecoration(arrowFigure);
		} else {
			figure.setSourceDecoration(arrowFigure);
			figure.setTargetDecoration(null);
		}
	}
}
