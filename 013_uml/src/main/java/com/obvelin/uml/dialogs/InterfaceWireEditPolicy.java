/*
 * Lays out the wire ends between an interface and the classifier it connects to, putting them on
 * the classifier's border with at most one wire left shown. canLayout and updateWires hand
 * interfaces whose kind value is 0 or 1 to the inherited strategy, and otherwise call
 * placeWireEnds. canLayout takes the interface from the other owner and works on the opposite
 * ends, while updateWires takes it from the owner. For kind value 3 the interface is first
 * re-oriented from where its providing and requiring classifiers lie. layoutWireEnds runs
 * updateWires and, for a mirrored interface on the other side, flips the context and balances that
 * side too.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class InterfaceWireEditPolicy extends WireEndLayoutStrategy {

	@Override
	public boolean canLayout(WireLayoutContext context) {
		// The other owner's model must be an InterfaceEditModel, or the cast fails.
		ModelEditPart interfaceEditPart = context.getOtherOwner();
		WireEndEditModel[] ends = context.getWireEnds();
		InterfaceEditModel interfaceEditModel = (InterfaceEditModel) interfaceEditPart
				.getEditModel();
		switch (interfaceEditModel.getKind().getValue()) {
		case 0:
		case 1:
			return super.canLayout(context);
		// Kind value 3 re-orients first, then falls through to the same placement as every kind
		// other than 0 and 1.
		case 3:
			orientInterfaces(interfaceEditModel);
			break;
		default:
			break;
		}
		ModelEditPart classifierEditPart = context.getOwner();
		GraphicalEditModel graphicalEditModel = (GraphicalEditModel) classifierEditPart
				.getModel();
		// placeWireEnds positions the opposite end of each entry it is given, so it receives the
		// opposite ends of the context's ends.
		WireEndEditModel[] ends2 = new WireEndEditModel[ends.length];

		for (int i = 0; i < ends.length; i++) {
			ends2[i] = ends[i].getOppositeEnd();
		}
		placeWireEnds(interfaceEditPart, ends2, interfaceEditModel,
				classifierEditPart, graphicalEditModel);
		// Every kind except 0 and 1 answers true; those two get their answer from the inherited
		// strategy.
		return true;
	}

	protected void orientInterfaces(InterfaceEditModel interfaceEditModel) {
		InterfaceProviderEditModel interfaceProviderEditModel = null;
		RequiredInterfaceEditModel requiredInterfaceEditModel = null;
		// Keeps the last provider and the last required connection found; both must be present,
		// since both are dereferenced after the loop.
		Iterator iterator = interfaceEditModel.getConnections().iterator();
		while (iterator.hasNext()) {
			Object next = iterator.next();
			if (next instanceof InterfaceProviderEditModel) {
				interfaceProviderEditModel = (InterfaceProviderEditModel) next;
			}
			if (next instanceof RequiredInterfaceEditModel) {
				requiredInterfaceEditModel = (RequiredInterfaceEditModel) next;
			}
		}
		ClassifierEditModel d = interfaceProviderEditModel.getProvidingClassifier();
		ClassifierEditModel d2 = requiredInterfaceEditModel.getRequiringClassifier();
		// When one classifier both provides and requires, the orientation is left unchanged and
		// update() is skipped.
		if (d == d2) {
			return;
		}
		// Orient the interface according to where the two classifiers lie
		Rectangle aL = d.getAbsoluteBounds();
		Rectangle aL2 = d2.getAbsoluteBounds();
		// A direction is chosen only when the bounds are fully apart along one axis, with
		// horizontal tested first; e.g. provider (0,0,50,50) and requirer (100,20,50,50) give
		// right 50 < 100, so direction 8 and orientation 4. Overlapping bounds keep the current
		// values, but update() still runs.
		if (aL.right() < aL2.x) {
			interfaceEditModel.setDirection(8);
			interfaceEditModel.setOrientation(4);
		} else if (aL2.right() < aL.x) {
			interfaceEditModel.setDirection(16);
			interfaceEditModel.setOrientation(4);
		} else if (aL.bottom() < aL2.y) {
			interfaceEditModel.setDirection(1);
			interfaceEditModel.setOrientation(16);
		} else if (aL2.bottom() < aL.y) {
			interfaceEditModel.setDirection(4);
			interfaceEditModel.setOrientation(16);
		}
		interfaceEditModel.update();
	}

	@Override
	public void layoutWireEnds(WireLayoutContext context) {
		updateWires(context);
		// A mirrored interface on the other side gets its own pass: finish() swaps owners and
		// ends, then balancing and reordering run for that side.
		GraphicalEditModel editModel = context.getOtherOwner().getEditModel();
		if ((editModel instanceof InterfaceEditModel)
				&& (((InterfaceEditModel) editModel).getKind() == InterfaceKind.MIRRORED)) {
			context.finish();
			super.balanceModels(context);
			WireEndLayoutStrategy.reorderAroundCurrent(context);
		}
	}

	public void updateWires(WireLayoutContext context) {
		ModelEditPart interfaceEditPart = context.getOwner();
		InterfaceEditModel interfaceEditModel = (InterfaceEditModel) interfaceEditPart
				.getEditModel();
		// Kind values 0 and 1 use the inherited balancing and reordering instead of placement; the
		// context's ends are passed below unchanged.
		switch (interfaceEditModel.getKind().getValue()) {
		case 0:
		case 1:
			super.balanceModels(context);
			WireEndLayoutStrategy.reorderAroundCurrent(context);
			return;
		}
		WireEndEditModel[] ends = context.getWireEnds();
		ModelEditPart otherOwner = context.getOtherOwner();
		GraphicalEditModel graphicalEditModel = (GraphicalEditModel) otherOwner
				.getModel();
		placeWireEnds(interfaceEditPart, ends, interfaceEditModel, otherOwner,
				graphicalEditModel);
	}

	/**
	 * Places the wire ends on the border of the other owner and returns the
	 * end whose wire is left visible, or null if none could be placed.
	 */
	private WireEndEditModel placeWireEnds(ModelEditPart ownerEditPart,
			WireEndEditModel[] ends, InterfaceEditModel ownerModel,
			ModelEditPart otherOwner, GraphicalEditModel otherModel) {
		// 8 is kept when both provider and required ends are present, and when the owner's centre
		// lies left of the other owner.
		int direction = 8;
		WireEndEditModel wireEditModel = null;
		// Both centres and both figure bounds are brought into absolute coordinates so they can be
		// compared; the owner bounds are then widened by 10 on each side horizontally.
		Point center = otherModel.getBounds().getCenter();
		otherModel.getParent().translateToAbsolute(center);
		Point center2 = ownerModel.getBounds().getCenter();
		ownerModel.getParent().translateToAbsolute(center2);
		Rectangle bounds = otherOwner.getFigureBounds();
		Rectangle bounds2 = ownerEditPart.getFigureBounds();

		ownerModel.getParent().translateBoundsToAbsolute(bounds2);
		bounds2.expand(10, 0);

		otherModel.getParent().translateBoundsToAbsolute(bounds);

		WireEndEditModel providerWireEndEditModel = null;
		WireEndEditModel requiredWireEndEditModel = null;

		// Every wire is hidden first, and only the end chosen below is shown again. If several
		// ends share a wire kind, the last one wins.
		for (int i = 0; i < ends.length; i++) {
			WireEndEditModel end = ends[i];
			WireEditModel wireEditModel2 = (WireEditModel) end.getWire();
			if (wireEditModel2 instanceof InterfaceProviderEditModel) {
				providerWireEndEditModel = end;
			} else if (wireEditModel2 instanceof RequiredInterfaceEditModel) {
				requiredWireEndEditModel = end;
			}
			wireEditModel2.setVisible(false);
		}
		// With no provider or required wire among the ends, all wires stay hidden and null is
		// returned.
		if (providerWireEndEditModel == null && requiredWireEndEditModel == null) {
			return null;
		}

		// location starts at the owner's right edge and vertical centre, measured from the other
		// owner's top-left corner; e.g. other (100,100,200,100) and widened owner (10,250,60,40)
		// give (70-100, 270-100) = (-30,170).
		Point boundsCenter = bounds2.getCenter();
		Point location = new Point();
		location.x = bounds2.right() - bounds.x;
		location.y = boundsCenter.y - bounds.y;
		// With both kinds present, the visible end goes to location and the opposite end of every
		// other end goes to location2, which starts as a copy and is shifted by the owner's width.
		if ((providerWireEndEditModel != null)
				&& (requiredWireEndEditModel != null)) {
			Point location2 = location.getCopy();

			// An owner starting left of the other's right edge shows the required wire; otherwise
			// the owner lies wholly to the right and the provider wire is shown.
			if (bounds2.x < bounds.right()) {
				wireEditModel = requiredWireEndEditModel;
				location2.x -= bounds2.width;
				if ((location.y == 0) && (location.x < 0)) {
					location.y = 1;
				}
				// An owner left of the other and above or below it pins the visible end 5 in from
				// the left on the top or bottom edge, and puts the other ends on the left edge;
				// e.g. location (-30,-20) with owner height 40 gives location (5,0) and location2
				// (0,20).
				if (location.x < 0) {
					if (location.y < 0) {
						location2.y = location.y + bounds2.height;
						location2.x = 0;
						if (location2.y < 5) {
							location2.y = 5;
						}
						location.x = 5;
						location.y = 0;
					} else if (location.y > bounds.height) {
						location.x = 5;
						location.y = bounds.height;
						location2.y = (bounds.height - bounds2.height);
						location2.x = 0;
					} else if (center2.y < center.y) {
						location2.y += bounds2.height;
					} else {
						location2.y -= bounds2.height;
					}
				} else if (location2.x < 0) {
					if (location.y >= bounds.height) {
						location2.x = 0;
						location2.y = (bounds.height - 5);
					} else if (location.y <= 0) {
						location2.x = 0;
						location2.y = 5;
					}
				}

				// An owner reaching past the other's right edge moves an out-of-range visible end
				// onto the right edge, 5 in from the top or bottom.
				if (bounds2.right() > bounds.right()) {
					if (location.y >= bounds.height) {
						location.x = bounds.width;
						location.y = (bounds.height - 5);
					} else if (location.y <= 0) {
						location.x = bounds.width;
						location.y = 5;
					}
				}
			} else {
				// Mirrors the case above on the right side: the visible end is measured from the
				// owner's left edge, the other ends shift right by the owner's width, and both are
				// pinned to the right edge when out of range.
				wireEditModel = providerWireEndEditModel;
				location.x = (bounds2.x - bounds.x);
				location2.x += bounds2.width;
				if (location.y < 0) {
					location2.y = location.y + bounds2.height;
					if (location2.y < 5) {
						location2.y = 5;
					}
					location2.x = bounds.width;
					location.x = (bounds.width - 5);
					location.y = 0;
				} else if (location.y > bounds.height) {
					location2.x = bounds.width;
					// Below the other owner, the other ends sit at its height minus the owner
					// height plus the overshoot, capped 5 above the bottom; e.g. height 100, owner
					// height 40 and location.y 130 give 100-40+30 = 90.
					location2.y = (bounds.height - bounds2.height
							+ location.y - bounds.height);
					if (location2.y > bounds.height - 5) {
						location2.y = (bounds.height - 5);
					}
					location.x = (bounds.width - 5);
					location.y = bounds.height;
				} else if (center2.y < center.y) {
					location2.y += bounds2.height;
				} else {
					location2.y -= bounds2.height;
				}
				if (location2.x > bounds.width) {
					if (location.y > bounds.height) {
						location2.x = bounds.width;
						location2.y = (bounds.height - 5);
					} else if (location.y < 0) {
						location2.x = bounds.width;
						location2.y = 5;
					}
				}
			}

			// location2 is adjusted against the other owner's bounds once, then reused for every
			// end that is not shown.
			RectangleHelper.setAtBorderOffset(location2, bounds);
			if (wireEditModel == null) {
				if (providerWireEndEditModel == null) {
					wireEditModel = requiredWireEndEditModel;
				} else {
					wireEditModel = providerWireEndEditModel;
				}
			}
			// A visible end without an opposite end returns null, and all wires stay hidden.
			if ((wireEditModel == null) || (wireEditModel.getOppositeEnd() == null)) {
				return null;
			}
			for (int i = 0; i < ends.length; i++) {
				if (ends[i] != wireEditModel) {
					ends[i].getOppositeEnd().setPosition(location2);
				}
			}
		} else {
			// With a single kind, that end is shown and location is recomputed from the owner's
			// centre; direction records whether the owner lies left of, over or right of the
			// other.
			if (providerWireEndEditModel != null) {
				wireEditModel = providerWireEndEditModel;
			} else {
				wireEditModel = requiredWireEndEditModel;
			}
			location.x = boundsCenter.x - bounds.x;
			location.y = (boundsCenter.y - bounds.y);
			// Owner centre left of the other: an out-of-range end goes on the top or bottom edge
			// at the owner's right edge, at least 5 from the left; e.g. other (100,100,200,100)
			// and owner (10,250,60,40) give location (5,100) and direction 8.
			if (boundsCenter.x < bounds.x) {
				if ((location.y == 0) && (location.x < 0)) {
					location.y = 1;
				}
				if (location.y < 0) {
					location.x = Math.max(bounds2.right() - bounds.x, 5);
					location.y = 0;
				} else if (location.y > bounds.height) {
					location.x = Math.max(bounds2.right() - bounds.x, 5);
					location.y = bounds.height;
				}
				direction = 8;
			} else if (boundsCenter.x < bounds.right() - 5) {
				if (location.y < 0) {
					direction = 1;
				} else {
					direction = 4;
				}
			} else {
				// A centre further right chooses 16 and puts an out-of-range end on the top or
				// bottom edge at the owner's left edge, no more than width - 5 from the left.
				direction = 16;

				if (location.y < 0) {
					location.x = Math.min(bounds2.x - bounds.x,
							bounds.width - 5);
					location.y = 0;
				} else if (location.y > bounds.height) {
					location.x = Math.min(bounds2.x - bounds.x,
							bounds.width - 5);
					location.y = bounds.height;
				}
			}
		}
		// A FIXED interface keeps its direction unless auto direction is on; in the two-kinds case
		// the direction written is the initial 8.
		if ((ownerModel.getKind() != InterfaceKind.FIXED)
				|| (ownerModel.isAutoDirection())) {
			ownerModel.setDirection(direction);
		}
		RectangleHelper.setAtBorderOffset(location, bounds);
		wireEditModel.getOppositeEnd().setPosition(location);
		((WireEditModel) wireEditModel.getWire()).setVisible(true);
		return wireEditModel;
	}
}
