/*
 * Menu action from createRefreshAction. It runs the contributor's auto-layout command on the
 * diagram model, then clears the contributor's edit part through updateState.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class RefreshDiagramAction extends Action {

	final EditPartActionContributor owner;

	RefreshDiagramAction(EditPartActionContributor owner, String string, ImageDescriptor imageDescriptor) {
        super(string, imageDescriptor);
		this.owner = owner;
	}

	public void run() {
		owner.runDiagramCommand();
		owner.updateState();
	}

}
