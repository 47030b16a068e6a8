/*
 * Edit part for a dashed connection to or from a note. A white filled arrowhead is drawn at
 * whichever end is not the note.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.swt.SWT;

public class NotepadConnectionEditPart extends AbstractConnectionEditPart2 {

	@Override
	public PolylineConnection createConnectionFigure() {
		final PolylineConnection conn = new DashedConnection();
		conn.setLineStyle(SWT.LINE_DASH);
		conn.setConnectionRouter(getConnectionRouter());
		return conn;
	}

	public void showPropertiesView() {
		// Points the diagram's shared connection handler at this part, reloads it and shows it.
		ConnectionModelHandler handler = getDiagramContext().getConnectionHandler();
		handler.setConnection(this);
		handler.refresh();
		handler.show();
	}
	
	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		// Decorations are set only once a source is attached, and a fresh decoration is made on
		// each refresh. If the source is a NotepadEditModel, the arrow goes at the target end;
		// otherwise it goes at the source end.
		if (getSource() != null) {
			PolylineConnection connection = (PolylineConnection) getFigure();
			RotatableDecoration deco = ArrowDecorations
					.createWhiteFilledShapeAlt();
			if (getSource().getModel() instanceof NotepadEditModel) {
				connection.setSourceDecoration(null);
				connection.setTargetDecoration(deco);
			} else {
				connection.setSourceDecoration(deco);
				connection.setTargetDecoration(null);
			}
		}
	}
		

}
