/*
 * Dashed connection between a note and another element, routed by the inherited router. The note
 * marker is placed on one end according to which side the note is on, and actions go to the note
 * link handler.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RotatableDecoration;

public class DashedConnectionPart extends AbstractConnectionPart {

	@Override
	public PolylineConnection createConnection() {
		PolylineConnection connection = new DashedPolylineConnection();
		connection.setLineStyle(Graphics.LINE_DASH);
		connection.setConnectionRouter(createConnectionRouter());
		return connection;
	}

	@Override
	protected WireActionHandler getCommandHandler() {
		return getSchemaController().getNoteLinkHandler();
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		// Without a source part the note side cannot be determined, so the decorations are left as
		// they are.
		if (getSource() == null) {
			return;
		}

		PolylineConnection connection = (PolylineConnection) getFigure();
		// A fresh decoration is built on every refresh and the opposite end is cleared, so if the
		// note changes ends the marker moves with it.
		RotatableDecoration decoration = ConnectionDecorations.createNoteDecoration();

		// the decoration sits on the end away from the note
		Object sourceModel = getSource().getModel();
		if (sourceModel instanceof NotepadEditModel) {
			connection.setSourceDecoration(null);
			connection.setTargetDecoration(decoration);
		} else {
			connection.setSourceDecoration(decoration);
			connection.setTargetDecoration(null);
		}
	}
}
