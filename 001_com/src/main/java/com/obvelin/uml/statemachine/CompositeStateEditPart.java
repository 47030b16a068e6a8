/*
 * Builds the diagram edit part for a composite state: a node with a default size of 40 by 40,
 * whose figure is a dashed, filled rectangle wrapping an invisible inner rectangle.
 * createNodeFigure assembles the stack-layout node and the outer rectangle, and stores that
 * rectangle as the content pane. For ChildNodeEditPart children, getContentPaneFor redirects them
 * to the inner rectangle, and addChildVisual and removeChildVisual put their figures there. Every
 * other child gets the inherited behaviour. The installed layout policy gives children a drag
 * policy but supplies no move or create commands.
 */
package com.obvelin.uml.statemachine;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.ShapeNodeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

public class CompositeStateEditPart extends ShapeNodeEditPart {

	public final static int VISUAL_ID = 3002;

	/**
	 * Set once, by createNodeFigure, to the outer rectangle; while it is still null,
	 * getContentPane returns the inherited pane.
	 */
	public IFigure contentPane;

	public IFigure rectangleFigure;

	public CompositeStateEditPart(View view) {
		super(view);
	}

	public void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE,
				new CompositeSemanticEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, createLayoutEditPolicy());
	}

	public LayoutEditPolicy createLayoutEditPolicy() {
		LayoutEditPolicy lep = new LayoutEditPolicy() {

			// Keeps the child's own primary drag policy when it has one; otherwise the child gets
			// a NonResizableEditPolicy.
			public EditPolicy createChildEditPolicy(EditPart child) {
				EditPolicy result = child
						.getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
				if (result == null) {
					result = new NonResizableEditPolicy();
				}
				return result;
			}

			// Returning null here and in getCreateCommand means this policy contributes no command
			// for move or create requests.
			public Command getMoveChildrenCommand(Request request) {
				return null;
			}

			public Command getCreateCommand(CreateRequest request) {
				return null;
			}
		};
		return lep;
	}

	public IFigure createRectangleFigure() {
		rectangleFigure = new InnerFigure();
		return getRectangleFigure();
	}

	/**
	 * Unchecked cast: createRectangleFigure must have run first, or this returns null.
	 */
	public InnerFigure getRectangleFigure() {
		return (InnerFigure) rectangleFigure;
	}

	public boolean addChildFigure(EditPart childEditPart) {
		if (childEditPart instanceof ChildNodeEditPart) {
			IFigure pane = getRectangleFigure().getInnerFigure();
			// The first child to arrive gives the inner rectangle a ConstrainedToolbarLayout, so
			// children stack with 5 device pixels of spacing.
			ensureToolbarLayout(pane);
			pane
					.add(((ChildNodeEditPart) childEditPart)
							.getFigure());
			return true;
		}
		return false;
	}

	public boolean removeChildFigure(EditPart childEditPart) {
		if (childEditPart instanceof ChildNodeEditPart) {
			IFigure pane = getRectangleFigure().getInnerFigure();
			ensureToolbarLayout(pane);
			pane.remove(((ChildNodeEditPart) childEditPart)
					.getFigure());
			return true;
		}
		return false;
	}

	public void addChildVisual(EditPart childEditPart, int index) {
		if (addChildFigure(childEditPart)) {
			return;
		}
		// Any child that is not a ChildNodeEditPart is passed index -1 and so is appended at the
		// end, whatever index was requested.
		super.addChildVisual(childEditPart, -1);
	}

	public void removeChildVisual(EditPart childEditPart) {
		if (removeChildFigure(childEditPart)) {
			return;
		}
		super.removeChildVisual(childEditPart);
	}

	public IFigure getContentPaneFor(IGraphicalEditPart editPart) {
		if (editPart instanceof ChildNodeEditPart) {
			return getRectangleFigure().getInnerFigure();
		}
		return super.getContentPaneFor(editPart);
	}

	public NodeFigure createDefaultSizeFigure() {
		// Both sides are 40 device pixels, converted to logical units by the map mode.
		return new DefaultSizeNodeFigure(getMapMode().DPtoLP(40), getMapMode()
				.DPtoLP(40));
	}

	public NodeFigure createNodeFigure() {
		NodeFigure figure = createDefaultSizeFigure();
		figure.setLayoutManager(new StackLayout());
		IFigure shape = createRectangleFigure();
		figure.add(shape);
		// The outer rectangle becomes the content pane; at this point its only child is the inner
		// rectangle, placed by the toolbar layout.
		contentPane = ensureToolbarLayout(shape);
		return figure;
	}

	public IFigure ensureToolbarLayout(IFigure figure) {
		// Only a missing layout manager is replaced, so repeated calls keep the first layout and
		// its spacing.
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
	 * Dashed rectangle holding an invisible inner rectangle for child figures.
	 */
	private static class InnerFigure extends RectangleFigure {

		private RectangleFigure innerFigure;
		/**
		 * Starts false and is reported by useLocalCoordinates, which draw2d consults to decide
		 * whether child bounds are relative to this figure.
		 */
		private boolean localCoordinates = false;

		InnerFigure() {
			this.setFill(true);
			this.setFillXOR(false);
			this.setOutline(true);
			this.setOutlineXOR(false);
			this.setLineWidth(1);
			this.setLineStyle(Graphics.LINE_DASH);

			addInnerFigure();
		}

		private void addInnerFigure() {
			// With neither fill nor outline, the inner rectangle draws nothing itself and only
			// holds child figures inside the dashed border.
			RectangleFigure r = new RectangleFigure();
			r.setFill(false);
			r.setFillXOR(false);
			r.setOutline(false);
			r.setOutlineXOR(false);
			r.setLineWidth(1);
			r.setLineStyle(Graphics.LINE_SOLID);
			this.add(r);
			this.setInnerFigure(r);
		}

		/**
		 * @return the innerFigure
		 */
		public RectangleFigure getInnerFigure() {
			return innerFigure;
		}

		/**
		 * @param innerFigure
		 *            the innerFigure to set
		 */
		private void setInnerFigure(RectangleFigure innerFigure) {
			this.innerFigure = innerFigure;
		}

		public boolean useLocalCoordinates() {
			return localCoordinates;
		}

		public void setLocalCoordinates(boolean useLocalCoordinates) {
			localCoordinates = useLocalCoordinates;
		}

	}

}
