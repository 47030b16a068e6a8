/*
 * GEF graphical viewer key handler that only passes its viewer to the superclass.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;

public class ViewerKeyHandler extends GraphicalViewerKeyHandler {

	public ViewerKeyHandler(GraphicalViewer viewer) {
		super(viewer);
	}

}
