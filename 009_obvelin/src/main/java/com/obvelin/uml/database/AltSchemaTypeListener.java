/*
 * Tells the alternate tab's change listener whenever a schema type is picked in its combo; unlike
 * the primary tab's version, it changes no field's editability.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AltSchemaTypeListener
extends SelectionAdapter {
    final AlternateSchemaTab owner;

    AltSchemaTypeListener(AlternateSchemaTab alternateSchemaTab) {
        this.owner = alternateSchemaTab;
    }

    public void widgetSelected(SelectionEvent selectionEvent) {
        this.owner.changeListener.onChanged();
    }
}
