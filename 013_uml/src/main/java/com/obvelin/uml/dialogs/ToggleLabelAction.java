/*
 * Context menu action that hides its label by setting the model's hidden flag. It then refreshes
 * the label part's grandparent edit part so the change is shown.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

class ToggleLabelAction extends Action {

    final SimpleLabelEditPart owner;

    ToggleLabelAction(SimpleLabelEditPart owner, String text, ImageDescriptor descriptor) {
        super(text, descriptor);
        this.owner = owner;
    }

    public void run() {
        owner.getLabelEditModel().setHidden(true);
        owner.getParent().getParent().refresh();
    }
}
