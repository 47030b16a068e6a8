package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.diagrams.layouts.LayoutConfiguration;
import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.diagram.ModelTranslations;
import com.obvelin.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;

/**
 * Wire router algorithm for wire end models.
 * 
 */
public class WireEndLayoutStrategy implements WireLayoutStrategy {

	// util elements:
	protected HashMap pendingGroups = null;

	/**
	 * Container bounds of the routed part, made absolute by initialize. AnchorGroup skips owners
	 * that overlap them.
	 */
	protected Rectangle bounds;

	protected ModelEditPart owner;

	protected Point anchorPoint = new Point();

	protected Rectangle scratchRect1 = new Rectangle();

	protected Rectangle scratchRect2 = new Rectangle();

	/**
	 * @return this model associated with the editpart.
	 */
	protected GraphicalEditModel getHostModel() {
		return (GraphicalEditModel) owner.getModel();
	}

	/**
	 * Each call starts with a fresh group map.
	 */
	protected void initialize(ModelEditPart part) {
		pendingGroups = new HashMap();
		GraphicalEditModel model = (GraphicalEditModel) part.getModel();
		owner = part;
		bounds = part.getContainerBounds();

		ModelTranslations.translateModelToAbsolute(model.getParent(), bounds);
	}

	/**
	 * Rotates one step at a time, p times. [a,b,c,d] with p = 1 gives [d,a,b,c]. p <= 0 does
	 * nothing; an empty array with p > 0 fails on index -1.
	 */
	protected static void rotateRight(WireEndEditModel[] models, int p) {
		for (int i = 0; i < p; i++) {
			WireEndEditModel temp = models[models.length - 1];
			for (int k = models.length - 2; k >= 0; k--) {
				models[k + 1] = models[k];
			}
			models[0] = temp;
		}
	}

	/**
	 * [a,b,c,d] with p = 1 gives [b,c,d,a]. p <= 0 does nothing.
	 */
	protected static void rotateLeft(WireEndEditModel[] models, int p) {
		for (int i = 0; i < p; i++) {
			WireEndEditModel temp = models[0];
			for (int k = 1; k < models.length; k++) {
				models[k - 1] = models[k];
			}
			models[models.length - 1] = temp;
		}
	}

	/**
	 * Balances the wire ends of the context and places them on both sides of
	 * the current end, before and after the context is finished.
	 * 
	 * @param context
	 *            details
	 */
	public void layoutWireEnds(WireLayoutContext context) {

		// Balancing picks and centres the current end before the neighbours are spread. The second
		// spread repeats the placement after finish has run.
		balanceModels(context);
		reorderAroundCurrent(context);
		context.finish();
		reorderAroundCurrent(context);

	}

	public boolean canLayout(WireLayoutContext context) {
		// Always false.
		return false;
	}

	/**
	 * Handles the automatic layout of the wire anchor around the node
	 * 
	 * @param context the layout context
	 * @param models the wire ends to place
	 * @param step 1 or -1
	 */
	protected static void placeModels(WireLayoutContext context,
			WireEndEditModel[] models, int step) {
		WireEndEditModel current = context.getCurrentEnd();
		Point workPoint = context.getWorkPoint();
		Rectangle bounds = context.getOwnerBounds();

		workPoint.setLocation(0, 0);
		// The end location is relative to the owner bounds. It is made absolute to step around the
		// border, then made relative again before it is stored.
		Point nodeLoc = current.getLocation2().getCopy();
		nodeLoc.translate(bounds.x, bounds.y);
		// The first step moves past the current end's own label slots before the first neighbour
		// is placed.
		placeModel(context, step, bounds, current, nodeLoc);
		for (int i = 0; i < models.length; i++) {
			WireEndEditModel wp = models[i];

			placeModel(context, step, bounds, wp, nodeLoc);
			workPoint.x = nodeLoc.x;
			workPoint.y = nodeLoc.y;
			workPoint.translate(-bounds.x, -bounds.y);
			wp.setLocation(workPoint);
		}
	}

	/**
	 * Moves the location past the label slots of the given wire end, in the
	 * direction given by step, keeping it on the owner bounds.
	 * 
	 * @param context the layout context
	 * @param step 1 or -1
	 * @param bounds the owner bounds
	 * @param wp the wire end
	 * @param nodeLoc the location to move
	 */
	private static void placeModel(WireLayoutContext context, int step,
			Rectangle bounds, WireEndEditModel wp, Point nodeLoc) {
		Rectangle r1 = context.getPrimarySlot();
		Rectangle r2 = context.getSecondarySlot();
		int corner = LayoutConfiguration.BORDER_MARGIN / 2;
		// Sides 1 and 4 move the point along x; 8 and 16 move it along y. Other values leave it
		// unchanged. Past the bounds, the point is clamped to the edge and nudged by half of
		// BORDER_MARGIN.
		int side = RectangleHelper.getSide(bounds, nodeLoc);
		// Fills the context's shared slot rectangles, which the switch below reads at once.
		positionHandles(context, wp, side, nodeLoc);

		switch (side) {
		case 1:
			if (step < 0) {
				nodeLoc.x = r1.x;
				if (nodeLoc.x < bounds.x) {
					nodeLoc.x = bounds.x;
					nodeLoc.y += corner;
				}
			} else {
				nodeLoc.x = r2.right();
				if (nodeLoc.x > bounds.right()) {
					nodeLoc.x = bounds.right();
					nodeLoc.y += corner;
				}
			}

			break;
		case 4:
			if (step < 0) {
				nodeLoc.x = r1.right();
				if (nodeLoc.x > bounds.right()) {
					nodeLoc.x = bounds.right();
					nodeLoc.y -= corner;
				}

			} else {
				nodeLoc.x = r2.x;
				if (nodeLoc.x < bounds.x) {
					nodeLoc.x = bounds.x;
					nodeLoc.y -= corner;
				}
			}

			break;
		case 8:

			if (step < 0) {
				nodeLoc.y = r1.bottom();
				if (nodeLoc.y > bounds.bottom()) {
					nodeLoc.y = bounds.bottom();
					nodeLoc.x += corner;
				}
			} else {
				nodeLoc.y = r2.y;
				if (nodeLoc.y < bounds.y) {
					nodeLoc.y = bounds.y;
					nodeLoc.x += corner;
				}
			}

			break;
		case 16:
			if (step < 0) {
				nodeLoc.y = r1.y;
				if (nodeLoc.y < bounds.y) {
					nodeLoc.y = bounds.y;
					nodeLoc.x -= corner;
				}

			} else {
				nodeLoc.y = r2.bottom();
				if (nodeLoc.y > bounds.bottom()) {
					nodeLoc.y = bounds.bottom();
					nodeLoc.x -= corner;
				}

			}
			break;
		default:
			break;
		}

	}

	/**
	 * Computes the primary and secondary label slots of a wire end at the
	 * given point on the given side.
	 * 
	 * @param context
	 *            the layout context
	 * @param above
	 *            the wire end
	 * @param side
	 *            the side of the owner bounds
	 * @param which
	 *            the location of the wire end
	 */
	protected static void positionHandles(WireLayoutContext context,
			WireEndEditModel above, int side, Point which) {

		Collection prevLabelBounds = above.getChildren();

		int margin = 10;

		Rectangle r = context.getOwnerBounds();
		Rectangle r1 = context.getPrimarySlot();
		Rectangle r2 = context.getSecondarySlot();

		switch (side) {
		case 1:
			// Default slots are 8 by 10 with a 2-pixel gap. For a point at (50,20): r1 =
			// (40,10,8,10) and r2 = (52,10,8,10).
			r1.setLocation(which.x - margin, which.y - margin);
			r1.setSize(margin - 2, margin);
			r2.setLocation(which.x + 2, which.y - margin);
			r2.setSize(margin - 2, margin);
			break;
		case 4:
			r2.setLocation(which.x - margin, which.y);
			r2.setSize(margin - 2, margin);
			r1.setLocation(which.x + 2, which.y);
			r1.setSize(margin - 2, margin);
			break;
		case 8:
			r2.setLocation(which.x - margin, which.y - margin);
			r2.setSize(margin, margin - 2);
			r1.setLocation(which.x - margin, which.y + 2);
			r1.setSize(margin, margin - 2);
			break;
		case 16:
			r1.setLocation(which.x, which.y - margin);
			r1.setSize(margin, margin - 2);
			r2.setLocation(which.x, which.y + 2);
			r2.setSize(margin, margin - 2);
			break;
		}

		// With no labels, the default slots are kept.
		if (prevLabelBounds.isEmpty()) {
			return;
		}
		Point point1 = context.getBasePoint();
		LabelSide[] sides = LabelPlacer.layout(r, prevLabelBounds, which,
				point1, point1).getSides();

		Rectangle prev0 = (sides[0].getBounds());
		Rectangle prev1 = (sides[1].getBounds());

		// When the placer returns two empty sides, the default slots are kept.
		if (prev0.isEmpty() && prev1.isEmpty()) {
			return;
		}

		switch (side) {
		case 1:
			// The label bounds replace the slots, ordered by coordinate so r1 and r2 keep the same
			// roles as the defaults for this side.
			if (prev0.x < prev1.x) {
				r1.setBounds(prev0);
				r2.setBounds(prev1);
			} else {
				r1.setBounds(prev1);
				r2.setBounds(prev0);
			}
			break;
		case 4:
			if (prev0.x < prev1.x) {
				r1.setBounds(prev1);
				r2.setBounds(prev0);
			} else {
				r2.setBounds(prev1);
				r1.setBounds(prev0);
			}
			break;
		case 8:
			if (prev0.y < prev1.y) {
				r1.setBounds(prev1);
				r2.setBounds(prev0);
			} else {
				r2.setBounds(prev1);
				r1.setBounds(prev0);
			}
			break;
		case 16:
			if (prev0.y < prev1.y) {
				r2.setBounds(prev1);
				r1.setBounds(prev0);
			} else {
				r1.setBounds(prev1);
				r2.setBounds(prev0);
			}
			break;
		}
	}

	/**
	 * Balances the models around top, right, bottom, left.
	 * 
	 * @param context details
	 */
	protected void balanceModels(WireLayoutContext context) {
		WireEndEditModel[] models = context.getWireEnds();
		WireEndEditModel wp = context.getCurrentEnd();
		ModelEditPart owner = context.getOwner();
		ModelEditPart other = context.getOtherOwner();
		Rectangle bounds2 = other.getContainerBounds();

		int i = -1;
		if (wp == null) {
			// With no current end, the middle one is chosen: index 2 of 5, index 1 of 4. This
			// needs a non-empty array, which AnchorGroup checks.
			i = (models.length - 1) / 2;
			wp = models[i];
		}

		WireEditModel conn = (WireEditModel) wp.getParent();
		conn.setOrthogonal(true);

		Rectangle ownerBounds = owner.getContainerBounds();
		Point[] anchors = owner.findAutoAnchors(bounds2, conn,
				LayoutConfiguration.BORDER_MARGIN);
		Point first = anchors[0];
		Point second = anchors[1];

		// Sorting and rotating change the context's array in place. reorderAroundCurrent reads it
		// again through getWireEnds.
		Arrays.sort(models, new AngleComparator(ownerBounds));

		for (int k = 0; k < models.length; k++) {
			if (models[k] == wp) {
				i = k;
				break;
			}
		}

		// The current end is moved to the middle slot. With 5 ends at index 0, j = 2, and rotating
		// right by 2 puts it there.
		int j = (models.length - 1) / 2;

		// With an even count, a negative balance direction picks the upper middle (length/2). Zero
		// keeps the current position.
		if ((models.length % 2) == 0) {

			int side = RectangleHelper.getBalanceAnchorDirection(ownerBounds,
					first, bounds2.getCenter());
			if (side < 0) {
				j = models.length / 2;
			} else if (side == 0) {
				j = i;
			}
		}

		// i stays -1 when the current end is not in the array, and then nothing is rotated.
		if ((i >= 0) && (i != j)) {
			if (i < j) {
				rotateRight(models, j - i);
			} else if (i > j) {
				rotateLeft(models, i - j);
			}
			i = j;
		}

		wp.setLocation(first);
		// Every registered end has an opposite end, because AnchorGroup.register drops the others.
		wp.getWire().setLocation(second);
		context.setCurrentEnd(wp);
	}

	/**
	 * Reorders the wire anchor left and right of the current.
	 * 
	 * @param context details
	 */
	protected static void reorderAroundCurrent(WireLayoutContext context) {
		WireEndEditModel[] comp = context.getWireEnds();
		WireEndEditModel current = context.getCurrentEnd();

		int i = -1;

		for (int k = 0; k < comp.length; k++) {
			if (comp[k] == current) {
				i = k;
				break;
			}
		}

		// The current end is expected to be in the array. With 5 ends and current at 2, [1,0] are
		// placed with step -1 and [3,4] with step 1.
		if (comp.length <= 1) {
			return;
		}

		if (i != 0) {
			WireEndEditModel[] moveUp = new WireEndEditModel[i];
			for (int k = i - 1, j = 0; k >= 0; k--, j++) {
				moveUp[j] = comp[k];
			}
			placeModels(context, moveUp, -1);
		}

		int size = comp.length - i - 1;

		if (size > 0) {
			WireEndEditModel[] moveUp = new WireEndEditModel[size];
			for (int k = i + 1, j = 0; k < comp.length; k++, j++) {
				moveUp[j] = comp[k];
			}
			placeModels(context, moveUp, 1);
		}
	}

	/**
	 * Routes all the wires starting from the origin of the editpart and loop through all
	 * the sources and targets to create a map.
	 * @param part ModelEditPart
	 * @param reducedSpacing 
	 */
	public void routeWires(ModelEditPart part, boolean reducedSpacing) {
		Collection connections = part.getAllConnections();

		if (connections.isEmpty()) {
			return;
		}

		initialize(part);

		Iterator iterator = connections.iterator();

		/* use the connections to figure the anchors */
		while (iterator.hasNext()) {
			AbstractGraphicalPart portion = (AbstractGraphicalPart) iterator
					.next();
			WireEditModel model = (WireEditModel) portion.getModel();
			EditPart source = portion.getSource();
			EditPart target = portion.getTarget();
			GraphicalEditModel sm = model.getSource();
			GraphicalEditModel tm = model.getTarget();

			// Only wires between different models are grouped, and only when both ends are
			// ModelEditParts. The wire must be on auto layout, unless reducedSpacing is set.
			// Implicit generalizations are skipped.
			if (((sm != tm) && (reducedSpacing || model.isDirty()) && (source instanceof ModelEditPart))
					&& (target instanceof ModelEditPart)) {
				if (model instanceof GeneralizationEditModel == false
						|| !((GeneralizationEditModel) model).updateLabels()) {
					if (reducedSpacing) {
						// Reduced spacing switches the wire to auto layout permanently.
						model.setDirty(true);
					}
					// When the host is the source, the end is grouped under the target part;
					// otherwise under the source part. The end registered is the host's end.
					addToGroup((ModelEditPart) (sm == getHostModel() ? target
							: source),
							(sm == getHostModel() ? model.getSourceEnd()
									: model.getTargetEnd()));
				}
			}
		}

		Iterator iter = pendingGroups.values().iterator();

		while (iter.hasNext()) {
			AnchorGroup group = (AnchorGroup) iter.next();
			group.layoutGroup();
		}

		// Cleared so edit parts are not held between calls.
		pendingGroups.clear();

	}

	/**
	 * Adds the wire end to the group of the given edit part.
	 * 
	 * @param ep the owner of the group
	 * @param end the wire end
	 */
	protected void addToGroup(ModelEditPart ep, WireEndEditModel end) {
		AnchorGroup group = (AnchorGroup) pendingGroups.get(ep);
		if (group == null) {
			group = new AnchorGroup(this, ep);
			pendingGroups.put(ep, group);
		}
		group.register(end);
	}

}
