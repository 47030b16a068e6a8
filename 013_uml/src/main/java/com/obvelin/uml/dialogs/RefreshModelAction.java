/*
 * Menu action that calls the package editor's resetModel, which calls reset on the package edit
 * model, and then refreshes the editor's action state.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class RefreshModelAction extends Action {
    /**
     * @param editor
     * @param text
     * @param image
     */
    RefreshModelAction(AbstractPackageEditor editor, String text,
            ImageDescriptor image) {
        super(text, image);
        this.editor = editor;
    }

    public void run() {
        editor.resetModel();
        editor.updateState();
    }

    final AbstractPackageEditor editor;
}
