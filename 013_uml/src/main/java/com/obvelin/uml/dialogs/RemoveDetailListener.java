/*
 * Deletes the key of the selected detail row from the selected annotation's details map and
 * rebuilds the table. A click and a default selection behave alike, and nothing happens when no
 * row is selected.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.TableItem;

class RemoveDetailListener implements SelectionListener {
    final AnnotationDetailsPanel owner;

    RemoveDetailListener(AnnotationDetailsPanel owner) {
        this.owner = owner;
    }

    public void widgetSelected(SelectionEvent e) {
        removeDetail();
    }

    protected void removeDetail() {
        int idx = owner.table.getSelectionIndex();
        if (idx == -1) {
            return;
        }

        TableItem item = owner.table.getItem(idx);
        // Table rows exist only while an annotation is selected, because refreshDetails fills the
        // table only then.
        EAnnotation ann = owner.getSelectedAnnotation();
        EMap details = ann.getDetails();
        // The row's first-column text is the map key, as refreshDetails wrote it.
        details.removeKey(item.getText(0));
        owner.refreshDetails();
    }

    public void widgetDefaultSelected(SelectionEvent e) {
        removeDetail();
    }
}
