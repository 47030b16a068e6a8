/*
 * Context menu action that, when run, has its label edit part apply the model edit, just as
 * opening the part does.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class EditLabelAction extends Action {
    final AbstractLabelEditPart owner;

    EditLabelAction(AbstractLabelEditPart owner, String text, ImageDescriptor descriptor) {
        super(text, descriptor);
        this.owner = owner;
    }

    public void run() {
        owner.applyEdit();
    }
}
