/*
 * Connection edit part that draws a dashed polyline with an arrow at the target end, routed by the
 * inherited router; opening it starts editing of the extends model.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;

public class ExtendsConnectionFigure extends ConnectionEditPartBase {

	public PolylineConnection createConnectionFigure() {
		PolylineConnection connection = new DashedPolylineConnection();
		connection.setTargetDecoration(ArrowDecorationFactory.createPolylineArrow());
		connection.setLineStyle(Graphics.LINE_DASH);
		connection.setConnectionRouter(createConnectionRouter());
		return connection;
	}
	public void onOpen() {
		ExtendsEditModel extendsModel = (ExtendsEditModel) getModel();
		extendsModel.edit();
	}

}
