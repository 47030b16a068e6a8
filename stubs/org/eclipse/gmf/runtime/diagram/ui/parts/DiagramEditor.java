/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.gef.ui.parts.GraphicalEditor;

/**
 * A graphical editor of a diagram.
 */
public abstract class DiagramEditor extends GraphicalEditor {

	protected void initializeGraphicalViewer() {
		// the subclass sets the viewer's contents
	}
}
