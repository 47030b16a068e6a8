package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RotatableDecoration;

public class NotepadLinkEditPart2 extends ConnectionFigureEditPart {

	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection connection = new DashedPolylineConnection();
		connection.setLineStyle(Graphics.LINE_DASH);
		connection.setConnectionRouter(createConnectionRouter());
		return connection;
	}

	@Override
	public void onOpen() {
		// The link is set on the controller's transient policy, which then performs its default
		// action and is reset.
		TransientPolicy item = getSchemaController().getTransientPolicy();
		item.setEditPart(this);
		item.performDefault();
		item.reset();
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		// Decorations stay as they are until the link has a source.
		if (getSource() != null) {
			PolylineConnection connection = (PolylineConnection) getFigure();
			RotatableDecoration dec = ArrowDecorationFactory
					.createWhiteFilledArrow();
			// the arrow always points towards the note end of the link
			if (getSource().getModel() instanceof NotepadEditModel) {
				connection.setSourceDecoration(null);
				connection.setTargetDecoration(dec);
			} else {
				connection.setSourceDecoration(dec);
				connection.setTargetDecoration(null);
			}
		}
	}
}
