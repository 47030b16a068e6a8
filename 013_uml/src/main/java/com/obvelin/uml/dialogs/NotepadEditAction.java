/*
 * Context menu action that, when run, calls the owning note edit part's onOpen, which asks the
 * note model to open the note.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class NotepadEditAction extends Action {

    final NotepadEditPart owner;

    NotepadEditAction(NotepadEditPart owner, String text, ImageDescriptor descriptor) {
        super(text, descriptor);
        this.owner = owner;
    }

    public void run() {
        owner.onOpen();
    }
}
