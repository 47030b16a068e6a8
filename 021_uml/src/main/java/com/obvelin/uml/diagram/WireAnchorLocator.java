/*
 * Places a wire's anchor point on its endpoint figure and passes it, with that figure, to the
 * superclass. Placement depends on the endpoint's anchor type value, its direction code and the
 * wire's EMF class (center, inner or outer wire). Coordinates are relative to the figure, ranging
 * over 0..width and 0..height. The given point is changed in place and returned, and any
 * combination not matched leaves it unchanged.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EditmodelPackage;
import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class WireAnchorLocator extends AnchorLocatorBase {

	/**
	 * @param connectionEnd
	 *            a wire endpoint on which this anchor will be located.
	 * @param pt
	 *            the anchor point; it is adjusted according to the endpoint
	 *            and the kind of wire, and kept as is otherwise.
	 */
	public WireAnchorLocator(WireEndpoint connectionEnd, Point pt,
			WireEditModel wire, AnchorDirection direction) {
		super(connectionEnd.getFigure(),
				computeAnchorPoint(connectionEnd, pt, wire, direction));
	}

	private static Point computeAnchorPoint(WireEndpoint connectionEnd,
			Point point, WireEditModel wire, AnchorDirection direction) {
		Rectangle bounds = connectionEnd.getFigure().getBounds();
		switch (connectionEnd.getAnchorType().getValue()) {
		case 2: {
			if (EditmodelPackage.eINSTANCE.getCenterWireEditModel()
					.isInstance(wire)) {
				// Center wires ignore the direction and sit at the middle of the figure; for
				// example, 80x40 bounds give (40, 20).
				point.y = bounds.height / 2;
				point.x = bounds.width / 2;
				break;
			}
			// Other wires of this anchor type use a side midpoint chosen by direction: 1 bottom, 4
			// top, 8 right, 16 left.
			switch (connectionEnd.getDirection()) {
			case 1:
				point.x = bounds.width / 2;
				point.y = bounds.height;
				break;
			case 4:
				point.x = bounds.width / 2;
				point.y = 0;
				break;
			case 8:
				point.x = bounds.width;
				point.y = bounds.height / 2;
				break;
			case 16:
				point.x = 0;
				point.y = bounds.height / 2;
				break;
			}
			break;
		}

		case 3: {
			// pading is half the gap between outer and inner size; for example, outer 20 and inner
			// 10 give 5, with integer division.
			int pading = (connectionEnd.getOuterSize() - connectionEnd
					.getInnerSize()) / 2;
			if (EditmodelPackage.eINSTANCE.getInnerWireEditModel()
					.isInstance(wire)) {
				// Inner wires sit pading inside the side opposite to the one outer wires use:
				// direction 1 near the top, 4 near the bottom, 8 near the left, 16 near the right.
				switch (connectionEnd.getDirection()) {
				case 1:
					point.x = bounds.width / 2;
					point.y = pading;
					break;
				case 4:
					point.x = bounds.width / 2;
					point.y = bounds.height - pading;
					break;
				case 8:
					point.x = pading;
					point.y = bounds.height / 2;
					break;
				case 16:
					point.x = bounds.width - pading;
					point.y = bounds.height / 2;
					break;
				}
			} else if (EditmodelPackage.eINSTANCE.getOuterWireEditModel()
					.isInstance(wire)) {
				// Outer wires use the same side midpoints as the non-center wires of anchor type
				// 2.
				switch (connectionEnd.getDirection()) {
				case 1:
					point.x = bounds.width / 2;
					point.y = bounds.height;
					break;
				case 4:
					point.x = bounds.width / 2;
					point.y = 0;
					break;
				case 8:
					point.x = bounds.width;
					point.y = bounds.height / 2;
					break;
				case 16:
					point.x = 0;
					point.y = bounds.height / 2;
					break;
				}
			}
			break;
		}		
		}
		return point;
	}
}
