/*
 * Passes each selection of the primary tab's check box to the tab's change listener; the event
 * details are unused.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class FlagSelectionListener
extends SelectionAdapter {
    final PrimarySchemaTab owner;

    FlagSelectionListener(PrimarySchemaTab primarySchemaTab) {
        this.owner = primarySchemaTab;
    }

    public void widgetSelected(SelectionEvent selectionEvent) {
        this.owner.changeListener.onChanged();
    }
}
