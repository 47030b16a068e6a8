/*
 * Passes each selection of the alternate tab's last check box to the tab's change listener,
 * ignoring the event's details and keeping no state.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AltFlagSelectionListener
extends SelectionAdapter {
    final AlternateSchemaTab owner;

    AltFlagSelectionListener(AlternateSchemaTab alternateSchemaTab) {
        this.owner = alternateSchemaTab;
    }

    public void widgetSelected(SelectionEvent selectionEvent) {
        this.owner.changeListener.onChanged();
    }
}
