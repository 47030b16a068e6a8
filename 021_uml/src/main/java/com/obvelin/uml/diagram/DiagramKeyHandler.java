/*
 * Keyboard handler for a graphical viewer that keeps the inherited key handling unchanged.
 */
package com.obvelin.uml.diagram;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;

public class DiagramKeyHandler extends GraphicalViewerKeyHandler {
	public DiagramKeyHandler(GraphicalViewer viewer) {
		super(viewer);
	}
}
