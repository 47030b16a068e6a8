package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.DiagramImages;
import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

public class WireLayoutEditPolicy extends DiagramActionProvider implements
		DiagramElementMarker {

	/**
	 * Places the layout action after "group-tools", disabled when the wire model is read-only,
	 * then adds the base items.
	 */
	public void addContextMenuItems(IMenuManager manager) {
		Action action = createLayoutAction();
		if (action != null) {
			action.setEnabled(!getWireModel().isReadOnly());
			manager.insertAfter(
					"group-tools",
					action
			);
		}
		super.addContextMenuItems(manager);
	}

	public Action createLayoutAction() {
		Action action = new Action(
				Messages.getString(241),
				null
		) {
			// Turns auto layout on and refreshes the model before reset, so the reset sees the new
			// layout.
			public void run() {
				WireEditModel model = getWireModel();
				model.setAutoLayout(true);
				model.refresh();
				reset();
			}
		};
		action.setToolTipText(Messages.getString(242));
		action.setId("item-wire-layout");
		action.setHoverImageDescriptor(DiagramImages.routerIcon);
		return action;
	} // createLayoutAction()

	/**
	 * The edit part is assumed to be a NodeEditPartAdapter. Any other type fails the cast.
	 */
	public NodeEditPartAdapter getConnectionPart() {
		return (NodeEditPartAdapter) getEditPart();
	} // getConnectionPart()

	/**
	 * Returns null when no edit part is attached.
	 */
	public WireEditModel getWireModel() {
		if (getEditPart() == null) {
			return null;
		}
		return (WireEditModel) getEditPart().getModel();
	} // getWireModel()

	/**
	 * With existing items the result is action, separator, then the old first item. Both go before
	 * that item, and the separator is inserted second. With an empty menu they are appended in the
	 * same order.
	 */
	public static void insertSeparatedAction(IMenuManager manager,
			IAction action, boolean addSeparatorTail) {
		IContributionItem[] items = manager.getItems();
		if (items.length > 0) {
			String firstItemId = items[0].getId();
			manager.insertBefore(firstItemId, action);
			manager.insertBefore(firstItemId, new Separator());
		} else {
			manager.add(action);
			manager.add(new Separator());
		}
	} // insertSeparatedAction()

	/**
	 * Refreshes the endpoints in the wire model, according to the source and
	 * target edit parts of the wire edit part.
	 */
	public void updateEndpoints() {
		NodeEditPartAdapter wirePart = getConnectionPart();
		NodeEditPart sourcePart = (NodeEditPart) wirePart.getSource();
		NodeEditPart targetPart = (NodeEditPart) wirePart.getTarget();
		WireEditModel wireModel = getWireModel();

		// Neither end is a connection, so both attach points come from the line between the two
		// figures. If both ends are connections, no attach point changes.
		if (!(sourcePart instanceof ConnectionEditPart)
				&& !(targetPart instanceof ConnectionEditPart)) {
			/*
			 * Set both wire ends, ie., when none of the wire ends are
			 * connection edit parts
			 */
			IFigure sourceFig = sourcePart.getFigure();
			IFigure targetFig = targetPart.getFigure();
			// Copies, so moving the rectangles below leaves the figures' own bounds untouched.
			Rectangle sourceBounds = sourceFig.getBounds().getCopy();
			Rectangle targetBounds = targetFig.getBounds().getCopy();

			// The figure origin is translated and offset by the viewport so both rectangles share
			// one coordinate space before they are intersected.
			Point sourceLoc = new Point();
			TranslationHelper.fromFigureCoordinates(sourceFig, sourceLoc);
			TranslationHelper.addViewportOffsets(sourceFig, sourceLoc);
			sourceBounds.setLocation(sourceLoc);
			
			Point targetLoc = new Point();
			TranslationHelper.fromFigureCoordinates(targetFig, targetLoc);
			TranslationHelper.addViewportOffsets(targetFig, targetLoc);
			targetBounds.setLocation(targetLoc);
			
			// Index 0 is the point on the source rectangle and index 1 the point on the target
			// rectangle.
			Point[] intersections = RectangleHelper.computeShortCutLink(
					sourceBounds, targetBounds);

			Point sourcePoint = intersections[0];
			Point targetPoint = intersections[1];

			// Attach points are stored relative to each figure's top-left. Example: bounds at
			// (100,50) and intersection (130,50) give (30,0).
			sourcePoint.translate(sourceBounds.getLocation().negate());
			targetPoint.translate(targetBounds.getLocation().negate());

			WireEndEditModel sourceWireEnd = wireModel.getSourceEnd();
			WireEndEditModel targetWireEnd = wireModel.getTargetEnd();

			sourceWireEnd.setLocation(sourcePoint);
			targetWireEnd.setLocation(targetPoint);

			return;
		}
		if (!(sourcePart instanceof ConnectionEditPart)) {
			/*
			 * Set the source wire end only, ie., when the target is a
			 * connection edit part
			 */
			Rectangle sourceBounds = sourcePart.getFigure().getBounds()
					.getCopy();
			Point sourceLoc = new Point();
			TranslationHelper.fromFigureCoordinates(sourcePart.getFigure(), sourceLoc);
			sourceBounds.setLocation(sourceLoc);

			// The source point is where the source bounds meet the target anchor's reference
			// point, both in absolute coordinates.
			Point sourcePoint = RectangleHelper.getIntersect(sourceBounds,
					wirePart.getTargetConnectionAnchor().getReferencePoint());

			// Make the point relative to the source figure's top-left, as in the two-ended case.
			sourcePoint.translate(sourceBounds.getLocation().negate());

			WireEndEditModel sourceWireEnd = wireModel.getSourceEnd();
			sourceWireEnd.setLocation(sourcePoint);
			return;
		}

		if (!(targetPart instanceof ConnectionEditPart)) {
			/*
			 * Set the target wire end only, ie., when the source is a
			 * connection edit part
			 */
			Rectangle targetBounds = targetPart.getFigure().getBounds()
					.getCopy();
			Point targetLoc = new Point();
			TranslationHelper.fromFigureCoordinates(targetPart.getFigure(), targetLoc);
			targetBounds.setLocation(targetLoc);

			// The target point is where the target bounds meet the source anchor's reference
			// point, both in absolute coordinates.
			Point targetPoint = RectangleHelper.getIntersect(targetBounds,
					wirePart.getSourceConnectionAnchor().getReferencePoint());

			// Make the point relative to the target figure's top-left before storing it.
			targetPoint.translate(targetBounds.getLocation().negate());
			WireEndEditModel targetWireEnd = wireModel.getTargetEnd();
			targetWireEnd.setLocation(targetPoint);
			return;
		}
	}
}
