/*
 * Routes the edit-entry button to the panel's editEntry, which opens a dialog for the selected
 * detail row.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class EditDetailListener extends SelectionAdapter {
    final AnnotationDetailsPanel owner;

    EditDetailListener(AnnotationDetailsPanel owner) {
        this.owner = owner;
    }

    public void widgetSelected(SelectionEvent e) {
        owner.editEntry();
    }
}
