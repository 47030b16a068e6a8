/*
 * Dashed connection from a note. Opening it runs the schema controller's note-link action
 * provider, and its decoration is placed on refresh.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RotatableDecoration;

public class NoteLinkConnectionEditPart extends DecoratedConnectionEditPart {

	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection connection = new DashedPolylineConnection();
		connection.setLineStyle(Graphics.LINE_DASH);
		connection.setConnectionRouter(createConnectionRouter());
		return connection;
	}

	@Override
	public void handleOpen() {
		// The provider is bound to this part first, so createCommand and updateState work on this
		// connection.
		WireEditorActionProvider provider = getSchemaController().getNoteLinkActionProvider();
		provider.setEditPart(this);
		provider.createCommand();
		provider.updateState();
	}

	@Override
	protected void refreshVisuals() {
		super.refreshVisuals();
		if (getSource() != null) {
			PolylineConnection connection = (PolylineConnection) getFigure();
			RotatableDecoration decoration = ConnectionDecorations.createNoteLinkDecoration();
			// A note source puts the decoration at the target end and any other source puts it at
			// the source end, clearing the opposite end.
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
