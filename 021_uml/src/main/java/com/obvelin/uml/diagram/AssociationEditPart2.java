/*
 * Draws a UML association as a dashed polyline. The target end shows an arrow, a white diamond or
 * a black diamond, chosen by the model's association type. The same decoration step runs when the
 * figure is created and again on each visual refresh, so a changed type replaces the old end
 * marker.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AssociationType;
import com.obvelin.uml.ui.editors.editmodel.NodeAssociationEditModel;

import org.eclipse.draw2d.PolylineConnection;

/**
 * 关联的EditPart
 */

public class AssociationEditPart2 extends AbstractConnectionEditPart2 {

	@Override
	public PolylineConnection createConnectionFigure() {
		PolylineConnection connection = new DashedConnection();
		decorateConnection(connection);
		return connection;
	}

	private void decorateConnection(PolylineConnection connection) {
		AssociationType associationType = ((NodeAssociationEditModel) getModel()).getAssociationType();
		// Only directed, aggregation and composition set a target decoration; other types have
		// none.
		connection.setTargetDecoration(null);
		if ((associationType).equals(AssociationType.DIRECTED)){
			connection.setTargetDecoration(ArrowDecorations
					.createLineArrow());
		}
		if ((associationType).equals(AssociationType.AGGREGATION)){
			connection.setTargetDecoration(ArrowDecorations
					.createWhiteDiamond());
		}
		if ((associationType).equals(AssociationType.COMPOSITION)){
			connection.setTargetDecoration(ArrowDecorations
					.createBlackDiamond());
		}

		// The router is set again on every decoration pass, so a refresh also picks up whatever
		// createConnectionRouter returns at that moment.
		connection.setConnectionRouter(createConnectionRouter());
	}

	public void refreshVisuals() {
		// Decorating before the superclass refresh keeps the end marker in step with a type
		// changed after creation. The cast relies on createConnectionFigure having built a
		// PolylineConnection.
		decorateConnection((PolylineConnection) getFigure());
		super.refreshVisuals();
	}

	public void showPropertiesView() {
		((NodeAssociationEditModel) getModel()).showProperties();
	}

}
