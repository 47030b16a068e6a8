/*
 * Stand-in for org.eclipse.gmf.runtime.draw2d.ui.internal.graphics.ScalableFreeformLayeredPane of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.draw2d.ui.internal.graphics;

import org.eclipse.draw2d.FreeformLayeredPane;
import org.eclipse.draw2d.Graphics;
import org.eclipse.swt.SWT;

/**
 * A layered pane that can paint its layers anti-aliased.
 */
public class ScalableFreeformLayeredPane extends FreeformLayeredPane {

	private boolean antiAlias;

	public void setAntiAlias(boolean antiAlias) {
		this.antiAlias = antiAlias;
		repaint();
	}

	protected void paintChildren(Graphics graphics) {
		if (antiAlias) {
			graphics.setAntialias(SWT.ON);
		}
		super.paintChildren(graphics);
	}
}
