package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.ExtendsEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;

public class ExtendsConnectionFigure extends AbstractConnectionEditPart2 {

	/**
	 * Draws a dashed line with an open arrow at the target end, routed by this part's router.
	 */
	public PolylineConnection createConnection2() {
		PolylineConnection connection = new DashedPolylineConnection();
		connection.setTargetDecoration(ArrowDecorationFactory.createPolylineArrow());
		connection.setLineStyle(Graphics.LINE_DASH);
		connection.setConnectionRouter(getConnectionRouter());
		return connection;
	}
	public void onOpen() {
		// The model must be an ExtendsEditModel, because opening is delegated to it.
		ExtendsEditModel extendsModel = (ExtendsEditModel) getModel();
		extendsModel.open();
	}

}
