/*
 * A scalable freeform layer pane that paints its client area with antialiasing on when the flag is
 * set and the graphics are SWT graphics, and otherwise forces antialiasing off. Setting the flag
 * repaints the pane straight away.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.ScalableFreeformLayeredPane;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;

class AntialiasedLayeredPane extends ScalableFreeformLayeredPane {
	final DiagramRootEditPart owner;

	boolean antialias;

	public void setAntialias(boolean value) {
		antialias = value;
		super.repaint();
	}

	AntialiasedLayeredPane(DiagramRootEditPart diagramRootEditPart) {
		super();
		owner = diagramRootEditPart;
		antialias = true;// default.
	}

	@Override
	protected void paintClientArea(Graphics graphics) {
		boolean isRTL = Window.getDefaultOrientation() == SWT.RIGHT_TO_LEFT;
		// antialiasing is only turned on for left-to-right orientation
		if (graphics instanceof SWTGraphics && antialias && !isRTL) {
			graphics.setAntialias(SWT.ON);
		} else if (graphics.getAntialias() == SWT.ON) {
			graphics.setAntialias(SWT.OFF);
		}
		super.paintClientArea(graphics);
	}
}
