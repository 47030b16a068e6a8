/*
 * Builds connection anchors for one node edit part, and source anchors are made by the same method
 * as the others, so both ends of a wire get the same kind of anchor. The anchor type on the
 * request picks between a point-directed side anchor and a chopbox anchor; the wire and the
 * direction are passed in but not used.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.diagram.AnchorDirection;
import com.obvelin.uml.diagram.LocatorChopboxAnchor;
import com.obvelin.uml.diagram.SideAnchor;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.NodeEditPart;

public class AnchorFactory
extends AbstractAnchorProvider
{

	public AnchorFactory(NodeEditPart paramNodeEditPart)
	{
		super(paramNodeEditPart);
	}

	/**
	 * @see AbstractAnchorProvider#createSourceConnectionAnchor
	 */
	@Override
	protected ConnectionAnchor createSourceConnectionAnchor(	Point paramPoint,
																AnchorType paramAnchorType,
																WireEditModel paramConnector,
																AnchorDirection paramContext)
	{
		// Delegating here keeps source and target anchors identical for the same type and point.
		return createConnectionAnchor(paramPoint, paramAnchorType, paramConnector, paramContext);
	}

	/** @see AbstractAnchorProvider#createConnectionAnchor */
	@Override
	protected ConnectionAnchor createConnectionAnchor(	Point paramPoint,
														AnchorType paramAnchorType,
														WireEditModel paramConnector,
														AnchorDirection paramContext)
	{
		// Type value 1 gets a SideAnchor aimed at the given point. Any other value gets a
		// LocatorChopboxAnchor, which ignores the point.
		switch (paramAnchorType.getValue())
		{
			case 1:
				return new SideAnchor(getOwner(), paramPoint);
		}
		return new LocatorChopboxAnchor(getOwner());
	}

}
