/*
 * Supplies a diagram connection drawn as a dashed one-pixel line with an arrowhead at its target
 * end, and installs a destroy policy for its semantic role. The figure is built in the anonymous
 * subclass's instance initializer, which calls the arrow factory. Both the arrow's template and
 * its scale are converted through mapModeOf, so they are sized in the hosting diagram's logical
 * units rather than device pixels.
 */
package com.obvelin.uml.usecase;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.notation.View;

public class DashedArrowConnectionEditPart extends ConnectionNodeEditPart
{
	/**
	 * Visual identifier that tells this connection kind apart from the others in the registry; the
	 * solid variant uses 3002.
	 */
	public static final int VISUAL_ID = 3003;

	public DashedArrowConnectionEditPart(View view)
	{
		super(view);
	}

	@Override
	public void createDefaultEditPolicies()
	{
		super.createDefaultEditPolicies();
		// Registers under the literal role key "SemanticPolicy"; because it is installed after
		// super, it replaces any policy super put under the same key.
		installEditPolicy("SemanticPolicy", new DestroyEditPolicy());
	}

	public Connection createConnectionFigure()
	{
		return new PolylineConnectionEx()
		{

			private RotatableDecoration createArrowDecoration()
			{
				// Create an arrow which is opened
				PolylineDecoration polylineDecoration = new PolylineDecoration();
				polylineDecoration.setFill(true);
				polylineDecoration.setFillXOR(false);
				polylineDecoration.setOutline(true);
				polylineDecoration.setOutlineXOR(false);
				polylineDecoration.setLineWidth(1);
				polylineDecoration.setLineStyle(Graphics.LINE_SOLID);
				PointList points = new PointList();
				// Template points (-2,2), (0,0) and (-2,-2) form a chevron with its tip at the
				// origin, which the decoration places at the connection end and rotates to follow
				// the line.
				points.addPoint(	mapModeOf(DashedArrowConnectionEditPart.this).DPtoLP(-2), mapModeOf(DashedArrowConnectionEditPart.this).DPtoLP(2));
				points.addPoint(	mapModeOf(DashedArrowConnectionEditPart.this).DPtoLP(0), mapModeOf(DashedArrowConnectionEditPart.this).DPtoLP(0));
				points.addPoint(	mapModeOf(DashedArrowConnectionEditPart.this).DPtoLP(-2), mapModeOf(DashedArrowConnectionEditPart.this).DPtoLP(-2));
				polylineDecoration.setTemplate(points);
				// Scales x by 7 and y by 3 device units, so at a one-to-one map mode the chevron
				// is 14 deep (from -2*7) and 12 wide (from -6 to 6).
				polylineDecoration.setScale(mapModeOf(DashedArrowConnectionEditPart.this).DPtoLP(7), mapModeOf(DashedArrowConnectionEditPart.this).DPtoLP(3));
				return polylineDecoration;
			}

			{
				setFill(true);
				setFillXOR(false);
				setOutline(true);
				setOutlineXOR(false);
				setLineWidth(1);
				setLineStyle(Graphics.LINE_DASH);
				
				// Built while the figure is being constructed, so the arrowhead is already in
				// place before the figure is first drawn.
				RotatableDecoration decoration = createArrowDecoration();
				setTargetDecoration(decoration);
			}
		};
	}

	public static IMapMode mapModeOf(DashedArrowConnectionEditPart part)
	{
		// Casts to the GMF connection edit part type to reach getMapMode, which converts device
		// pixels into the diagram's logical coordinates.
		return ((ConnectionEditPart)part).getMapMode();
	}
}
