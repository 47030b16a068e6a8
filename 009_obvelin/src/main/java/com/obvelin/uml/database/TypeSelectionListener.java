/*
 * Tells the primary tab's change listener whenever the user picks an entry in its option combo;
 * nothing else changes.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TypeSelectionListener
extends SelectionAdapter {
    final PrimarySchemaTab owner;

    TypeSelectionListener(PrimarySchemaTab primarySchemaTab) {
        this.owner = primarySchemaTab;
    }

    public void widgetSelected(SelectionEvent selectionEvent) {
        this.owner.changeListener.onChanged();
    }
}
