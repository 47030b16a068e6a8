/*
 * Connects the annotation tree to the panel: selecting an annotation rebuilds the details table,
 * and a default selection opens the inline source editor on it.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

class DetailsTreeSelectionListener implements SelectionListener {
    final AnnotationDetailsPanel owner;

    DetailsTreeSelectionListener(AnnotationDetailsPanel owner) {
        this.owner = owner;
    }

    public void widgetSelected(SelectionEvent e) {
        owner.refreshDetails();
    }

    public void widgetDefaultSelected(SelectionEvent e) {
        owner.editSource();
    }
}
