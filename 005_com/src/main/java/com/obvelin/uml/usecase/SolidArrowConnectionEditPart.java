/*
 * Supplies a diagram connection drawn as a solid one-pixel line whose target end carries a closed
 * triangular arrowhead filled with white, and installs a destroy policy in the semantic role. The
 * anonymous figure's instance initializer styles the line and attaches the decoration built by
 * createArrowDecoration. Template and scale go through mapModeOf, so sizes are in the diagram's
 * logical units.
 */
package com.obvelin.uml.usecase;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.notation.View;

public class SolidArrowConnectionEditPart extends ConnectionNodeEditPart{
	/**
	 * Visual identifier for this kind; the dashed variant uses 3003.
	 */
	public static final int VISUAL_ID = 3002;

	public SolidArrowConnectionEditPart(View view){
		super(view);
	}

	@Override
	public void createDefaultEditPolicies(){
		super.createDefaultEditPolicies();
		// Uses the standard GMF semantic role key, so this policy replaces any semantic policy
		// that super installed.
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
			new DestroyElementEditPolicy());
	}

	public Connection createConnectionFigure(){
		return new PolylineConnectionEx(){
			{
				setFill(true);
				setFillXOR(false);
				setOutline(true);
				setOutlineXOR(false);
				setLineWidth(1);
				setLineStyle(Graphics.LINE_SOLID);
				RotatableDecoration decoration = createArrowDecoration();
				// As the target decoration, the arrowhead sits where the connection ends and turns
				// with its last segment.
				setTargetDecoration(decoration);
			}

			private RotatableDecoration createArrowDecoration(){
				PolygonDecoration decoration = new PolygonDecoration();
				decoration.setFill(true);
				decoration.setFillXOR(false);
				decoration.setOutline(true);
				decoration.setOutlineXOR(false);
				decoration.setLineWidth(1);
				decoration.setLineStyle(Graphics.LINE_SOLID);

				PointList points = new PointList();
				// A PolygonDecoration closes the three points (-2,2), (0,0) and (-2,-2) into a
				// triangle, while a polyline would leave them as an open chevron.
				points.addPoint(mapModeOf(SolidArrowConnectionEditPart.this).DPtoLP(-2), mapModeOf(SolidArrowConnectionEditPart.this).DPtoLP(2));
				points.addPoint(mapModeOf(SolidArrowConnectionEditPart.this).DPtoLP(0), mapModeOf(SolidArrowConnectionEditPart.this).DPtoLP(0));
				points.addPoint(mapModeOf(SolidArrowConnectionEditPart.this).DPtoLP(-2), mapModeOf(SolidArrowConnectionEditPart.this).DPtoLP(-2));
				decoration.setTemplate(points);
				// Scaling by 7 and 3 makes the triangle 14 units deep and 12 wide at a one-to-one
				// map mode.
				decoration.setScale(mapModeOf(SolidArrowConnectionEditPart.this).DPtoLP(7), mapModeOf(SolidArrowConnectionEditPart.this).DPtoLP(3));

				// The fill uses this white background, so the triangle shows as a white interior
				// inside its outline.
				decoration.setBackgroundColor(ColorConstants.white);

				return decoration;
			}
		};
	}

	public static IMapMode mapModeOf(SolidArrowConnectionEditPart parent){
		// Casts to the GMF connection edit part to reach the diagram's map mode.
		return ((ConnectionEditPart) parent).getMapMode();
	}
}
