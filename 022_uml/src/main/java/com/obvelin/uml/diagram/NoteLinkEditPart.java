package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RotatableDecoration;

/**
 * Connection part for note links, drawn dashed, with one white-filled arrow whose end depends on
 * whether the source is a note.
 */
public class NoteLinkEditPart extends AbstractConnectionEditPart2 {
	@Override
	public PolylineConnection createConnection2() {
		// The dash style is set on the figure as well as coming from its class.
		PolylineConnection connection = new DashedPolylineConnection();
		connection.setLineStyle(Graphics.LINE_DASH);
		connection.setConnectionRouter(getConnectionRouter());
		return connection;
	}

	@Override
	public void addSelectionHandles() {
		// The selectable item is shared through the selection owner, so it is re-pointed at this
		// part before being shown.
		SelectableItem si = getSelectionOwner().getSelectableItem();
		si.setOwner(this);
		si.activate();
		si.show();
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		if (getSource() == null) {
			return;
		}
		// Nothing to decorate until a source is attached.
		final PolylineConnection figure = (PolylineConnection) getFigure();
		// A fresh decoration is made on each refresh and placed on exactly one end.
		RotatableDecoration arrowFigure = ArrowDecorationFactory
				.createWhiteFilledArrow();
		// When the link starts at a note, the arrow sits at the target end; otherwise it sits at
		// the source end.
		if (getSource().getModel() instanceof NotepadEditModel) {
			figure.setSourceDecoration(null);
			figure.setTargetDecoration(arrowFigure);
		} else {
			figure.setSourceDecoration(arrowFigure);
			figure.setTargetDecoration(null);
		}
	}
}
