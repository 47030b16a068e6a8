/*
 * Wire part whose label locator places the label by a side offset. resetLabel reroutes the parent
 * wire instead of moving the label itself.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class WireLabelLayoutPolicy extends NonResizableWirePart {
	
	public WireLabelLayoutPolicy() {
		super();
		labelLocator = new ConnectionLabelLocator(this, 20) {
			@Override
			public Point computeSideOffset(WireEditModel conn, Point location,
					Point other, Rectangle size) {
				// Shifts right by offset and up by 80% of the label height: a 15-pixel-high label
				// rises 12 pixels.
				return location.translate(offset,
						-(int) (0.8 * size.height));
			}

			@Override
			public Point computeOffset(Point location, Point other, Rectangle size) {
				// Only the side-offset path is supported; this one always throws.
				throw new IllegalStateException();
			}
		};
	}

	@Override
	public void resetLabel() {
		((WireEditModel) getEditModel().getParent()).reroute();
	}

}
