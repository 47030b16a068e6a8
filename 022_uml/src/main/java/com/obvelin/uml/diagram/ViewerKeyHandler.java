package com.obvelin.uml.diagram;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;

/**
 * Adds nothing to GEF's GraphicalViewerKeyHandler; keyboard handling is inherited unchanged.
 */
public class ViewerKeyHandler extends GraphicalViewerKeyHandler {

	/**
	 * Creates the key handler using the given viewer.
	 * 
	 * @param viewer
	 *            The viewer that will receive key input
	 */
	public ViewerKeyHandler(GraphicalViewer viewer) {
		super(viewer);
	}

}
