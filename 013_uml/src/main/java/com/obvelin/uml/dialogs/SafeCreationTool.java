package com.obvelin.uml.dialogs;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.CreationTool;

/**
 * A CreationTool that ignores a null viewer.
 * 
 */
public class SafeCreationTool extends CreationTool {

	/**
	 * Default constructor for users.
	 */
	public SafeCreationTool() {
		super();
	}

	/**
	 * Constructor with a creation factory.
	 */
	public SafeCreationTool(CreationFactory factory) {
		super(factory);
	}

	/**
	 * @see org.eclipse.gef.tools.AbstractTool#setViewer(org.eclipse.gef.EditPartViewer)
	 */
	public void setViewer(EditPartViewer viewer) {
		// A null viewer keeps the previous viewer instead of clearing it.
		if (viewer != null) {
			super.setViewer(viewer);
		}
	}
}
