/*
 * Copies the inline source field's text into the selected annotation on every change. The tree is
 * then reloaded so the annotation's label follows the edit, and the details table is rebuilt along
 * with it.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

class AnnotationSourceModifyListener implements ModifyListener {
    final AnnotationDetailsPanel owner;
    private final Text annSource;

    AnnotationSourceModifyListener(AnnotationDetailsPanel owner, Text annSource) {
        this.owner = owner;
        this.annSource = annSource;
    }

    public void modifyText(ModifyEvent e) {
        owner.getSelectedAnnotation().setSource(annSource.getText());
        owner.refreshInput();
    }
}
