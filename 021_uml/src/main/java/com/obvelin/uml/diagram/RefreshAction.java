/*
 * Action that marks its label part's model dirty and then refreshes the part's parent.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public final class RefreshAction extends Action {
	public final RefreshableAction part;

	public RefreshAction(RefreshableAction owner, String text, ImageDescriptor image) {
		super(text, image);
		part = owner;
	}

	public void run() {
		// The dirty flag is set before the parent refresh runs.
		part.getLabelModel().setDirty(true);
		part.getParent().refresh();
	}
}
