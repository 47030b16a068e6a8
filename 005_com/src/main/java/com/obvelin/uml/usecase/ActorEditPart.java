package com.obvelin.uml.usecase;

import java.util.Iterator;

import org.eclipse.draw2d.Ellipse;
import org.eclipse.draw2d.FreeformLayout;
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
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IBorderItemEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.BorderItemSelectionEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ResizableShapeEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.figures.BorderItemLocator;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseVisualIDRegistry;

/**
 * @generated
 */
public class ActorEditPart extends AbstractBorderedShapeEditPart {

	/**
	 * @generated
	 */
	public final static int VISUAL_ID = 2001;

	/**
	 * @generated
	 */
	public IFigure contentPane;

	/**
	 * @generated
	 */
	public IFigure actorFigure;

	/**
	 * @generated
	 */
	public ActorEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	public void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy("SemanticPolicy",
				new SemanticEditPolicy4());
		installEditPolicy("LayoutEditPolicy", createLayoutEditPolicy());
	}

	/**
	 * Border items get a border item selection policy, other children fall
	 * back to a resizable shape policy.
	 */
	public LayoutEditPolicy createLayoutEditPolicy() {
		XYLayoutEditPolicy layoutEditPolicy = new XYLayoutEditPolicy() {

			public EditPolicy createChildEditPolicy(EditPart child) {
				if (child instanceof IBorderItemEditPart) {
					return new BorderItemSelectionEditPolicy();
				}
				EditPolicy result = super.createChildEditPolicy(child);
				if (result == null) {
					return new ResizableShapeEditPolicy();
				}
				return result;
			}
		};
		return layoutEditPolicy;
	}

	/**
	 * @generated
	 */
	public IFigure createActorFigure() {
		actorFigure = new ActorFigure();
		return actorFigure;
	}

	/**
	 * @generated
	 */
	public ActorFigure getActorFigure() {
		return (ActorFigure) actorFigure;
	}

	/**
	 * @generated
	 */
	public void addBorderItem(IFigure borderItemContainer,
			IBorderItemEditPart borderItemEditPart) {
		if (borderItemEditPart instanceof ModelNameEditPart) {
			BorderItemLocator locator = new BorderItemLocator(getMainFigure(),
					PositionConstants.SOUTH);
			locator.setBorderItemOffset(new Dimension(-20, -20));
			borderItemContainer.add(borderItemEditPart.getFigure(), locator);
		} else {
			super.addBorderItem(borderItemContainer, borderItemEditPart);
		}
	}

	/**
	 * Creates figure for this edit part.
	 * 
	 * @generated
	 */
	public NodeFigure createNodePlate() {
		return new DefaultSizeNodeFigure(getMapMode().DPtoLP(40), getMapMode().DPtoLP(61));
	}

	/**
	 * @generated
	 */
	public NodeFigure createMainFigure() {
		NodeFigure figure = createNodePlate();
		figure.setLayoutManager(new StackLayout());
		IFigure shape = createActorFigure();
		figure.add(shape);
		contentPane = setupContentPane(shape);
		return figure;
	}

	/**
	 * Default implementation treats passed figure as content pane.
	 * Respects layout one may have set for generated figure.
	 * @param nodeShape instance of generated figure class
	 * @generated
	 */
	public IFigure setupContentPane(IFigure nodeShape) {
		if (nodeShape.getLayoutManager() == null) {
			FreeformLayout layout = new FreeformLayout() {
				public Object getConstraint(IFigure containerFigure) {
					Object result = constraints.get(containerFigure);
					if (result == null) {
						result = new Rectangle(0, 0, -1, -1);
					}
					return result;
				}
			};
			nodeShape.setLayoutManager(layout);
		}
		return nodeShape;
	}
	
	/**
	 * @generated
	 */
	public IFigure getContentPane() {
		if (contentPane != null) {
			return contentPane;
		}
		return super.getContentPane();
	}

	/**
	 * @generated
	 */
	public EditPart getPrimaryChildEditPart() {
		return getChildBySemanticHint(UMLUseCaseVisualIDRegistry
				.toVisualIDString(4003));
	}

	/**
	 * @generated
	 */
	class ActorFigure extends RectangleFigure {

		/**
		 * @generated
		 */
		public ActorFigure() {
			this.setLayoutManager(new XYLayout());
			this.setFill(true);
			this.setFillXOR(false);
			this.setOutline(false);
			this.setOutlineXOR(false);
			this.setLineWidth(1);
			this.setLineStyle(SWT.LINE_SOLID);

			this.setPreferredSize(new Dimension(getMapModeOf(ActorEditPart.this).DPtoLP(40),
					getMapModeOf(ActorEditPart.this).DPtoLP(61)));
			this.setMaximumSize(new Dimension(getMapModeOf(ActorEditPart.this).DPtoLP(40),
					getMapModeOf(ActorEditPart.this).DPtoLP(61)));
			this.setMinimumSize(new Dimension(getMapModeOf(ActorEditPart.this).DPtoLP(40),
					getMapModeOf(ActorEditPart.this).DPtoLP(61)));
			this.setSize(getMapModeOf(ActorEditPart.this).DPtoLP(40),
					getMapModeOf(ActorEditPart.this).DPtoLP(61));

			createContents();
		}

		/**
		 * use local coordinates for children
		 *
		 * @see org.eclipse.draw2d.IFigure#useLocalCoordinates()
		 */
		public boolean useLocalCoordinates() {
			return this.localCoordinates;
		}

		/**
		 * use local coordinates for children
		 *
		 */
		public void setLocalCoordinates(boolean useLocalCoordinates) {
			this.localCoordinates = useLocalCoordinates;
		}

		/**
		 * @generated
		 */
		private boolean localCoordinates = true;

		/**
		 * @generated
		 */
		private void createContents() {
			Ellipse aEllipse1 = new Ellipse();

			aEllipse1.setFill(true);
			aEllipse1.setFillXOR(false);
			aEllipse1.setOutline(true);
			aEllipse1.setOutlineXOR(false);
			aEllipse1.setLineWidth(1);
			aEllipse1.setLineStyle(SWT.LINE_SOLID);
			aEllipse1.setSize(getMapModeOf(ActorEditPart.this).DPtoLP(22),
					getMapModeOf(ActorEditPart.this).DPtoLP(20));

			this.add(aEllipse1, new Rectangle(getMapModeOf(ActorEditPart.this).DPtoLP(6),
					getMapModeOf(ActorEditPart.this).DPtoLP(1),
					getMapModeOf(ActorEditPart.this).DPtoLP(28),
					getMapModeOf(ActorEditPart.this).DPtoLP(20)));

			Polygon aPolygon1 = new Polygon();

			aPolygon1.addPoint(new Point(getMapModeOf(ActorEditPart.this).DPtoLP(23), getMapModeOf(ActorEditPart.this).DPtoLP(21)));
			aPolygon1.addPoint(new Point(getMapModeOf(ActorEditPart.this).DPtoLP(39), getMapModeOf(ActorEditPart.this).DPtoLP(21)));
			aPolygon1.addPoint(new Point(getMapModeOf(ActorEditPart.this).DPtoLP(39), getMapModeOf(ActorEditPart.this).DPtoLP(40)));
			aPolygon1.addPoint(new Point(getMapModeOf(ActorEditPart.this).DPtoLP(31), getMapModeOf(ActorEditPart.this).DPtoLP(40)));
			aPolygon1.addPoint(new Point(getMapModeOf(ActorEditPart.this).DPtoLP(31), getMapModeOf(ActorEditPart.this).DPtoLP(30)));
			aPolygon1.addPoint(new Point(getMapModeOf(ActorEditPart.this).DPtoLP(29), getMapModeOf(ActorEditPart.this).DPtoLP(30)));
			aPolygon1.addPoint(new Point(getMapModeOf(ActorEditPart.this).DPtoLP(29), getMapModeOf(ActorEditPart.this).DPtoLP(60)));
			aPolygon1.addPoint(new Point(getMapModeOf(ActorEditPart.this).DPtoLP(21), getMapModeOf(ActorEditPart.this).DPtoLP(60)));
			aPolygon1.addPoint(new Point(getMapModeOf(ActorEditPart.this).DPtoLP(21), getMapModeOf(ActorEditPart.this).DPtoLP(40)));
			aPolygon1.addPoint(new Point(getMapModeOf(ActorEditPart.this).DPtoLP(19), getMapModeOf(ActorEditPart.this).DPtoLP(40)));
			aPolygon1.addPoint(new Point(getMapModeOf(ActorEditPart.this).DPtoLP(19), getMapModeOf(ActorEditPart.this).DPtoLP(60)));
			aPolygon1.addPoint(new Point(getMapModeOf(ActorEditPart.this).DPtoLP(10), getMapModeOf(ActorEditPart.this).DPtoLP(60)));
			aPolygon1.addPoint(new Point(getMapModeOf(ActorEditPart.this).DPtoLP(10), getMapModeOf(ActorEditPart.this).DPtoLP(30)));
			aPolygon1.addPoint(new Point(getMapModeOf(ActorEditPart.this).DPtoLP(8), getMapModeOf(ActorEditPart.this).DPtoLP(30)));
			aPolygon1.addPoint(new Point(getMapModeOf(ActorEditPart.this).DPtoLP(8), getMapModeOf(ActorEditPart.this).DPtoLP(40)));
			aPolygon1.addPoint(new Point(getMapModeOf(ActorEditPart.this).DPtoLP(1), getMapModeOf(ActorEditPart.this).DPtoLP(40)));
			aPolygon1.addPoint(new Point(getMapModeOf(ActorEditPart.this).DPtoLP(1), getMapModeOf(ActorEditPart.this).DPtoLP(21)));
			aPolygon1.addPoint(new Point(getMapModeOf(ActorEditPart.this).DPtoLP(17), getMapModeOf(ActorEditPart.this).DPtoLP(21)));
			aPolygon1.addPoint(new Point(getMapModeOf(ActorEditPart.this).DPtoLP(21), getMapModeOf(ActorEditPart.this).DPtoLP(24)));
			aPolygon1.addPoint(new Point(getMapModeOf(ActorEditPart.this).DPtoLP(18), getMapModeOf(ActorEditPart.this).DPtoLP(23)));
			aPolygon1.addPoint(new Point(getMapModeOf(ActorEditPart.this).DPtoLP(23), getMapModeOf(ActorEditPart.this).DPtoLP(22)));
			aPolygon1.setFill(true);
			aPolygon1.setFillXOR(false);
			aPolygon1.setOutline(true);
			aPolygon1.setOutlineXOR(false);
			aPolygon1.setLineWidth(1);
			aPolygon1.setLineStyle(SWT.LINE_SOLID);

			this.add(aPolygon1);

		}

		/**
		 * @generated
		 */
		public void setForegroundColor(Color color) {
			Iterator children = this.getChildren().iterator();
			while (children.hasNext()) {
				((IFigure) children.next()).setForegroundColor(color);
			}
		}

		/**
		 * @generated
		 */
		public void setBackgroundColor(Color color) {
			Iterator children = this.getChildren().iterator();
			while (children.hasNext()) {
				((IFigure) children.next()).setBackgroundColor(color);
			}
		}

	}

	/**
	 * @generated
	 */
	public static IMapMode getMapModeOf(ActorEditPart obj) {
		return ((GraphicalEditPart) obj).getMapMode();
	}

}
