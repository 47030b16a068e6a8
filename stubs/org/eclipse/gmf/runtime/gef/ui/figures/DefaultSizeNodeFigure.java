/*
 * Stand-in for org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.gef.ui.figures;

import org.eclipse.draw2d.geometry.Dimension;

/**
 * A node figure whose preferred size, when nothing else sets one, is the size it is given.
 */
public class DefaultSizeNodeFigure extends NodeFigure {

	private final Dimension defaultSize;

	public DefaultSizeNodeFigure(int width, int height) {
		this.defaultSize = new Dimension(width, height);
	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		Dimension preferred = super.getPreferredSize(wHint, hHint);
		return preferred.width == 0 && preferred.height == 0 ? defaultSize.getCopy() : preferred;
	}
}
