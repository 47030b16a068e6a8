/*
 * Added by addOpenSchemaAction. run calls the contributor's revealInPackageExplorer, then
 * updateState, which clears the contributor's edit part.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Reveals the element in the package explorer.
 */
class OpenSourceAction extends Action {

    final EditPartActionContributor owner;

    OpenSourceAction(EditPartActionContributor owner, String string,
            ImageDescriptor imageDescriptor) {
        super(string, imageDescriptor);
        this.owner = owner;
    }

    public void run() {
        owner.revealInPackageExplorer();
        owner.updateState();
    }
}
