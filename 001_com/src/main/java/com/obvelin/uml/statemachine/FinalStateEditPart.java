/*
 * Builds the edit part for a final state node: a stack-layout node with a default size of 15 by
 * 15, holding a filled black ellipse. The ellipse's preferred, minimum and maximum sizes are all
 * fixed at 15 device pixels. createNodeFigure creates the ellipse, gives it a toolbar layout if it
 * has none, and records it as the content pane, which getContentPane returns in place of the
 * inherited one. The layout policy installed alongside the semantic policy gives children a drag
 * policy but supplies no move or create commands.
 */
package com.obvelin.uml.statemachine;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Ellipse;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

public class FinalStateEditPart extends ShapeNodeEditPart {

	public final static int VISUAL_ID = 3009;

	/**
	 * Assigned by createNodeFigure; until then getContentPane falls back to the inherited pane.
	 */
	public IFigure contentPane;

	public IFigure ellipseFigure;

	public FinalStateEditPart(View view) {
		super(view);
	}

	public void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new CircleSemanticEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, createLayoutEditPolicy());
	}

	public LayoutEditPolicy createLayoutEditPolicy() {
		LayoutEditPolicy lep = new LayoutEditPolicy() {

			// Reuses the child's primary drag policy if present; otherwise it falls back to a
			// NonResizableEditPolicy.
			public EditPolicy createChildEditPolicy(EditPart child) {
				EditPolicy result = child
						.getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
				if (result == null) {
					result = new NonResizableEditPolicy();
				}
				return result;
			}

			// A null command from this method and from getCreateCommand means moves and creations
			// inside the ellipse produce no command.
			public Command getMoveChildrenCommand(Request request) {
				return null;
			}

			public Command getCreateCommand(CreateRequest request) {
				return null;
			}
		};
		return lep;
	}

	public IFigure createEllipseFigure() {
		ellipseFigure = new EllipseFigure();
		return getEllipseFigure();
	}

	public EllipseFigure getEllipseFigure() {
		// The cast holds because createEllipseFigure only ever assigns an EllipseFigure; before
		// that call this returns null.
		return (EllipseFigure) ellipseFigure;
	}

	public NodeFigure createDefaultSizeFigure() {
		return new DefaultSizeNodeFigure(getMapMode().DPtoLP(15),
				getMapMode().DPtoLP(15));
	}

	public NodeFigure createNodeFigure() {
		NodeFigure figure = createDefaultSizeFigure();
		figure.setLayoutManager(new StackLayout());
		IFigure shape = createEllipseFigure();
		figure.add(shape);
		contentPane = ensureToolbarLayout(shape);
		return figure;
	}

	public IFigure ensureToolbarLayout(IFigure figure) {
		if (figure.getLayoutManager() == null) {
			ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
			layout.setSpacing(getMapMode().DPtoLP(5));
			figure.setLayoutManager(layout);
		}
		return figure;
	}

	public IFigure getContentPane() {
		if (contentPane != null) {
			return contentPane;
		}
		return super.getContentPane();
	}

	/**
	 * Filled black circle of fixed size.
	 */
	private class EllipseFigure extends Ellipse {

		private boolean localCoordinates = false;

		/**
		 * EllipseFigure is an inner, non-static class because this constructor calls the enclosing
		 * edit part's getMapMode to convert sizes.
		 */
		EllipseFigure() {
			this.setFill(true);
			this.setFillXOR(false);
			this.setOutline(true);
			this.setOutlineXOR(false);
			this.setLineWidth(1);
			this.setLineStyle(Graphics.LINE_SOLID);
			this.setBackgroundColor(ColorConstants.black);
			// Equal preferred, maximum and minimum sizes of 15 device pixels keep the circle from
			// growing or shrinking under its layout.
			this.setPreferredSize(new Dimension(getMapMode().DPtoLP(15),
					getMapMode().DPtoLP(15)));
			this.setMaximumSize(new Dimension(getMapMode().DPtoLP(15),
					getMapMode().DPtoLP(15)));
			this.setMinimumSize(new Dimension(getMapMode().DPtoLP(15),
					getMapMode().DPtoLP(15)));
		}

		public boolean useLocalCoordinates() {
			return localCoordinates;
		}

		public void setLocalCoordinates(boolean useLocalCoordinates) {
			localCoordinates = useLocalCoordinates;
		}

	}

}
