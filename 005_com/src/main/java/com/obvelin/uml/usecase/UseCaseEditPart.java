/*
 * Manages a use-case shape: an ellipse with its name label centered in a BorderLayout, stacked
 * inside an outer circle node figure, with the ellipse serving as the content pane. The layout
 * policy lets children keep their own drag policy or be given a non-resizable one. It returns no
 * command for moving or creating children. A UseCaseNameEditPart child gets no figure of its own;
 * it is bound to the ellipse's existing label. The ellipse and the outer figure both take their
 * size from the edit part's map mode.
 */
package com.obvelin.uml.usecase;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.Ellipse;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.gef.ui.internal.figures.CircleFigure;
import org.eclipse.gmf.runtime.notation.View;
import org.obvelin.uml.diagram.usecase.part.UMLUseCaseVisualIDRegistry;

public class UseCaseEditPart extends ShapeNodeEditPart {

	public static final int visualId = 1002;

	/**
	 * Set by createNodeFigure to the ellipse; while it is null, getContentPane uses the superclass
	 * pane.
	 */
	public IFigure contentPane;

	/**
	 * Set by createEllipseFigure; getEllipseFigure casts it back to EllipseFigure.
	 */
	public IFigure shapeFigure;

	public UseCaseEditPart(View view) {
		super(view);
	}

	/**
	 * The superclass defaults go first, so the semantic and layout policies installed after them
	 * replace any it placed in those roles.
	 */
	public void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new RelationshipEditPolicy2());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, createLayoutEditPolicy());
	}

	public LayoutEditPolicy createLayoutEditPolicy() {
		LayoutEditPolicy lep = new LayoutEditPolicy() {

			// A child's own primary drag policy is reused when it has one. Otherwise a
			// NonResizableEditPolicy lets the child be selected and dragged but never resized.
			public EditPolicy createChildEditPolicy(EditPart child) {
				EditPolicy result = child
						.getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
				if (result == null) {
					result = new NonResizableEditPolicy();
				}
				return result;
			}

			// Returning no command means a request to move children inside the ellipse produces
			// nothing to execute.
			public Command getMoveChildrenCommand(Request request) {
				return null;
			}

			// Likewise, a creation request inside the ellipse yields no command.
			public Command getCreateCommand(CreateRequest request) {
				return null;
			}
		};
		return lep;
	}

	public IFigure createEllipseFigure() {
		EllipseFigure figure = new EllipseFigure();
		shapeFigure = figure;

		return figure;
	}

	/**
	 * Maximum, minimum and initial size are all 120 by 70 device pixels in logical units, which
	 * pins the ellipse's size.
	 */
	public class EllipseFigure extends Ellipse {

		public EllipseFigure() {
			this.setLayoutManager(new BorderLayout());
			this.setFill(true);
			this.setFillXOR(false);
			this.setOutline(true);
			this.setOutlineXOR(false);
			this.setLineWidth(1);
			this.setLineStyle(Graphics.LINE_SOLID);

			this.setMaximumSize(new Dimension(
					mapModeOf(UseCaseEditPart.this).DPtoLP(120),
					mapModeOf(UseCaseEditPart.this).DPtoLP(70)));
			this.setMinimumSize(new Dimension(
					mapModeOf(UseCaseEditPart.this).DPtoLP(120),
					mapModeOf(UseCaseEditPart.this).DPtoLP(70)));
			this.setSize(mapModeOf(UseCaseEditPart.this).DPtoLP(120),
					mapModeOf(UseCaseEditPart.this).DPtoLP(70));
			// MarginBorder takes top, left, bottom and right, here 0, 12, 0 and 12 device pixels.
			// This insets the label horizontally only.
			this.setBorder(new MarginBorder(mapModeOf(UseCaseEditPart.this)
					.DPtoLP(0), mapModeOf(UseCaseEditPart.this).DPtoLP(12),
					mapModeOf(UseCaseEditPart.this).DPtoLP(0), mapModeOf(
							UseCaseEditPart.this).DPtoLP(12)));

			// add label
			addLabel();
		}

		/**
		 * Backs the useLocalCoordinates override; it is false unless setUseLocalCoordinates is
		 * called.
		 */
		private boolean useLocal = false;

		@Override
		public boolean useLocalCoordinates() {
			return useLocal;
		}

		public void setUseLocalCoordinates(boolean useLocalCoordinates) {
			useLocal = useLocalCoordinates;
		}

		private void addLabel() {
			WrapLabel nameLabel = new WrapLabel();
			nameLabel.setText("<...>");
			// In the CENTER region, BorderLayout gives the label all the space left inside the
			// margin border.
			add(nameLabel, BorderLayout.CENTER);
			setLabel(nameLabel);
		}

		private WrapLabel label;

		public WrapLabel getLabel() {
			return label;
		}

		private void setLabel(WrapLabel label) {
			this.label = label;
		}
	}

	public EllipseFigure getEllipseFigure() {
		return (EllipseFigure) shapeFigure;
	}

	/**
	 * Only a UseCaseNameEditPart is bound to the existing label and reported as handled.
	 * Everything else returns false and gets a child figure added normally.
	 */
	public boolean addLabelChild(EditPart childEditPart) {
		if (childEditPart instanceof UseCaseNameEditPart) {
			((UseCaseNameEditPart) childEditPart)
					.setLabel(getEllipseFigure().getLabel());
			return true;
		}
		return false;
	}

	/**
	 * Always false, so removals always take the superclass path.
	 */
	public boolean removeLabelChild(EditPart childEditPart) {
		return false;
	}

	/**
	 * The index is ignored, and -1 appends the child figure at the end of the content pane.
	 */
	public void addChildVisual(EditPart childEditPart, int index) {
		if (addLabelChild(childEditPart)) {
			return;
		}
		super.addChildVisual(childEditPart, -1);
	}

	public void removeChildVisual(EditPart childEditPart) {
		if (removeLabelChild(childEditPart)) {
			return;
		}
		super.removeChildVisual(childEditPart);
	}

	public IFigure getContentPaneFor(IGraphicalEditPart editPart) {
		return super.getContentPaneFor(editPart);
	}

	/**
	 * The outer node figure matches the ellipse's 120 by 70 device-pixel size.
	 */
	public NodeFigure createCircleFigure() {
		return new CircleFigure(getMapMode().DPtoLP(120), getMapMode()
				.DPtoLP(70));
	}

	/**
	 * StackLayout makes the ellipse fill the outer node, and the ellipse then becomes the pane for
	 * children.
	 */
	public NodeFigure createNodeFigure() {
		NodeFigure node = createCircleFigure();
		node.setLayoutManager(new StackLayout());
		IFigure shape = createEllipseFigure();
		node.add(shape);
		// The ellipse already has a BorderLayout from its constructor, so ensureToolbarLayout
		// returns it unchanged.
		contentPane = ensureToolbarLayout(shape);
		return node;
	}

	/**
	 * Only a figure without a layout manager gets a toolbar layout, with 5 device pixels of
	 * spacing between children.
	 */
	public IFigure ensureToolbarLayout(IFigure rendererFigure) {
		if (rendererFigure.getLayoutManager() == null) {
			ConstrainedToolbarLayout toolbarLayout = new ConstrainedToolbarLayout();
			toolbarLayout.setSpacing(getMapMode().DPtoLP(5));
			rendererFigure.setLayoutManager(toolbarLayout);
		}
		return rendererFigure;
	}

	public IFigure getContentPane() {
		if (contentPane != null) {
			return contentPane;
		}
		return super.getContentPane();
	}

	/**
	 * Finds the child whose semantic hint is the registry's string for visual ID 4002.
	 */
	public EditPart getPrimaryChildEditPart() {
		return getChildBySemanticHint(UMLUseCaseVisualIDRegistry
				.toVisualIDString(4002));
	}

	/**
	 * Gives the inner EllipseFigure constructor access to the enclosing edit part's map mode
	 * through UseCaseEditPart.this.
	 */
	public static IMapMode mapModeOf(UseCaseEditPart editPart) {
		return ((GraphicalEditPart) editPart).getMapMode();
	}

}
