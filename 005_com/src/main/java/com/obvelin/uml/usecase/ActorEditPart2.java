/*
 * Builds the diagram node for a use case actor: a fixed-size node figure holding a stick-man
 * shape, with any ActorNameEditPart border item placed below it. createMainFigure creates the node
 * and asks createActorFigure for the stick man. It records that shape both as the primary shape
 * and as the content pane, which getPrimaryShape and getContentPane later return. The edit
 * policies add a semantic policy and an XY layout policy, whose children get either border-item or
 * resizable selection handles. Colors set on the stick man are passed on to its head and body.
 */
package com.obvelin.uml.usecase;

import org.eclipse.draw2d.Ellipse;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Polygon;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.AbstractBorderedShapeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IBorderItemEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.BorderItemSelectionEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ResizableShapeEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.figures.BorderItemLocator;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Color;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseVisualIDRegistry;

public class ActorEditPart2 extends AbstractBorderedShapeEditPart {

	public final static int VISUAL_ID = 1001;

	/**
	 * Assigned in createMainFigure; while it is still null, getContentPane returns the
	 * superclass's pane instead.
	 */
	public IFigure contentPane;

	/**
	 * Assigned in createActorFigure, so getPrimaryShape returns null until the main figure has
	 * been built.
	 */
	public IFigure primaryShape;

	public ActorEditPart2(View view) {
		super(view);
	}

	@Override
	public void createDefaultEditPolicies() {
		// The superclass policies go in first, so the two installs below replace any policy it put
		// under the same roles.
		super.createDefaultEditPolicies();
		installEditPolicy("SemanticPolicy", new RelationshipEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, createLayoutEditPolicy());
	}

	public LayoutEditPolicy createLayoutEditPolicy() {
		return new XYLayoutEditPolicy() {

			public EditPolicy createChildEditPolicy(EditPart child) {
				// Border items get border-item selection handles instead of the layout's default
				// child policy.
				if (child instanceof IBorderItemEditPart) {
					return new BorderItemSelectionEditPolicy();
				}
				EditPolicy p = super.createChildEditPolicy(child);
				// When the XY layout policy supplies no child policy, the child still gets resize
				// and move handles.
				if (p == null) {
					return new ResizableShapeEditPolicy();
				}
				return p;
			}
		};
	}

	/**
	 * Creates the actor shape and keeps it as the primary shape.
	 */
	public IFigure createActorFigure() {
		ActorFigure actorFigure = new ActorFigure();
		primaryShape = actorFigure;
		return actorFigure;
	}

	/**
	 * Stick-man figure of fixed size: an ellipse head over a polygon body.
	 */
	public class ActorFigure extends RectangleFigure {

		/**
		 * True, so the fixed points of the head and body are relative to this figure and move with
		 * it.
		 */
		private boolean myUseLocalCoordinates = true;

		public ActorFigure() {
			setLayoutManager(new XYLayout());
			setFill(true);
			setFillXOR(false);
			setOutline(false);
			setOutlineXOR(false);
			setLineWidth(1);
			setLineStyle(Graphics.LINE_SOLID);
			// Preferred, maximum, minimum and current size are all 40 by 61 device units converted
			// to logical units, so no layout can stretch or shrink the stick man.
			setPreferredSize(new Dimension(getMapMode().DPtoLP(40),
					getMapMode().DPtoLP(61)));
			setMaximumSize(new Dimension(getMapMode().DPtoLP(40),
					getMapMode().DPtoLP(61)));
			setMinimumSize(new Dimension(getMapMode().DPtoLP(40),
					getMapMode().DPtoLP(61)));
			setSize(getMapMode().DPtoLP(40), getMapMode().DPtoLP(61));
			createContents();
		}

		private void createContents() {
			Ellipse ellipse = new Ellipse();
			ellipse.setFill(true);
			ellipse.setFillXOR(false);
			ellipse.setOutline(true);
			ellipse.setOutlineXOR(false);
			ellipse.setLineWidth(1);
			ellipse.setLineStyle(Graphics.LINE_SOLID);

			ellipse.setSize(getMapMode().DPtoLP(22), getMapMode().DPtoLP(20));
			// Under the XYLayout, this constraint rather than the setSize call above sets the
			// head's bounds when layout runs: 28 by 20 units at (6, 1).
			add(ellipse, new Rectangle(getMapMode().DPtoLP(6),
					getMapMode().DPtoLP(1), getMapMode().DPtoLP(28), getMapMode().DPtoLP(20)));

			// The body is one closed outline traced from the right shoulder at (23, 21): the right
			// arm down to y 40, the right leg down to y 60, up between the legs, the left leg, the
			// left arm, then a small neck notch back to the start.
			Polygon polygon = new Polygon();
			polygon.addPoint(new Point(getMapMode().DPtoLP(23),
					getMapMode().DPtoLP(21)));
			polygon.addPoint(new Point(getMapMode().DPtoLP(39),
					getMapMode().DPtoLP(21)));
			polygon.addPoint(new Point(getMapMode().DPtoLP(39),
					getMapMode().DPtoLP(40)));
			polygon.addPoint(new Point(getMapMode().DPtoLP(31),
					getMapMode().DPtoLP(40)));
			polygon.addPoint(new Point(getMapMode().DPtoLP(31),
					getMapMode().DPtoLP(30)));
			polygon.addPoint(new Point(getMapMode().DPtoLP(29),
					getMapMode().DPtoLP(30)));
			polygon.addPoint(new Point(getMapMode().DPtoLP(29),
					getMapMode().DPtoLP(60)));
			polygon.addPoint(new Point(getMapMode().DPtoLP(21),
					getMapMode().DPtoLP(60)));
			polygon.addPoint(new Point(getMapMode().DPtoLP(21),
					getMapMode().DPtoLP(40)));

			polygon.addPoint(new Point(getMapMode().DPtoLP(19),
					getMapMode().DPtoLP(40)));
			polygon.addPoint(new Point(getMapMode().DPtoLP(19),
					getMapMode().DPtoLP(60)));
			polygon.addPoint(new Point(getMapMode().DPtoLP(10),
					getMapMode().DPtoLP(60)));
			polygon.addPoint(new Point(getMapMode().DPtoLP(10),
					getMapMode().DPtoLP(30)));
			polygon.addPoint(new Point(getMapMode().DPtoLP(8),
					getMapMode().DPtoLP(30)));
			polygon.addPoint(new Point(getMapMode().DPtoLP(8),
					getMapMode().DPtoLP(40)));
			polygon.addPoint(new Point(getMapMode().DPtoLP(1),
					getMapMode().DPtoLP(40)));
			polygon.addPoint(new Point(getMapMode().DPtoLP(1),
					getMapMode().DPtoLP(21)));
			polygon.addPoint(new Point(getMapMode().DPtoLP(17),
					getMapMode().DPtoLP(21)));
			polygon.addPoint(new Point(getMapMode().DPtoLP(21),
					getMapMode().DPtoLP(24)));
			polygon.addPoint(new Point(getMapMode().DPtoLP(18),
					getMapMode().DPtoLP(23)));
			polygon.addPoint(new Point(getMapMode().DPtoLP(23),
					getMapMode().DPtoLP(22)));

			polygon.setFill(true);
			polygon.setFillXOR(false);
			polygon.setOutline(true);
			polygon.setOutlineXOR(false);
			polygon.setLineWidth(1);
			polygon.setLineStyle(Graphics.LINE_SOLID);

			// The polygon is added without a constraint, so its own points, not the XYLayout,
			// decide where it is drawn.
			add(polygon);
		}

		public boolean useLocalCoordinates() {
			return myUseLocalCoordinates;
		}

		public void setUseLocalCoordinates(boolean useLocalCoordinates) {
			this.myUseLocalCoordinates = useLocalCoordinates;
		}

		// colors are passed on to the child shapes
		public void setForegroundColor(Color color) {
			// Only the children receive the color; the rectangle's own foreground is left as it
			// was.
			for (Object child : getChildren()) {
				((IFigure) child).setForegroundColor(color);
			}
		}

		public void setBackgroundColor(Color color) {
			for (Object child : getChildren()) {
				((IFigure) child).setBackgroundColor(color);
			}
		}
	}

	@Override
	public void addBorderItem(IFigure borderItemContainer,
			IBorderItemEditPart borderItemEditPart) {
		// Only an ActorNameEditPart gets this placement; any other border item uses the
		// superclass's default locator.
		if (borderItemEditPart instanceof ActorNameEditPart) {
			BorderItemLocator locator = new BorderItemLocator(
					getMainFigure(), PositionConstants.SOUTH);
			// The item sits on the south side of the main figure, with a border item offset of -20
			// by -20.
			locator.setBorderItemOffset(new Dimension(-20, -20));
			borderItemContainer.add(borderItemEditPart.getFigure(), locator);
		} else {
			super.addBorderItem(borderItemContainer, borderItemEditPart);
		}
	}

	public NodeFigure createDefaultNodeFigure() {
		// Same 40 by 61 default size as the stick man, so the node and its shape line up.
		return new DefaultSizeNodeFigure(getMapMode().DPtoLP(40), getMapMode().DPtoLP(61));
	}

	public NodeFigure createMainFigure() {
		NodeFigure figure = createDefaultNodeFigure();
		// StackLayout makes the stick man fill the node's bounds.
		figure.setLayoutManager(new StackLayout());
		IFigure shape = createActorFigure();
		figure.add(shape);
		// ActorFigure already has an XYLayout, so ensureFreeformLayout returns it unchanged and
		// the stick man itself becomes the content pane.
		contentPane = ensureFreeformLayout(shape);
		return figure;
	}

	/**
	 * Default implementation treats passed figure as content pane.
	 * Respects layout one may have set for generated figure.
	 * @param figure instance of generated figure class
	 */
	public IFigure ensureFreeformLayout(IFigure figure) {
		// A layout already set on the figure is kept; only a figure with none gets the freeform
		// layout.
		if (figure.getLayoutManager() == null) {
			FreeformLayout fl = new FreeformLayout() {

				public Object getConstraint(IFigure figure) {
					// A child without a constraint is placed at the origin, and the width and
					// height of -1 tell the layout to use the child's preferred size.
					Object c = constraints.get(figure);
					if (c == null)
						c = new Rectangle(0, 0, -1, -1);
					return c;
				}
			};
			figure.setLayoutManager(fl);
		}
		return figure;
	}

	public ActorFigure getPrimaryShape() {
		return (ActorFigure) primaryShape;
	}

	@Override
	public IFigure getContentPane() {
		if (contentPane != null) {
			return contentPane;
		}
		return super.getContentPane();
	}

	public EditPart getPrimaryChildEditPart() {
		// Looks up the child whose view carries the semantic hint that the registry builds from
		// visual ID 4001.
		return getChildBySemanticHint(UMLUseCaseVisualIDRegistry
				.toVisualIDString(4001));
	}
}
