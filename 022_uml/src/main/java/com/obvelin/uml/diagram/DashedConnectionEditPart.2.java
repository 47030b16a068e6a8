/*
 * Draws a link as a dashed polyline and, on each visual refresh, puts a white filled arrow on the
 * end chosen by the kind of the source model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RotatableDecoration;

public class DashedConnectionEditPart extends AbstractLinkEditPart {

	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection connection = new DashedPolylineConnection();
		connection.setLineStyle(Graphics.LINE_DASH);
		connection.setConnectionRouter(createConnectionRouter());

		return connection;
	}
    

	@Override
	public ElementSelectionListener getCommandHandler() {
		return getEditorController().getCommandHandler();
	}
	@Override
	public void refreshVisuals()
	{
		super.refreshVisuals();
		if (getSource() != null)
		{
			// For example, a link whose source is a NotepadEditModel gets the arrow at its target
			// end, while any other source gets it at the source end. The opposite end is cleared
			// each time, so a change of source kind leaves no old arrow behind.
			PolylineConnection line = (PolylineConnection)getFigure();
			
	        RotatableDecoration decorator;
	     	decorator = DecorationFactory.createWhiteFilledArrow();
	     	if (getSource().getModel() instanceof NotepadEditModel)
	     	{
	        	line.setSourceDecoration(null);
	        	line.setTargetDecoration(decorator);
	     	}
	     	else
			{
	        	line.setSourceDecoration(decorator);
	        	line.setTargetDecoration(null);
			}
		}
	}
}
