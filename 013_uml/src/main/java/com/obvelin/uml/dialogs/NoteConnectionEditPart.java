/*
 * Dashed connection between a note and another element; its note-link decoration is placed by
 * refreshVisuals rather than when the figure is created.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RotatableDecoration;

public class NoteConnectionEditPart extends AbstractConnectionEditPart3 {

	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection connection = new DashedPolylineConnection();
		connection.setLineStyle(Graphics.LINE_DASH);
		connection.setConnectionRouter(createConnectionRouter());
		return connection;
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		if (getSource() != null) {
			PolylineConnection connection = (PolylineConnection) getFigure();
			RotatableDecoration decoration = ConnectionDecorations.createNoteLinkDecoration();
			// If the source is a note, the decoration sits at the target end; otherwise it sits at
			// the source end. The opposite end is cleared, and nothing changes while there is no
			// source.
			if (getSource().getModel() instanceof NotepadEditModel) {
				connection.setSourceDecoration(null);
				connection.setTargetDecoration(decoration);
			} else {
				connection.setSourceDecoration(decoration);
				connection.setTargetDecoration(null);
			}
		}
	}
}
