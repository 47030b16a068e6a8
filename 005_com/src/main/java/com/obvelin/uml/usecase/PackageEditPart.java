/*
 * Diagram edit part for a package node with visual ID 2003. createNodeFigure builds a default-size
 * node figure with a stack layout, adds the body figure (a rectangle fixed at 150 by 220 device
 * units holding a name label) and uses that body as the content pane. A child that is a
 * ChildFigureEditPart adds no figure; it is handed the body's label instead, while other children
 * are appended to the content pane. Edit policies cover creation, semantic edits, XY layout,
 * selection feedback, connections and drag and drop.
 */
package com.obvelin.uml.usecase;

import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutAnimator;
import org.eclipse.draw2d.LayoutListener;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ContainerNodeEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.DragDropEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.ResizableShapeEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;
import com.obvelin.uml.editor.DiagramFeedbackEditPolicy;
import com.obvelin.uml.explorer.OverlapLayout;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseVisualIDRegistry;

public class PackageEditPart extends ShapeNodeEditPart {

	public static final int VISUAL_ID = 2003;

	/**
	 * Set by createNodeFigure; while it is null, getContentPane falls back to the superclass.
	 */
	public IFigure contentPane;

	/**
	 * Holds the PrimaryFigure made by createBodyFigure; getPrimaryFigure casts it back, so it must
	 * stay of that type.
	 */
	public IFigure primaryFigure;

	public PackageEditPart(View view) {
		super(view);
	}

	public void createDefaultEditPolicies() {
		// Installed before the superclass defaults, so a superclass policy under the same role
		// replaces it, while the policies installed after super replace any defaults under their
		// roles.
		installEditPolicy("CreationPolicy", //$NON-NLS-1$
				new CreationEditPolicy());
		super.createDefaultEditPolicies();
		installEditPolicy("SemanticPolicy", new DiagramElementEditPolicy()); //$NON-NLS-1$
		installEditPolicy("LayoutEditPolicy", createLayoutEditPolicy()); //$NON-NLS-1$
		installEditPolicy("Selection Feedback", new DiagramFeedbackEditPolicy()); //$NON-NLS-1$
		installEditPolicy("GraphicalNodeEditPolicy", //$NON-NLS-1$
				new ContainerNodeEditPolicy());
		installEditPolicy("DragDropPolicy", //$NON-NLS-1$
				new DragDropEditPolicy());
	}

	public LayoutEditPolicy createLayoutEditPolicy() {
		LayoutEditPolicy lep = new XYLayoutEditPolicy() {

			// When the superclass gives no policy for a child, a ResizableShapeEditPolicy is used,
			// so each child still gets one.
			public EditPolicy createChildEditPolicy(EditPart child) {
				EditPolicy result = super.createChildEditPolicy(child);
				if (result == null) {
					return new ResizableShapeEditPolicy();
				}
				return result;
			}
		};
		return lep;
	}

	/**
	 * Builds the package body. The freeform layout runs first, and then OverlapLayout repositions
	 * the children inside the same container.
	 */
	public IFigure createBodyFigure() {
		PrimaryFigure figure = new PrimaryFigure();
		// PrimaryFigure stores this as a plain flag that useLocalCoordinates returns; true makes
		// draw2d treat child bounds as relative to the body.
		figure.setUseLocalCoordinates(true);
		figure.setLayoutManager(new FreeformLayout() {
			public void layout(IFigure container) {
				// The freeform pass places children by their constraints, and OverlapLayout then
				// moves them, so its positions are the final ones.
				super.layout(container);

				// layout the children using OverlapLayout.
				OverlapLayout.DEFAULT.layout(container);
			}
		});
		// LayoutAnimator animates changes between layouts; the stub listener only calls through
		// and changes nothing.
		figure.addLayoutListener(LayoutAnimator.getDefault());
		figure.addLayoutListener(new LayoutListener.Stub() {
			public void postLayout(IFigure container) {
				super.postLayout(container);
			}
		});
		primaryFigure = figure;

		return primaryFigure;
	}

	/**
	 * Package body: a fixed-size rectangle holding the name label.
	 */
	private class PrimaryFigure extends RectangleFigure {

		private WrapLabel label;

		private void addLabel() {
			label = new WrapLabel();
			label.setText("<...>");

			add(label);
			setLabel(label);
		}

		public WrapLabel getLabel() {
			return label;
		}

		private void setLabel(WrapLabel label) {
			this.label = label;
		}

		/**
		 * Backs useLocalCoordinates; false until createBodyFigure sets it.
		 */
		private boolean useLocal = false;

		{

			// This XYLayout is replaced by the FreeformLayout set in createBodyFigure, so
			// setupContentPane finds a layout on the body and keeps it.
			setLayoutManager(new XYLayout());
			setFill(true);
			setFillXOR(false);
			setOutline(true);
			setOutlineXOR(false);
			setLineWidth(1);
			setLineStyle(Graphics.LINE_SOLID);

			// Maximum, minimum and current size are all 150 by 220 device units converted by the
			// outer part's map mode, so the body keeps one size; with a map mode of one logical
			// unit per device unit it is 150 by 220.
			setMaximumSize(new Dimension(getMapModeOf(PackageEditPart.this)
					.DPtoLP(150), getMapModeOf(PackageEditPart.this)
					.DPtoLP(220)));
			setMinimumSize(new Dimension(getMapModeOf(PackageEditPart.this)
					.DPtoLP(150), getMapModeOf(PackageEditPart.this)
					.DPtoLP(220)));
			setSize(getMapModeOf(PackageEditPart.this).DPtoLP(150),
					getMapModeOf(PackageEditPart.this).DPtoLP(220));

			// Runs after sizing; the label made here is what addFixedChild hands to
			// ChildFigureEditPart children.
			addLabel();
		}

		public boolean useLocalCoordinates() {
			return useLocal;
		}

		public void setUseLocalCoordinates(boolean useLocalCoordinates) {
			useLocal = useLocalCoordinates;
		}

	}

	public PrimaryFigure getPrimaryFigure() {
		return (PrimaryFigure) primaryFigure;
	}

	/**
	 * Returning true tells addChildVisual that the child is served by the existing label and needs
	 * no figure of its own.
	 */
	public boolean addFixedChild(EditPart childEditPart) {
		if (childEditPart instanceof ChildFigureEditPart) {
			((ChildFigureEditPart) childEditPart).setLabel(getPrimaryFigure()
					.getLabel());
			return true;
		}
		return false;
	}

	public boolean removeFixedChild(EditPart childEditPart) {
		// False for every child, so removeChildVisual always defers to the superclass.
		return false;
	}

	public void addChildVisual(EditPart childEditPart, int index) {
		if (addFixedChild(childEditPart)) {
			return;
		}
		// The requested index is dropped; -1 appends the child's figure at the end of the content
		// pane.
		super.addChildVisual(childEditPart, -1);
	}

	public void removeChildVisual(EditPart childEditPart) {
		if (removeFixedChild(childEditPart)) {
			return;
		}
		super.removeChildVisual(childEditPart);
	}

	public IFigure getContentPaneFor(IGraphicalEditPart editPart) {
		return super.getContentPaneFor(editPart);
	}

	public NodeFigure createDefaultNodeFigure() {
		// Same 150 by 220 device units as the body figure, so node and body start at one size.
		return new DefaultSizeNodeFigure(getMapMode().DPtoLP(150), getMapMode()
				.DPtoLP(220));
	}

	public NodeFigure createNodeFigure() {
		NodeFigure figure = createDefaultNodeFigure();
		// StackLayout gives the body the whole bounds of the node figure.
		figure.setLayoutManager(new StackLayout());
		IFigure shape = createBodyFigure();
		figure.add(shape);
		// Must follow createBodyFigure: the body becomes the content pane, and getContentPane
		// returns it from here on.
		contentPane = setupContentPane(shape);
		return figure;
	}

	/**
	 * Uses the passed figure as content pane, keeping any layout already set
	 * on it.
	 * @param nodeShape the body figure
	 */
	public IFigure setupContentPane(IFigure nodeShape) {
		// Only a figure with no layout gets this freeform layout, whose constraint for an
		// unconstrained child is a rectangle at 0,0 with size -1,-1, which draw2d reads as
		// preferred size.
		if (nodeShape.getLayoutManager() == null) {
			nodeShape.setLayoutManager(new FreeformLayout() {
				public Object getConstraint(IFigure figure) {
					Object result = constraints.get(figure);
					if (result == null) {
						result = new Rectangle(0, 0, -1, -1);
					}
					return result;
				}
			});
		}
		return nodeShape; // use nodeShape itself as contentPane
	}

	public IFigure getContentPane() {
		if (contentPane != null) {
			return contentPane;
		}
		return super.getContentPane();
	}

	public EditPart getPrimaryChildEditPart() {
		// The primary child is the one whose semantic hint is the visual ID string for 4005.
		return getChildBySemanticHint(UMLUseCaseVisualIDRegistry
				.toVisualIDString(4005));
	}

	/**
	 * Lets the inner PrimaryFigure's initializer reach the map mode through PackageEditPart.this.
	 */
	public static IMapMode getMapModeOf(PackageEditPart p) {
		return p.getMapMode();
	}
}
