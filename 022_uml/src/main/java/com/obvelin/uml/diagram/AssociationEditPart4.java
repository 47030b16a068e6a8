/*
 * Draws a model association as a dashed polyline whose target-end decoration follows the
 * association kind held by the NodeAssociationEditModel. A plain association gets an open arrow,
 * an aggregation a white diamond and a composition a black diamond. The figure is decorated when
 * it is created and again on every visual refresh. Opening the part hands off to the model's own
 * edit().
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AssociationType;
import com.obvelin.uml.ui.editors.editmodel.NodeAssociationEditModel;

import org.eclipse.draw2d.PolylineConnection;

public class AssociationEditPart4 extends ConnectionFigureEditPart
{
	@Override
	public PolylineConnection createConnectionFigure()
	{
		DashedPolylineConnection connection = new DashedPolylineConnection();
		setDecorations(connection);
		return connection;
	}

	/*
	 * Brings the decorations up to date with the current state of the model element.
	 */
	private void setDecorations(PolylineConnection connection)
	{
		final AssociationType type = ((NodeAssociationEditModel) getModel()).getAssociationType();
		// These are separate checks, so a kind that matches none of them leaves the connection's
		// existing target decoration in place.
		if (type.equals(AssociationType.ASSOCIATION))
		{
			connection.setTargetDecoration(ArrowDecorationFactory.createPolylineArrow());
		}
		if (type.equals(AssociationType.AGGREGATION))
		{
			connection.setTargetDecoration(ArrowDecorationFactory.createWhiteDiamond());
		}
		if (type.equals(AssociationType.COMPOSITION))
		{
			connection.setTargetDecoration(ArrowDecorationFactory.createBlackDiamond());
		}
		connection.setConnectionRouter(createConnectionRouter());
	}

	@Override
	public void refreshVisuals()
	{
		// Decorations are reapplied before the superclass refresh, so a changed association kind
		// shows without recreating the figure. The cast relies on the figure being the one built
		// by createConnectionFigure.
		setDecorations((PolylineConnection) getFigure());
		super.refreshVisuals();
	}

	@Override
	public void onOpen()
	{
		((NodeAssociationEditModel) getModel()).edit();
	}
}
