package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Print diagram action.
 */
class PrintDiagramAction extends Action {

	final EditPartActionContributor owner;

	PrintDiagramAction(EditPartActionContributor owner, String string,ImageDescriptor imageDescriptor) {
        super(string, imageDescriptor);
		this.owner = owner;
	}

	/**
	 * Assumes the owner's edit part is an AbstractLayoutPart; the cast fails for any other
	 * part.
	 */
	public void run() {
        ((AbstractLayoutPart)owner.getEditPart()).zoomIn();
		owner.updateState();
	}
}
