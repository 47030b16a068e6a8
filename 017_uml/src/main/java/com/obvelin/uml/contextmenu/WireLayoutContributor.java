/*
 * A context-menu contributor for a wire edit part. It adds an auto-layout action after the
 * "group-tools" item, enabled only while the wire's layout is not locked. Running that action
 * turns auto layout on, recomputes the layout and refreshes. layoutWireEnds sets each wire end's
 * anchor relative to the node it attaches to. insertActionWithSeparator puts an action at the top
 * of any menu.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.diagram.Messages;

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

public class WireLayoutContributor extends ActionContributor implements MenuContributor {
	@Override
	public void contributeToMenu(IMenuManager menu) {
		Action layout = createLayoutAction();
		if (layout != null) {
			// The lock state is read when the menu is built, so the enablement reflects the model
			// at that moment.
			layout.setEnabled(!getWireEditModel().isLayoutLocked());
			// JFace rejects an insertAfter id that is not in the menu, so the menu must already
			// contain "group-tools".
			menu.insertAfter("group-tools", layout);
		}
		super.contributeToMenu(menu);
	}

	public Action createLayoutAction() {
		Action action = new Action(Messages.getString(241), null) {
			// Auto layout is switched on before updateLayout, so the recomputation runs in
			// automatic mode. refresh then follows the model change.
			public void run() {
				WireEditModel model = getWireEditModel();
				model.setAutoLayout(true);
				model.updateLayout();
				refresh();
			}
		};
		action.setToolTipText(Messages.getString(242));
		// This fixed id lets other contributors find or replace the item.
		action.setId("item-wire-layout");
		action.setHoverImageDescriptor(EditorImages.WIRE_LAYOUT);
		return action;
	}

	/**
	 * Assumes the contributor's edit part is a WireEditPart; any other part fails the cast.
	 */
	public WireEditPart getWireEditPart() {
		return (WireEditPart) getEditPart();
	}

	public WireEditModel getWireEditModel() {
		if (getEditPart() == null) {
			return null;
		}

		return (WireEditModel) getEditPart().getModel();
	}

	/**
	 * Adds an action before all existing items in the menu, followed by a
	 * Separator.
	 */
	public static void insertActionWithSeparator(IMenuManager contextMenu, IAction action, boolean addSeparatorFirst) {
		// Both inserts target the old first item, so the result is action, separator, then the old
		// items. An empty menu gets the two appended instead.
		IContributionItem[] items = contextMenu.getItems();
		if (items.length > 0) {
			String firstID = items[0].getId();
			contextMenu.insertBefore(firstID, action);
			contextMenu.insertBefore(firstID, new Separator());
		} else {
			contextMenu.add(action);
			contextMenu.add(new Separator());
		}
	}

	/**
	 * Picks one of three cases by which wire ends are nodes rather than connections. When both
	 * ends are connections, nothing is changed. Each computed point is stored relative to its own
	 * node's top-left corner.
	 */
	public void layoutWireEnds() {
		WireEditPart wirePart = getWireEditPart();
		NodeEditPart sourcePart = (NodeEditPart) wirePart.getSource();
		NodeEditPart targetPart = (NodeEditPart) wirePart.getTarget();
		WireEditModel wModel = getWireEditModel();
		// Both bounds are moved to absolute coordinates so the two rectangles share one coordinate
		// space for computeShortCutLink.
		if (!(sourcePart instanceof ConnectionEditPart) && !(targetPart instanceof ConnectionEditPart)) {
			// both sides are nodes, use the shortcut layout
			IFigure source = sourcePart.getFigure();
			IFigure target = targetPart.getFigure();
			Rectangle sBounds = source.getBounds().getCopy();
			Rectangle tBounds = target.getBounds().getCopy();
			// locate actual figure bounds
			Point min = new Point();
			FigureLocations.copyLocation(source, min);
			FigureLocations.translateToAbsolute(source, min);
			sBounds.setLocation(min);
			min = new Point();
			FigureLocations.copyLocation(target, min);
			FigureLocations.translateToAbsolute(target, min);
			tBounds.setLocation(min);
			// get the intersect points
			Point[] intersectPoints = RectangleHelper.computeShortCutLink(sBounds, tBounds);
			// The first point is used for the source end and the second for the target end.
			Point sPoint = (Point) intersectPoints[0];
			Point ePoint = (Point) intersectPoints[1];
			// make relative to the node
			sPoint.translate(sBounds.getLocation().negate());
			// For example, if the source is at (100, 50) and its intersection is at (160, 50), the
			// stored anchor is (60, 0).
			ePoint.translate(tBounds.getLocation().negate());
			// Set the models
			WireEndEditModel sModel = wModel.getSourceEnd();
			WireEndEditModel eModel = wModel.getTargetEnd();
			sModel.setAnchorLocation(sPoint);
			eModel.setAnchorLocation(ePoint);
		} else if (!(sourcePart instanceof ConnectionEditPart)) {
			// Only the source is a node. Its own bounds are used as is, without the absolute
			// translation above, and are intersected toward the target anchor's reference point.
			IFigure source = sourcePart.getFigure();
			Rectangle sBounds = source.getBounds().getCopy();
			// Get the intersect point
			Point intersectPoint = RectangleHelper.getIntersect(sBounds, wirePart.getTargetConnectionAnchor()
					.getReferencePoint());
			// Stored relative to the source figure's top-left corner, the same as in the case
			// above.
			intersectPoint.translate(sBounds.getLocation().negate());
			WireEndEditModel model = wModel.getSourceEnd();
			model.setAnchorLocation(intersectPoint);
		} else if (!(targetPart instanceof ConnectionEditPart)) {
			// The mirror case: only the target is a node, and its bounds are intersected toward
			// the source anchor's reference point.
			IFigure target = targetPart.getFigure();
			Rectangle tBounds = target.getBounds().getCopy();
			// Get the intersect point
			Point intersectPoint = RectangleHelper.getIntersect(tBounds, wirePart.getSourceConnectionAnchor()
					.getReferencePoint());
			// Stored relative to the target figure's top-left corner.
			intersectPoint.translate(tBounds.getLocation().negate());
			WireEndEditModel model = wModel.getTargetEnd();
			model.setAnchorLocation(intersectPoint);
		}
	}
}
