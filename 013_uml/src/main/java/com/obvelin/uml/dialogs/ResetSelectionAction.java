/*
 * Added by contributeMenu only when group actions are on. It runs the contributor's onActionRun
 * hook, then updateState, which drops the current edit part.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ResetSelectionAction extends Action {

	final EditPartActionContributor owner;

	ResetSelectionAction(EditPartActionContributor owner, String string, ImageDescriptor imageDescriptor) {
        super(string, imageDescriptor);
		this.owner = owner;
	}

	public void run() {
		owner.onActionRun();
		owner.updateState();
	}
	
}
