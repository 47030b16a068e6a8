/*
 * Context menu action that, when run, opens the owning note edit part's font dialog so the user
 * can choose a font.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class FontDialogAction extends Action {
    final NotepadEditPart owner;

    FontDialogAction(NotepadEditPart owner, String text, ImageDescriptor descriptor) {
        super(text, descriptor);
        this.owner = owner;
    }

    public void run() {
        owner.showFontDialog();
    }
}
