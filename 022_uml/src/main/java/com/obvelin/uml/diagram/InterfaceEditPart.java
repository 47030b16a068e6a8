/*
 * Edit part for interface models whose bounds, edit policies, figure position and wire anchors all
 * follow the model's interface kind. Property changes and visual refreshes re-run the anchor and
 * policy updates. Menu, refresh and open events go to the schema helper's command policy after it
 * has been pointed at this part.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.common.geometry.GeometryHelper;
import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.model.IModelInterface;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IMenuManager;

public class InterfaceEditPart extends ClassifierEditPart4 implements
		IModelInterface {

	public InterfaceEditPart() {
		super();
		this.setAnchorProvider(new AnchorProvider(this));
		this.setRouter(new InterfaceWireRouter());
	}

	/**
	 * Returns null while no model is set; otherwise the style renderer from the preferences builds
	 * the figure from the interface model.
	 */
	public IFigure createFigure() {
		if (getModel() == null)
			return null;
		InterfaceEditModel m = (InterfaceEditModel) getModel();
		return UMLPreferences.getStyleRenderer().createInterfaceFigure(m);
	}

	@Override
	public Command getCommand(Request r) {
		Command cmd = super.getCommand(r);
		// The label is replaced only when the model is attached to a container. Otherwise the
		// superclass label stays.
		if (cmd != null && r.getType() == "orphan") {
			InterfaceEditModel im = (InterfaceEditModel) getModel();
			if (im.isAttached())
				cmd.setLabel(Messages.getMessage(1284));
		}
		return cmd;
	}

	/**
	 * Non-classifier kinds use the figure's content bounds, translated in place from the parent's
	 * model coordinates to absolute ones, so the figure must already exist.
	 */
	@Override
	public Rectangle getModelBounds() {
		InterfaceEditModel im = (InterfaceEditModel) getModel();
		if (im.getKind() == InterfaceKind.CLASSIFIER) {
			return super.getModelBounds();
		}
		InterfaceFigure figure = (InterfaceFigure) getFigure();
		Rectangle ins = figure.getContentBounds();
		ModelTranslations.translateModelToAbsolute(im.getParent(), ins);
		return ins;
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		updateEditPolicies();
	}

	/**
	 * Kind values 1 and 2 replace the layout role with a LayoutCreationEditPolicy and drop the
	 * container role, and value 3 drops both roles. Any other value keeps the current policies.
	 * Because each branch removes before it installs, the method can run repeatedly.
	 */
	public void updateEditPolicies() {
		InterfaceEditModel editModel = (InterfaceEditModel) getModel();
		int value = editModel.getKind().getValue();
		switch (value) {
		case 1:
		case 2:
			removeEditPolicy(EditPolicy.LAYOUT_ROLE);
			removeEditPolicy(EditPolicy.CONTAINER_ROLE);
			installEditPolicy(EditPolicy.LAYOUT_ROLE, new LayoutCreationEditPolicy());
			break;
		case 3:
			removeEditPolicy(EditPolicy.LAYOUT_ROLE);
			removeEditPolicy(EditPolicy.CONTAINER_ROLE);
			break;
		}
	}

	/**
	 * The anchor update runs before the superclass, so the model already holds the new index and
	 * slot when the event is processed.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent ev) {
		InterfaceEditModel im = (InterfaceEditModel) getModel();
		if (im.getKind() != InterfaceKind.CLASSIFIER) {
			InterfaceFigure figure = (InterfaceFigure) getFigure();
			updateFigureAnchor(figure);
		}
		super.propertyChange(ev);
	}

	/**
	 * Figure position and model index are always set together. Inside a container, a centre above
	 * the container's centre gives 4 and otherwise 1: centres at y 10 and 50 give 4, and equal
	 * heights give 1. Required interfaces also store the container side holding their centre as
	 * corner size and slot. Without a container, every kind except connection gets 4.
	 */
	public void updateFigureAnchor(InterfaceFigure figure) {
		InterfaceEditModel im = (InterfaceEditModel) getModel();
		GraphicalEditModel p = im.getContainer();
		if (p != null) {
			Rectangle bounds = im.getFigureBounds();
			Point center = bounds.getCenter();
			Rectangle pb = p.getFigureBounds();
			Point pc = pb.getCenter();
			if (center.y < pc.y) {
				figure.setPosition(4);
				im.setIndex(4);
			} else {
				figure.setPosition(1);
				im.setIndex(1);
			}
			if (im.getKind() == InterfaceKind.REQUIRED) {
				int side = RectangleHelper.getSide(pb, center);
				figure.setCornerSize(side);
				im.setSlot(side);
			}
		} else {
			if (im.getKind() != InterfaceKind.CONNECTION) {
				figure.setPosition(4);
				im.setIndex(4);
			}
		}
	}

	/**
	 * Kind value 0 returns the superclass points untouched. Values 2 and 3 pin the first point to
	 * the middle of the left edge for provider wires and of the right edge otherwise, in local
	 * coordinates: a 40 by 20 figure gives (0,10) or (40,10).
	 */
	@Override
	public Point[] findAutoAnchors(Rectangle ownerBounds,
			WireEditModel wire, int sourceOrTarget) {
		Point[] points = super
				.findAutoAnchors(ownerBounds, wire, sourceOrTarget);
		Rectangle thisFigureBounds = getModelBounds();

		int kind = ((InterfaceEditModel) getModel()).getKind().getValue();
		switch (kind) {
		case 0:
			return points;
		case 2:
		case 3:
			if (wire instanceof InterfaceProviderEditModel) {
				points[0].x = 0;
				points[0].y = thisFigureBounds.height / 2;
			} else {
				points[0].x = thisFigureBounds.width;
 				points[0].y = thisFigureBounds.height / 2;
			}
			return points;
		// Both points are shifted to absolute coordinates. The first is replaced by
		// GeometryHelper's crossing for the figure centre and half its width when one exists, and
		// both are then shifted back in place. This branch needs at least two points from the
		// superclass.
		default:
		{
			// First Just Translate;
			points[0].x += thisFigureBounds.x;
			points[0].y += thisFigureBounds.y;
			points[1].x += ownerBounds.x;
			points[1].y += ownerBounds.y;
			Point crossPoint = GeometryHelper.getCrossPoint(thisFigureBounds
					.getCenter(), thisFigureBounds.width / 2, points[1],
					points[0]);
			if (crossPoint != null)
				points[0] = crossPoint;
			points[0].x -= thisFigureBounds.x;
			points[0].y -= thisFigureBounds.y;
			points[1].x -= ownerBounds.x;
			points[1].y -= ownerBounds.y;
			return points;
		}
		}
	}

	/**
	 * Each command-policy callback here calls setEditPart first, so the policy acts on this part
	 * whatever it was last pointed at; onRefreshed and onOpen then reset it.
	 */
	@Override
	public void fillExtraMenu(IMenuManager manager) {
		super.fillExtraMenu(manager);
		CommandPolicy policy = getSchemaHelper().getCommandPolicy();
		policy.setEditPart(this);
		policy.buildMenu(manager);
	}

	@Override
	public void onRefreshed(Object editModel) {
		CommandPolicy policy = getSchemaHelper().getCommandPolicy();
		policy.setEditPart(this);
		policy.setTarget(editModel);
		policy.reset();
	}

	@Override
	public void onOpen() {
		CommandPolicy policy = getSchemaHelper().getCommandPolicy();
		policy.setEditPart(this);
		policy.performDefault();
		policy.reset();
	}

	/**
	 * Policies are re-synced after every refresh so that a kind change reaches the installed
	 * roles; the renderer redraws only models that are not selectable.
	 */
	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		updateEditPolicies();
		InterfaceEditModel editModel = (InterfaceEditModel) getModel();
		if (!editModel.isSelectable()) {
			UMLPreferences.getStyleRenderer().refreshInterfaceFigure(getFigure(), editModel);
		}
	}

}
