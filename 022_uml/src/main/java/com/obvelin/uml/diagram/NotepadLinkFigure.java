/*
 * Connection edit part drawn as a dashed, routed polyline with a single white filled arrow. The
 * arrow goes on the target end when the source model is a NotepadEditModel and on the source end
 * otherwise.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RotatableDecoration;

public class NotepadLinkFigure extends ConnectionEditPart2
{

	@Override
	public PolylineConnection createConnection() {
		PolylineConnection figure = new DashedPolylineConnection();
		figure.setLineStyle(Graphics.LINE_DASH);
		figure.setConnectionRouter(createConnectionRouter());
		return figure;
	}
    
    @Override
    public void refreshVisuals() {
    	super.refreshVisuals();
    	// With no source edit part yet, the decorations are left as they were.
    	if (getSource() != null) {
    		PolylineConnection connection = (PolylineConnection)getFigure();    		
    		
    		RotatableDecoration decoration = ArrowDecorationFactory.createWhiteFilledArrow();   		
 		
    		if (getSource().getModel() instanceof NotepadEditModel) {
        		// Clearing the unused end removes any arrow an earlier refresh put there, since
        		// the branch taken depends on the current source model.
        		connection.setSourceDecoration(null);
        		connection.setTargetDecoration(decoration);    			
    		} else {
        		connection.setSourceDecoration(decoration);
        		connection.setTargetDecoration(null);    			
    		}
    	}
    }
   
}
