/*
 * Tells the table name panel's listener about every selection on the widget it is attached to; the
 * event's details are not used.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class RefreshSelectionListener2
extends SelectionAdapter {
    final TableNamePanel owner;

    RefreshSelectionListener2(TableNamePanel tableTabTableNamePanel) {
        this.owner = tableTabTableNamePanel;
    }

    public void widgetSelected(SelectionEvent selectionEvent) {
        this.owner.listener.onChanged();
    }
}
