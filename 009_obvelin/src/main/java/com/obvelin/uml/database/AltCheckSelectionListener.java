/*
 * Reports each selection of the alternate schema tab's first check box to that tab's change
 * listener; the event itself is ignored and nothing is stored.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AltCheckSelectionListener
extends SelectionAdapter {
    final AlternateSchemaTab owner;

    AltCheckSelectionListener(AlternateSchemaTab alternateSchemaTab) {
        this.owner = alternateSchemaTab;
    }

    public void widgetSelected(SelectionEvent selectionEvent) {
        this.owner.changeListener.onChanged();
    }
}
