package com.obvelin.uml.project.projects.diagram.edit.parts;

import com.obvelin.uml.diagram.DependencyStyles;
import com.obvelin.uml.diagram.support.LineWidthConnection;
import com.obvelin.uml.project.projects.Dependency;
import com.obvelin.uml.project.projects.diagram.edit.policies.DependencyItemSemanticEditPolicy;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ConnectionNodeEditPart;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Color;

public class DependencyEditPart extends ConnectionNodeEditPart {

	public final static int VISUAL_ID = 3001;

	public DependencyEditPart(View view) {
		super(view);
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();

		installEditPolicy("SemanticPolicy",//$NON-NLS-1$
				new DependencyItemSemanticEditPolicy());
	}

	protected Connection createConnectionFigure() {

		return new DependencyFigure();
	}

	/**
	 * Dashed connection with an open arrow head at the target end.
	 */
	public class DependencyFigure extends LineWidthConnection {

		public DependencyFigure() {
			setLineStyle(Graphics.LINE_DASH);

			setTargetDecoration(createArrowDecoration());
		}

		private PolylineDecoration createArrowDecoration() {
			PolylineDecoration df = new PolylineDecoration();
			PointList pl = new PointList();
			pl.addPoint(-2, 2);
			pl.addPoint(0, 0);
			pl.addPoint(-2, -2);
			df.setTemplate(pl);
			// The template spans 2 units back and 2 to each side, so scales of 7 and 3 give a head
			// 14 long and 12 wide, in device units converted to logical ones.
			df.setScale(getMapMode().DPtoLP(7), getMapMode().DPtoLP(3));
			return df;
		}
	}

	/**
	 * The requested color is ignored, so every dependency line takes the shared line color.
	 */
	protected void setForegroundColor(Color color) {
		getFigure().setForegroundColor(DependencyStyles.getDependencyColor(this));
	}

	public void refresh() {
		refreshFigure();// 刷新线的粗细
		super.refresh();
	}

	private void refreshFigure() {
		// The cast holds because createConnectionFigure always returns a DependencyFigure.
		DependencyFigure df = (DependencyFigure) getFigure();
		EObject element = ((Edge) getModel()).getElement();
		// A missing or non-Dependency element leaves the current width unchanged.
		if (element instanceof Dependency) {
			int lineWidth = getLineWidth((Dependency) element);
			df.updateLineWidth(lineWidth);
			df.repaint();
		}
	}

	/**
	 * The line width shown for the weight the dependency count job wrote (the number of references from
	 * the source project to the target, "0" with counting off, null before any count): 1 without
	 * references, then one more for each power of ten, so 1 to 9 references give 2 and 10 to 99 give 3.
	 */
	static int getLineWidth(Dependency dependency) {
		String weight = dependency.getWeight();
		int count = weight == null ? 0 : Integer.parseInt(weight);
		return count <= 0 ? 1 : 2 + (int) Math.log10(count);
	}
}
