/*
 * Provides a Placeable whose owner rectangle is the bounds of the default SWT display, placed at a
 * fixed 40,40. Selection, zoom and reset calls have no effect.
 */
package com.obvelin.uml.core;

import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

public class DisplayViewport implements Placeable {

	public Rectangle bounds;

	public void setSelected(boolean value) {
	}

	public void setZoom(double value) {
	}

	public Rectangle2 getOwner() {
		// syncExec runs the read on the display thread and blocks until it ends, so bounds is set
		// before the rectangle below is built.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				bounds = Display.getDefault().getBounds();
			}
		});
		return new Rectangle2(bounds.x, bounds.y, bounds.width, bounds.height);
	}

	public double getX() {
		return 40;
	}

	public double getY() {
		return 40;
	}

	public void reset() {
	}

	public static final DisplayViewport INSTANCE = new DisplayViewport();
}
