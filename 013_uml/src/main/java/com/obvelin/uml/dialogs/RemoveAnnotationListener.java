/*
 * Removes the annotation selected in the panel's tree from the panel's model, on either a click or
 * a default selection. The tree and the details table are then reloaded.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class RemoveAnnotationListener implements SelectionListener {
    final AnnotationDetailsPanel owner;

    RemoveAnnotationListener(AnnotationDetailsPanel owner) {
        this.owner = owner;
    }

    public void widgetSelected(SelectionEvent e) {
        removeAnnotation();
    }

    /**
     * The remove button is enabled only while an annotation is selected (see updateButtons), so a
     * selected annotation is expected here.
     */
    protected void removeAnnotation() {
        EAnnotation ann = owner.getSelectedAnnotation();
        owner.model.removeAnnotation(ann);
        owner.refreshInput();
    }

    public void widgetDefaultSelected(SelectionEvent e) {
        removeAnnotation();
    }
}
