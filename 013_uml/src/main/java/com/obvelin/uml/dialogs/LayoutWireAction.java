/*
 * Menu action that marks the wire model dirty and deactivates it, then refreshes the editor's
 * action state.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class LayoutWireAction extends Action {
    /**
     * @param editor
     * @param text
     * @param image
     */
    LayoutWireAction(WireLayoutEditor editor, String text, ImageDescriptor image) {
        super(text, image);
        this.editor = editor;
    }

    public void run() {
        WireEditModel model = editor.getWireModel();
        // WireLayoutEditor enables this action only while the model is not dirty, so it shows
        // disabled on the next menu build.
        model.setDirty(true);
        model.deactivate();
        editor.updateState();
    }

    final WireLayoutEditor editor;
}
