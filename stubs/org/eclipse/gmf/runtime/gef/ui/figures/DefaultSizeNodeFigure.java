/*
 * Stand-in for org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.gef.ui.figures;

import org.eclipse.draw2d.geometry.Dimension;

/**
 * A node figure whose preferred size, unless one is set, is at least the size it is given, more where
 * its children need it.
 */
public class DefaultSizeNodeFigure extends NodeFigure {

	private final Dimension defaultSize;

	public DefaultSizeNodeFigure(int width, int height) {
		this.defaultSize = new Dimension(width, height);
	}

	public DefaultSizeNodeFigure(Dimension defaultSize) {
		this(defaultSize.width, defaultSize.height);
	}

	public Dimension getPreferredSize(int wHint, int hHint) {
		Dimension preferred = super.getPreferredSize(wHint, hHint);
		return prefSize != null ? preferred : preferred.getUnioned(defaultSize);
	}
}
