/*
 * Lays out the ends of the wires attached to a selected part. setActive records the part and its
 * absolute bounds and creates a fresh groups map through initialize. It then groups the host-side
 * end of each qualifying wire under the part at the other end. Each group flushes into a
 * WireRouteState handed to addItem, which balances the ends around a fixed end and places the
 * others on either side of it. The map is emptied after all groups flush.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.diagrams.layouts.LayoutConfiguration;
import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;

public class WireEndLayouter implements ItemCollection {

	private class WireEndGroup {
		/**
		 * EMPTY_LIST is a shared sentinel; add swaps in a real list on first use, compared by
		 * identity, so an empty group allocates nothing.
		 */
		Collection ends = Collections.EMPTY_LIST;

		WireEndEditModel orthogonalEnd;

		AbstractModelEditPart editPart;

		WireEndGroup(AbstractModelEditPart part) {
			editPart = part;
		}

		WireGeometry createGeometry() {
			WireRouteState geom = new WireRouteState(hostPart, editPart, ends,
					orthogonalEnd);
			return geom;
		}

		void add(WireEndEditModel end) {
			if (ends == Collections.EMPTY_LIST)
				ends = new ArrayList();
			ends.add(end);
		}

		void offer(WireEndEditModel end) {
			// Ends that are null or have no wire are dropped; the first end whose wire is
			// orthogonal is kept as orthogonalEnd.
			if (end == null || end.getWire() == null)
				return;
			add(end);
			if (orthogonalEnd == null
					&& ((WireEditModel) end.getParent()).isOrthogonal())
				orthogonalEnd = end;
		}

		public void flush() {
			// Shrinking the copy by one pixel on each side stops a part that only touches the edge
			// of viewBounds from counting as overlapping; overlapping parts are skipped.
			Rectangle bnd = editPart.getModelBounds().getCopy().shrink(1, 1);
			if (viewBounds.intersects(bnd))
				return;
			WireGeometry geom = createGeometry();
			if (geom.getEndpoints().length > 0 && !editPart.canAccept(geom))
				addItem(geom);

		}

	}

	public AbstractModelEditPart hostPart;

	public Rectangle viewBounds;

	public HashMap groups = null;

	public Point tempPoint = new Point();

	public Rectangle tempBoundsA = new Rectangle(), tempBoundsB = new Rectangle();

	public GraphicalEditModel getEditModel() {
		return (GraphicalEditModel) hostPart.getModel();
	}

	public void initialize(AbstractModelEditPart selected) {
		groups = new HashMap();
		GraphicalEditModel model = (GraphicalEditModel) selected.getModel();
		hostPart = selected;
		// viewBounds holds the selected part's model bounds, translated from its parent's
		// coordinates to absolute ones; flush tests each group's part against it.
		viewBounds = selected.getModelBounds();
		ModelTranslations.translateModelToAbsolute(model.getParent(),
				viewBounds);
	}

	/**
	 * Each pass moves every element one slot right and wraps the last one to index 0, so [a,b,c,d]
	 * rotated by 1 gives [d,a,b,c]; the cost is length times amount.
	 */
	public static void rotateRight(WireEndEditModel[] list, int amount) {
		for (int j = 0; j < amount; j++) {
			WireEndEditModel tail = list[list.length - 1];
			for (int i = list.length - 2; i >= 0; i--)
				list[i + 1] = list[i];
			list[0] = tail;
		}
	}

	/**
	 * Mirror of rotateRight: [a,b,c,d] rotated left by 1 gives [b,c,d,a].
	 */
	public static void rotateLeft(WireEndEditModel[] list, int amount) {
		for (int j = 0; j < amount; j++) {
			WireEndEditModel head = list[0];
			for (int i = 1; i < list.length; i++)
				list[i - 1] = list[i];
			list[list.length - 1] = head;
		}
	}

	public void addItem(WireGeometry item) {
		// The ends are balanced around the fixed end before placement; the second reorder repeats
		// placement on the state that item.refresh() leaves behind.
		balanceWireEnds(item);
		reorderWireEnds(item);
		item.refresh();
		reorderWireEnds(item);
	}

	public boolean removeItem(WireGeometry item) {
		return false;
	}

	/**
	 * Arranges wire ends on the specified side of the provided node.
	 */
	public static void placeWireEnds(WireGeometry rs, WireEndEditModel[] list, int step) {
		WireEndEditModel center = rs.getFirstEnd();
		Point bkgPt = rs.getEndPoint();
		Rectangle hostBounds = rs.getStartBounds();
		bkgPt.setLocation(0, 0);

		// The fixed end's location plus the host origin gives the absolute cursor; with the host
		// at (100,50) and the end at (10,0), it starts at (110,50).
		Point wireEndLocation = center.getLocation2().getCopy();
		wireEndLocation.translate(hostBounds.x, hostBounds.y);
		placeWireEnd(rs, step, hostBounds, center, wireEndLocation);
		// Each listed end moves on from the previous one, and its position is written back
		// relative to the host origin through bkgPt, the geometry's end point used as scratch.
		for (int i = 0; i < list.length; i++) {
			WireEndEditModel wireEndModel = list[i];
			placeWireEnd(rs, step, hostBounds, wireEndModel, wireEndLocation);
			bkgPt.x = wireEndLocation.x;
			bkgPt.y = wireEndLocation.y;
			bkgPt.translate(-hostBounds.x, -hostBounds.y);
			wireEndModel.setLocation(bkgPt);
		}
	}

	private static void placeWireEnd(WireGeometry ws, int step,
			Rectangle hostBounds, WireEndEditModel wireEndModel, Point location) {
		Rectangle tgtSource = ws.getEndBounds();
		Rectangle lblSource = ws.getLabelBounds();
		// The cursor jumps to the far edge of the target rectangle when step is negative, or of
		// the label rectangle when it is positive; past the host's edge it is clamped there and
		// nudged by half BORDER_MARGIN on the other axis.
		int padding = LayoutConfiguration.BORDER_MARGIN / 2;
		int hostSide = RectangleHelper.getSide(hostBounds, location);
		layoutAnchorRects(ws, wireEndModel, hostSide, location);
		// side codes as returned by RectangleHelper.getSide
		switch (hostSide) {
		case 1:
			if (step < 0) {
				location.x = tgtSource.x;
				if (location.x < hostBounds.x) {
					location.x = hostBounds.x;
					location.y += padding;
				}
			} else {
				location.x = lblSource.right();
				if (location.x > hostBounds.right()) {
					location.x = hostBounds.right();
					location.y += padding;
				}
			}
			break;
		case 4:
			if (step < 0) {
				location.x = tgtSource.right();
				if (location.x > hostBounds.right()) {
					location.x = hostBounds.right();
					location.y -= padding;
				}
			} else {
				location.x = lblSource.x;
				if (location.x < hostBounds.x) {
					location.x = hostBounds.x;
					location.y -= padding;
				}
			}
			break;
		case 8:
			if (step < 0) {
				location.y = tgtSource.bottom();
				if (location.y > hostBounds.bottom()) {
					location.y = hostBounds.bottom();
					location.x += padding;
				}
			} else {
				location.y = lblSource.y;
				if (location.y < hostBounds.y) {
					location.y = hostBounds.y;
					location.x += padding;
				}
			}
			break;
		case 16:
			if (step < 0) {
				location.y = tgtSource.y;
				if (location.y < hostBounds.y) {
					location.y = hostBounds.y;
					location.x -= padding;
				}
			} else {
				location.y = lblSource.bottom();
				if (location.y > hostBounds.bottom()) {
					location.y = hostBounds.bottom();
					location.x -= padding;
				}
			}
			break;
		}
	}

	public static void layoutAnchorRects(WireGeometry rs,
			WireEndEditModel wireEndModel, int side, Point location) {
		Collection list = wireEndModel.getChildEditModels();
		Rectangle tgt = rs.getEndBounds();
		Rectangle lbl = rs.getLabelBounds();
		Rectangle host = rs.getStartBounds();
		// The default rectangles are 10 deep and 8 long, with a 2-pixel gap at the cursor: for
		// side 1 at (110,50), tgt covers x 100 to 108 and lbl covers x 112 to 120, both from y 40.
		int size = 10;
		switch (side) {
		case 1:
			tgt.setLocation(location.x - size, location.y - size);
			tgt.setSize(size - 2, size);
			lbl.setLocation(location.x + 2, location.y - size);
			lbl.setSize(size - 2, size);
			break;
		case 4:
			lbl.setLocation(location.x - size, location.y);
			lbl.setSize(size - 2, size);
			tgt.setLocation(location.x + 2, location.y);
			tgt.setSize(size - 2, size);
			break;
		case 8:
			lbl.setLocation(location.x - size, location.y - size);
			lbl.setSize(size, size - 2);
			tgt.setLocation(location.x - size, location.y + 2);
			tgt.setSize(size, size - 2);
			break;
		case 16:
			tgt.setLocation(location.x, location.y - size);
			tgt.setSize(size, size - 2);
			lbl.setLocation(location.x, location.y + 2);
			lbl.setSize(size, size - 2);
			break;
		}
		// When the end has child models, the solver's first two segments replace the defaults,
		// provided at least one is non-empty. The comparison on x or y keeps tgt and lbl on
		// consistent sides for each side code.
		if (!list.isEmpty()) {
			Point sp = rs.getStartPoint();
			// The start point is passed twice, and solve must return at least two segments,
			// because parts[0] and parts[1] are read unconditionally.
			ConflictSolver.ConflictSegment[] parts = ConflictSolver.solve(host, list,
					location, sp, sp).getSegments();
			Rectangle r1 = parts[0].getBounds();
			Rectangle r2 = parts[1].getBounds();
			if (r1.isEmpty() && r2.isEmpty())
				return;
			switch (side) {
			case 1:
				if (r1.x < r2.x) {
					tgt.setBounds(r1);
					lbl.setBounds(r2);
				} else {
					tgt.setBounds(r2);
					lbl.setBounds(r1);
				}
				break;
			case 4:
				if (r1.x < r2.x) {
					tgt.setBounds(r2);
					lbl.setBounds(r1);
				} else {
					lbl.setBounds(r2);
					tgt.setBounds(r1);
				}
				break;
			case 8:
				if (r1.y < r2.y) {
					tgt.setBounds(r2);
					lbl.setBounds(r1);
				} else {
					lbl.setBounds(r2);
					tgt.setBounds(r1);
				}
				break;
			case 16:
				if (r1.y < r2.y) {
					lbl.setBounds(r2);
					tgt.setBounds(r1);
				} else {
					tgt.setBounds(r2);
					lbl.setBounds(r1);
				}
				break;
			}
		}
	}

	public void balanceWireEnds(WireGeometry item) {
		WireEndEditModel[] ends = item.getEndpoints();
		WireEndEditModel end = item.getFirstEnd();
		AbstractModelEditPart srcPart = item.getSourceHandle();
		Rectangle tgtBnd = item.getTargetHandle().getModelBounds();
		int oldCenter = -1;
		// Without a fixed end, the middle of the unsorted array is taken, the lower middle for
		// even counts, so four ends give index 1.
		if (end == null) {
			oldCenter = (ends.length - 1) / 2;
			// use original middle end as the start
			end = ends[oldCenter];
		}
		WireEditModel wire = (WireEditModel) end.getParent();
		wire.setOrthogonal(true);
		Rectangle srcBnd = srcPart.getModelBounds();
		Point[] anchors = srcPart.findAutoAnchors(tgtBnd, wire,
				LayoutConfiguration.BORDER_MARGIN);
		Point startPoint = anchors[0];
		Point endPoint = anchors[1];
		// Sorting by angle around the source bounds reorders the array in place; the fixed end's
		// new index then becomes oldCenter.
		Arrays.sort(ends, new WireEndAngleComparator(srcBnd));
		for (int i = 0; i < ends.length; i++) {
			if (ends[i] == end) {
				oldCenter = i;
				break;
			}
		}
		// The target index is the lower middle; for an even count, a negative balance direction
		// picks the upper middle and zero keeps the current index.
		int newCenter = (ends.length - 1) / 2;
		if (ends.length % 2 == 0) {
			int dir = RectangleHelper.getBalanceAnchorDirection(srcBnd,
					startPoint, tgtBnd.getCenter());
			if (dir < 0)
				newCenter = ends.length / 2;
			else if (dir == 0)
				// preserve position
				newCenter = oldCenter;
		}
		// Rotation brings the fixed end to newCenter: with four ends, the end at index 3 and
		// newCenter 1, rotateLeft by 2 turns [a,b,c,E] into [c,E,a,b].
		if (oldCenter >= 0 && oldCenter != newCenter) {
			if (oldCenter < newCenter)
				rotateRight(ends, newCenter - oldCenter);
			else if (oldCenter > newCenter)
				rotateLeft(ends, oldCenter - newCenter);
			int i = newCenter;
		}
		// The fixed end takes the first auto anchor and its wire the second; setEnd records it as
		// the fixed end that reorderWireEnds centres on.
		end.setLocation(startPoint);
		end.getWire().setLocation(endPoint);
		item.setEnd(end);
	}

	public static void reorderWireEnds(WireGeometry rs) {
		WireEndEditModel[] list = rs.getEndpoints();
		WireEndEditModel fixedEnd = rs.getFirstEnd();
		int balanceAnchor = -1;
		for (int i = 0; i < list.length; i++) {
			if (list[i] == fixedEnd) {
				balanceAnchor = i;
				break;
			}
		}
		// place unfixed ends
		if (list.length > 1) {
			// Ends before the anchor are copied in reverse, so the nearest is placed first with
			// step -1; ends after it keep their order with step 1; five ends with the anchor at 2
			// give [e1,e0] and [e3,e4].
			if (balanceAnchor != 0) {
				WireEndEditModel[] sub = new WireEndEditModel[balanceAnchor];
				for (int j = balanceAnchor - 1, k = 0; j >= 0; j--, k++)
					sub[k] = list[j];
				placeWireEnds(rs, sub, -1);
			}
			int subLen = (list.length - balanceAnchor) - 1;
			if (subLen > 0) {
				WireEndEditModel[] sub = new WireEndEditModel[subLen];
				for (int j = balanceAnchor + 1, k = 0; j < list.length; j++, k++)
					sub[k] = list[j];
				placeWireEnds(rs, sub, 1);
			}
		}
	}

	public void setActive(AbstractModelEditPart selected, boolean adviseChange) {
		Collection connections = selected.getAllConnections();
		if (connections.isEmpty())
			return;
		initialize(selected);

		for (Iterator iter = connections.iterator(); iter.hasNext();) {
			WireConnection link = (WireConnection) iter.next();
			WireEditModel wire = (WireEditModel) link.getModel();
			EditPart sourcePart = link.getSource(), targetPart = link
					.getTarget();
			GraphicalEditModel sourceModel = wire.getSource();
			// Self-loops are skipped, and unless a change is advised, only wires already marked
			// dirty are laid out.
			if (sourceModel == wire.getTarget() || !adviseChange
					&& !wire.isDirty())
				continue;
			if (!(sourcePart instanceof AbstractModelEditPart)
					|| !(targetPart instanceof AbstractModelEditPart))
				continue;
			if (wire instanceof GeneralizationEditModel
					&& ((GeneralizationEditModel) wire).updateLabels())
				continue;
			if (adviseChange)
				wire.setDirty(true);
			// The end on the host's side is grouped under the part at the other end: if the host
			// is the wire's source, the source end goes to the target part; otherwise the target
			// end goes to the source part.
			addWireEnd(
					(AbstractModelEditPart) (sourceModel == getEditModel() ? targetPart
							: sourcePart), sourceModel == getEditModel() ? wire
							.getSourceEnd()
							: wire.getTargetEnd());
		}
		Collection sets = groups.values();
		for (Iterator iterator2 = sets.iterator(); iterator2.hasNext();) {
			WireEndGroup group = (WireEndGroup) iterator2.next();
			group.flush();
		}
		groups.clear();
	}

	/**
	 * Adds the end to the group of wire ends collected for the given part.
	 */
	public void addWireEnd(AbstractModelEditPart part, WireEndEditModel handle) {
		// Groups are created lazily, one per part used as the HashMap key, so every end offered
		// for the same part joins one geometry.
		WireEndGroup group = (WireEndGroup) groups.get(part);
		if (group == null) {
			group = new WireEndGroup(part);
			groups.put(part, group);
		}
		group.offer(handle);
	}

}
