/*
 * Handles the annotation panel's add button. A click or a default selection makes the panel's
 * model create an annotation. That annotation is then selected in the tree and the inline source
 * editor opens on it.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class AddAnnotationListener implements SelectionListener {
    final AnnotationDetailsPanel owner;

    AddAnnotationListener(AnnotationDetailsPanel owner) {
        this.owner = owner;
    }

    public void widgetSelected(SelectionEvent e) {
        addAnnotation();
    }

    protected void addAnnotation() {
        EAnnotation ann = owner.model.addAnnotation(""); //$NON-NLS-1$
        // The tree must be refreshed before the selection is set, so that the new annotation has a
        // tree item; editSource reads that selection to place its text field.
        owner.treeViewer.refresh();
        owner.treeViewer.setSelection(new StructuredSelection(
                new Object[] { ann }));
        owner.editSource();
    }

    public void widgetDefaultSelected(SelectionEvent e) {
        addAnnotation();
    }
}
