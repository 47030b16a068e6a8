/*
 * Context menu action that, when run, calls its node edit part's onOpen to open the part's editor.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ShowEditorAction extends Action {

    final AbstractNodeEditPart2 owner;

    ShowEditorAction(AbstractNodeEditPart2 owner, String text, ImageDescriptor descriptor) {
        super(text, descriptor);
        this.owner = owner;
    }

    public void run() {
        owner.onOpen();
    }
}
