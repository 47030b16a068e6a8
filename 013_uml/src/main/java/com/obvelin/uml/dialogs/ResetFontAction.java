/*
 * Context menu action that, when run, resets the owning label edit part's font to the preference
 * default font.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ResetFontAction extends Action {
    final AbstractLabelEditPart owner;

    ResetFontAction(AbstractLabelEditPart owner, String text, ImageDescriptor descriptor) {
        super(text, descriptor);
        this.owner = owner;
    }

    public void run() {
        owner.resetFont();
    }
}
