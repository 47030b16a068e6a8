/*
 * Edit part for generalization connections. It draws them as a DashedConnection and sets their
 * decorations when the figure is created and again on every visual refresh, so changes to the
 * model's target or dash flag reach the figure.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;

public class GeneralizationConnectionPart extends AbstractConnectionEditPart4 {

	public PolylineConnection createConnectionFigure() {
		PolylineConnection connection = new DashedConnection();
		refreshDecorations(connection);
		return connection;
	}

	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.CONNECTION_ROLE, new GeneralizationEditPolicy());
	}
	
	public DiagramElementMarker getGeneralizationStyle() {
		return getConnectionEditModel().getTargetEnd();
	}

	public void refreshVisuals() {
		super.refreshVisuals();
		refreshDecorations((PolylineConnection) getFigure());
	}

	public void refreshDecorations(PolylineConnection connection) {
		GeneralizationEditModel model = (GeneralizationEditModel) getModel();
		// Picks between two cases. When the target model is not itself a GeneralizationEditModel,
		// the line gets the generalization arrowhead. Otherwise it gets no arrowhead and is drawn
		// by a GeneralizationRouter.
		if (!(model.getTargetModel() instanceof GeneralizationEditModel)) {
			connection.setTargetDecoration(null);
			connection.setTargetDecoration(ArrowDecorations
					.createGeneralizationArrow());
			applyDecorations(connection);
		} else {
			connection.setTargetDecoration(null);
			connection.setConnectionRouter(new GeneralizationRouter());
		}
		// This method only switches the line to dashed; when the flag is false it sets no line
		// style.
		if (model.isDashed()) {
			connection.setLineStyle(Graphics.LINE_DASH);
		}
	}

}
