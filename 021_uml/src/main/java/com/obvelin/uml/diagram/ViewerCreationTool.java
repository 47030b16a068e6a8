package com.obvelin.uml.diagram;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.CreationTool;

public class ViewerCreationTool extends CreationTool {

	/**
	 * Construct a new ViewerCreationTool with no creation factory
	 */
public ViewerCreationTool() {}

	/**
	 * Construct a new ViewerCreationTool with the given creation factory.
	 * 
	 * @param aFactory
	 *            the creation factory
	 */
public ViewerCreationTool(CreationFactory aFactory) {
		super(aFactory);
	}

	/**
	 * Ignores a null viewer.
	 */
public void setViewer(EditPartViewer viewer) {
		// A null viewer leaves the previously set viewer in place instead of clearing it.
		if (viewer != null) {
			super.setViewer(viewer);
		}
	}

}
