/*
 * Places the ends of wires that attach an interface figure to a classifier. Adding or removing a
 * wire first checks the interface's kind: values 0 and 1 fall back to the inherited balancing, and
 * other kinds compute end locations here. computeWireEnds turns the interface and class bounds
 * into a border location for the primary end, relative to the class origin, and a second location
 * for any other ends, then sets the interface slot. For kind 3, removal also picks the interface
 * slot again from where the providing and requiring classifiers sit relative to each other.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.geometry.RectangleHelper;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.InterfaceKind;
import com.obvelin.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.obvelin.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;
import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class InterfaceWireRouter extends WireEndLayouter {

	@Override
	public boolean removeItem(WireGeometry wire) {
		// During removal the interface is the wire's target handle, whereas reconnectWire treats
		// it as the source handle; the cast requires that side to be an interface edit model.
		AbstractModelEditPart targetPart = wire.getTargetHandle();
		WireEndEditModel[] ends = wire.getEndpoints();
		InterfaceEditModel interfaceModel = (InterfaceEditModel) targetPart
				.getEditModel();
		// Kinds 0 and 1 end here; kind 3 reslots the interface and then, like any other kind,
		// continues to the end computation.
		switch (interfaceModel.getKind().getValue()) {
		case 0:
		case 1:
			return super.removeItem(wire);
		case 3:
			arrangeInterfaceWire(interfaceModel);
			break;
		default:
			break;
		}
		AbstractModelEditPart sourcePart = wire.getSourceHandle();
		GraphicalEditModel source = (GraphicalEditModel) sourcePart.getModel();
		// The array holds each endpoint's getWire result, not the endpoints themselves, and is
		// what computeWireEnds classifies and positions.
		WireEndEditModel[] required = new WireEndEditModel[ends.length];
		for (int i = 0; i < ends.length; ++i) {
			required[i] = ends[i].getWire();
		}
		computeWireEnds(targetPart, required, interfaceModel, sourcePart, source);
		return true;
	}
	
	public void arrangeInterfaceWire(InterfaceEditModel interfaceModel) {
		InterfaceProviderEditModel providerModel = null;
		RequiredInterfaceEditModel requiredModel = null;
		// If several provider or required wires exist, the last one of each found wins.
		for(Object o : interfaceModel.getAllWires()) {
			if(o instanceof InterfaceProviderEditModel) {
				providerModel = (InterfaceProviderEditModel) o;
			}
			if(o instanceof RequiredInterfaceEditModel) {
				requiredModel = (RequiredInterfaceEditModel) o;
			}
		}
		ClassifierEditModel classifierProvider = providerModel.getSourceClassifier();
		ClassifierEditModel classifierRequired = requiredModel.getSourceClassifier();
		// When both wires leave the same classifier there is no side to choose, so the slot and
		// enabled state are left unchanged.
		if(classifierProvider == classifierRequired) {
			return;
		}
		Rectangle providerRect = classifierProvider.getHandleBounds();
		Rectangle requiredRect = classifierRequired.getHandleBounds();
		
		// Tests run in order: fully left, fully right, fully above, fully below. For example,
		// provider bounds at x 0 with width 100 (right 100) and required x 150 give WEST with
		// index 4. Overlapping rectangles match no case and keep the current slot, yet the model
		// is still disabled.
		if(providerRect.right() < requiredRect.x) {
			interfaceModel.setSlot(PositionConstants.WEST);
			interfaceModel.setIndex(4);
		}else if(requiredRect.right() < providerRect.x) {
			interfaceModel.setSlot(PositionConstants.EAST);
			interfaceModel.setIndex(4);
		}else if(providerRect.bottom() <requiredRect.y) {
			interfaceModel.setSlot(PositionConstants.NORTH);
			interfaceModel.setIndex(16);
		}else if(requiredRect.bottom() <providerRect.y) {
			interfaceModel.setSlot(PositionConstants.SOUTH);
			interfaceModel.setIndex(16);
		}
		interfaceModel.disable();
	}

	@Override
	public void addItem(WireGeometry wire) {
		// Reconnection always runs first; a provider-kind interface at the target end is then also
		// refreshed, rebalanced and reordered.
		reconnectWire(wire);
		GraphicalEditModel model = wire.getTargetHandle().getEditModel();
		if (model instanceof InterfaceEditModel) {
			if (((InterfaceEditModel) model).getKind() == InterfaceKind.PROVIDER) {
				wire.refresh();
				super.balanceWireEnds(wire);
				reorderWireEnds(wire);
			}
		}
	}

	public void reconnectWire(WireGeometry wire) {
		AbstractModelEditPart sourcePart = wire.getSourceHandle();
		InterfaceEditModel interfaceModel = (InterfaceEditModel) sourcePart
				.getEditModel();
		// Kinds 0 and 1 use the inherited balancing and reordering and skip the computation below.
		switch (interfaceModel.getKind().getValue()) {
		case 0:
		case 1:
			super.balanceWireEnds(wire);
			reorderWireEnds(wire);
			return;
		default:
			break;
		}
		WireEndEditModel[] ends = wire.getEndpoints();
		AbstractModelEditPart targetPart = wire.getTargetHandle();
		GraphicalEditModel target = (GraphicalEditModel) targetPart.getModel();
		computeWireEnds(sourcePart, ends, interfaceModel, targetPart, target);
	}

	private WireEndEditModel computeWireEnds(AbstractModelEditPart interfacePart, WireEndEditModel[] ends,
			InterfaceEditModel interfaceModel, AbstractModelEditPart classPart, GraphicalEditModel classModel) {
		WireEndEditModel primary = null;
		// Centers come from figure bounds and are passed through the parents' getTranslated2; they
		// are used only to decide which way to shift the secondary point.
		Point classCenter = classModel.getFigureBounds().getCenter();
		classModel.getParent().getTranslated2(classCenter);
		Point interfaceCenter = interfaceModel.getFigureBounds().getCenter();
		interfaceModel.getParent().getTranslated2(interfaceCenter);
		Rectangle classBounds = classPart.getModelBounds();

		// compute interface boundary inside the diagram bounds
		Rectangle interfaceBounds = interfacePart.getModelBounds();
		interfaceModel.getParent().intersect(interfaceBounds);
		// expand(10, 0) widens the interface bounds by 10 on both left and right, which shifts the
		// x values read from them below.
		interfaceBounds.expand(10, 0);
		classModel.getParent().intersect(classBounds);

		WireEndEditModel provider = null;
		WireEndEditModel required = null;

		// Each end's parent must be a WireEditModel; every wire is made non-orthogonal here, and
		// only the primary one is made orthogonal again at the end.
		for (int i = 0; i < ends.length; ++i) {
			WireEditModel wire = (WireEditModel) ends[i].getParent();
			if (wire instanceof InterfaceProviderEditModel)
				provider = ends[i];
			else if (wire instanceof RequiredInterfaceEditModel)
				required = ends[i];
			wire.setOrthogonal(false);
		}
		// With neither a provider nor a required end, nothing is placed and null is returned.
		if (provider == null && required == null)
			return null;
		Point wireLocation = interfaceBounds.getCenter();
		// value is the primary location relative to the class's top-left: x from the interface's
		// right edge, y from its vertical center. Example: a class at (100,100) of size 200x100
		// and a widened interface at (30,120) of size 40x20 give value (-30, 30).
		Point value = new Point(interfaceBounds.right() - classBounds.x,
				wireLocation.y - classBounds.y);
		int position = PositionConstants.WEST;
		if (provider != null && required != null) {
			position = PositionConstants.WEST;
			Point pt = value.getCopy();
			// Both ends present: an interface starting left of the class's right edge makes the
			// required end primary, otherwise the provider end. The secondary point pt starts one
			// interface width further out.
			if (interfaceBounds.x < classBounds.right()) {// Interface to left
															// of Class
				primary = required;
				// Continuing the example, pt becomes (-70, 30); since value.y 30 lies within the
				// height 100, pt.y is then shifted by the interface height, added when the
				// interface center lies above the class center and subtracted otherwise.
				pt.x -= interfaceBounds.width;
				
				// A point exactly on the top edge and left of the class is moved one unit down
				// before the branches below.
				if( value.y == 0 && value.x < 0){
					value.y = 1;
				}

				if (value.x < 0) {
					// Interface above the class: the primary end moves to the top edge at x 5, and
					// pt moves to the left edge at least 5 below the top.
					if (value.y < 0) {
						pt.y = value.y + interfaceBounds.height;
						pt.x = 0;

						if (pt.y < 0 + 5) {
							pt.y = 0 + 5;
						}
						value.x = 5;
						value.y = 0;
					} else {
						// Interface below the class: the primary end goes to the bottom edge at x
						// 5, and pt sits on the left edge one interface height above the bottom.
						if (value.y > classBounds.height) {
							value.x = 5;
							value.y = classBounds.height;
							pt.y = classBounds.height - interfaceBounds.height;
							pt.x = 0;
						} else {
							if (interfaceCenter.y < classCenter.y)
								pt.y += interfaceBounds.height; // move up a bit for
																// bigger interfaces
							else
								pt.y -= interfaceBounds.height; // move down for bigger
																// interfaces
						}
					}
				} else {
					// If the wire point lies right of the class origin but pt has been pushed left
					// of it, pt is pinned to the left edge, 5 inside the bottom or the top.
					if (pt.x < 0) {
						if (value.y >= classBounds.height) {
							pt.x = 0;
							pt.y = classBounds.height - 5;
						} else if (value.y <= 0) {
							pt.x = 0;
							pt.y = 0 + 5;
						}
					}
				}
				
				// When the interface extends past the class's right edge, a primary end above or
				// below the class is pinned to the right edge, 5 inside the corner.
				if (interfaceBounds.right() > classBounds.right()) {
					if (value.y >= classBounds.height) {
						value.x = classBounds.width;
						value.y = classBounds.height - 5;
					} else if (value.y <= 0) {
						value.x = classBounds.width;
						value.y = 0 + 5;
					}
				}

			} else { // Interface to right of Class
				primary = provider;
				// For an interface on the right, the primary x is taken from the interface's left
				// edge instead of its right edge.
				value.x = interfaceBounds.x - classBounds.x;
				pt.x += interfaceBounds.width;
				// Above the class: the primary end goes 5 left of the top-right corner, and pt
				// goes to the right edge at least 5 below the top.
				if (value.y < 0) {
					pt.y = value.y + interfaceBounds.height;

					if (pt.y < 0 + 5) {
						pt.y = 0 + 5;
					}
					pt.x = classBounds.width;
					value.x = classBounds.width - 5;
					value.y = 0;
				} else {
					// Below the class: the primary end goes 5 left of the bottom-right corner, and
					// pt stays on the right edge no lower than 5 above the bottom.
					if (value.y > classBounds.height) {
						pt.x = classBounds.width;
						pt.y = classBounds.height - interfaceBounds.height
								+ value.y - classBounds.height;
						if (pt.y > classBounds.height - 5) {
							pt.y = classBounds.height - 5;
						}
						value.x = classBounds.width - 5;
						value.y = classBounds.height;
					} else {
						if (interfaceCenter.y < classCenter.y)
							pt.y += interfaceBounds.height; // move up a bit for
															// bigger interfaces
						else
							pt.y -= interfaceBounds.height; // move down for bigger
															// interfaces
					}
				}
				if (pt.x > classBounds.width) {
					if (value.y > classBounds.height) {
						pt.x = classBounds.width;
						pt.y = classBounds.height - 5;
					} else if (value.y < 0) {
						pt.x = classBounds.width;
						pt.y = 0 + 5;
					}
				}
			}
			RectangleHelper.setAtBorderOffset(pt, classBounds);
			if (primary == null)
				primary = provider == null ? required : provider;
			if (primary == null || primary.getWire() == null) {
				return null;
			}
			// Every end other than the primary receives pt; the primary's value is set after the
			// slot update below.
			for (int i = 0; i < ends.length; ++i) {
				if (ends[i] != primary) {
					ends[i].getWire().setLocation(pt);
				}
			}
		} else {
			// A single end is always primary; its value is the interface center relative to the
			// class, and position records the side used for the slot.
			primary = (provider != null ? provider : required);
			if (primary.getWire() == null) {
				return null;
			}
			value.x = wireLocation.x - classBounds.x;
			value.y = wireLocation.y - classBounds.y;
			// Center left of the class: if it is above or below the class, the end is clamped to
			// the top or bottom edge with x at least 5; otherwise it stays as computed, with
			// position WEST.
			if (wireLocation.x < classBounds.x) {
				if( value.y == 0 && value.x < 0){
					value.y = 1;
				}

				if (value.y < 0) {
					value.x = Math.max(interfaceBounds.right() - classBounds.x,
							0 + 5);
					value.y = 0;
				} else if (value.y > classBounds.height) {
					value.x = Math.max(interfaceBounds.right() - classBounds.x,
							0 + 5);
					value.y = classBounds.height;
				}
			} else if (wireLocation.x < classBounds.right() - 5) {
				if (value.y < 0) {
					position = PositionConstants.NORTH;
				} else {
					position = PositionConstants.SOUTH;
				}
			} else { // interface is on right
				// Center to the right: position is EAST, and above or below the class, x is capped
				// at width minus 5 and y is set to the nearer edge.
				position = PositionConstants.EAST;
				if (value.y < 0) {
					value.x = Math
							.min(interfaceBounds.x - classBounds.x,
									classBounds.width - 5);
					value.y = 0;
				} else if (value.y > classBounds.height) {
					value.x = Math
							.min(interfaceBounds.x - classBounds.x,
									classBounds.width - 5);
					value.y = classBounds.height;
				}
			}
		}
		// The slot is written unless the interface is of CONNECTION kind and not realized; in the
		// two-end case position is always WEST.
		if (interfaceModel.getKind() != InterfaceKind.CONNECTION
				|| interfaceModel.isRealized())
			interfaceModel.setSlot(position);
		RectangleHelper.setAtBorderOffset(value, classBounds);
		primary.getWire().setLocation(value);
		((WireEditModel) primary.getParent()).setOrthogonal(true);
		return primary;
	}

}
