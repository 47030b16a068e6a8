/*
 * Connection edit part drawing a dashed line with an arrow at the target; opening it calls the
 * extends model's own open instead of an action handler.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;

public class ExtendsConnectionEditPart extends DecoratedConnectionEditPart {

	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection connection = new DashedPolylineConnection();
		connection.setTargetDecoration(ConnectionDecorations.createArrowDecoration());
		connection.setLineStyle(Graphics.LINE_DASH);
		connection.setConnectionRouter(createConnectionRouter());
		return connection;
	}

	@Override
	public void handleOpen() {
		((ExtendsEditModel) getModel()).open();
	}

}
