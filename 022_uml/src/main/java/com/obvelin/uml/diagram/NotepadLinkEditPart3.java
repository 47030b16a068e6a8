/*
 * Connection edit part drawn as a dashed polyline using the inherited connection router, with a
 * white filled arrow at one end.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.NotepadEditModel;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.swt.SWT;

/**
 * NotepadLink edit part
 */
public class NotepadLinkEditPart3 extends ConnectionEditPartBase {	
	
	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection connection = new DashedPolylineConnection();
		connection.setLineStyle(SWT.LINE_DASH);
		connection.setConnectionRouter(createConnectionRouter());
		return connection;
	}
	
	
	@Override
	public void refreshVisuals(){
		super.refreshVisuals();
		if(getSource() != null){
			PolylineConnection connection = (PolylineConnection)getFigure();
			RotatableDecoration decoration = ArrowDecorationFactory.createWhiteFilledArrow();
			// The arrow goes at the target end when the source model is a NotepadEditModel,
			// otherwise at the source end. The other end's decoration is cleared, and nothing
			// changes while there is no source.
			if(getSource().getModel() instanceof NotepadEditModel){
				connection.setSourceDecoration(null);
				connection.setTargetDecoration(decoration);
			} else {
				connection.setSourceDecoration(decoration);
				connection.setTargetDecoration(null);
			}
		}
	}
}
