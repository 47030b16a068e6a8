/*
 * Draws an association as a dashed polyline whose target end shows a decoration chosen by the
 * model's association type, and applies that decoration again on every visual refresh.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AssociationType;
import com.obvelin.uml.ui.editors.editmodel.ObjectAssociationEditModel;

import org.eclipse.draw2d.PolylineConnection;

public class AssociationEditPart2 extends ConnectionEditPartBase {

	@Override
	public PolylineConnection createConnectionFigure() {
		DashedPolylineConnection connection = new DashedPolylineConnection();
		setDecorations(connection);
		return connection;
	}

	/**
	 * Association, aggregation and composition each set one target decoration; any other type
	 * leaves the current decoration as it is. The connection router is replaced on each call.
	 */
	private void setDecorations(PolylineConnection connection) {
		ObjectAssociationEditModel model = (ObjectAssociationEditModel) getModel();
		AssociationType associationType = model.getAssociationType();

		if (associationType.equals(AssociationType.ASSOCIATION)) {
			connection
					.setTargetDecoration(ArrowDecorationFactory.createPolylineArrow());
		}
		if (associationType.equals(AssociationType.AGGREGATION)) {
			connection
					.setTargetDecoration(ArrowDecorationFactory.createWhiteDiamond());
		}
		if (associationType.equals(AssociationType.COMPOSITION)) {
			connection
					.setTargetDecoration(ArrowDecorationFactory.createBlackDiamond());
		}

		connection.setConnectionRouter(createConnectionRouter());
	}

	@Override
	public void refreshVisuals() {
		// Runs before the superclass refresh so that a changed association type shows at once; the
		// cast holds because createConnectionFigure returns a polyline.
		setDecorations((PolylineConnection) getFigure());
		super.refreshVisuals();
	}

}
