/*
 * Draws and edits a dependency link between diagram elements. The edit part keeps the default
 * connection policies and adds a dependency semantic policy. Its figure is a dashed polyline with
 * an open arrowhead at the target end, and the arrowhead's size goes through the part's map mode,
 * so its logical units follow the diagram's mapping.
 */
package com.obvelin.uml.usecase;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.figures.PolylineConnectionEx;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Dependency edit part.
 * 
 */
public class DependencyEditPart extends ConnectionNodeEditPart {

	/**
	 * VisualID.
	 */
	public static final int VISUAL_ID = 3001;

	/**
	 * Constructor.
	 */
	public DependencyEditPart(View view) {
		super(view);
	}

	/**
	 * Installs the semantic edit policy.
	 */
	@Override
	public void createDefaultEditPolicies() {
		// The superclass installs its defaults first, so installing under SEMANTIC_ROLE afterwards
		// replaces any default semantic policy with the dependency one.
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new DependencySemanticPolicy());
	}

	/**
	 * Creates connection.
	 */
	public Connection createConnectionFigure() {

		return new PolylineConnectionEx() {

			{
				// Runs when the figure is constructed, giving a 1-unit dashed line whose target
				// end gets the arrowhead built below.
				setFill(true);
				setFillXOR(false);
				setOutline(true);
				setOutlineXOR(false);
				setLineWidth(1);
				setLineStyle(Graphics.LINE_DASH);
				setTargetDecoration(createTargetDecoration());
			}

			@Override
			public ConnectionAnchor createConnectionAnchor(Point p) {
				return super.createConnectionAnchor(p);
			}

			// Called from the initializer above, so the decoration is attached during
			// construction, before the figure is ever painted.
			private RotatableDecoration createTargetDecoration() {
				PolylineDecoration df = new PolylineDecoration();
				df.setFill(true);
				df.setFillXOR(false);
				df.setOutline(true);
				df.setOutlineXOR(false);
				df.setLineWidth(1);
				df.setLineStyle(Graphics.LINE_SOLID);
				PointList pl = new PointList();
				// The template is an open V with its tip at (0,0), the point placed on the
				// connection end. With an identity map mode and the scale below, the ends (-2,2)
				// and (-2,-2) land at (-14,6) and (-14,-6), so the head is 14 units long and 12
				// wide.
				pl.addPoint(mapModeOf(DependencyEditPart.this).DPtoLP(-2), mapModeOf(DependencyEditPart.this).DPtoLP(2));
				pl.addPoint(mapModeOf(DependencyEditPart.this).DPtoLP(0), mapModeOf(DependencyEditPart.this).DPtoLP(0));
				pl.addPoint(mapModeOf(DependencyEditPart.this).DPtoLP(-2), mapModeOf(DependencyEditPart.this).DPtoLP(-2));
				df.setTemplate(pl);
				df.setScale(mapModeOf(DependencyEditPart.this).DPtoLP(7), mapModeOf(DependencyEditPart.this).DPtoLP(3));
				return df;
			}
		};
	}

	/**
	 * @param part
	 *            the edit part
	 * @return mapMode
	 */
	public static IMapMode mapModeOf(DependencyEditPart part) {
		// The cast always holds, since this class extends a ConnectionEditPart subclass, and it
		// reaches the map mode that turns device units into logical ones.
		return ((ConnectionEditPart) part).getMapMode();
	}

}
