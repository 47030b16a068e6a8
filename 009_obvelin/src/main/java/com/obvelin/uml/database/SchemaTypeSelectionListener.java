/*
 * When the user picks a schema type, makes the primary tab's first three text fields editable for
 * DatabaseSchema.EDITABLE_TYPE and read-only for any other type, then notifies the tab's change
 * listener.
 */
package com.obvelin.uml.database;

import com.obvelin.database.external.model.DatabaseSchema;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class SchemaTypeSelectionListener
extends SelectionAdapter {
    final PrimarySchemaTab owner;

    SchemaTypeSelectionListener(PrimarySchemaTab primarySchemaTab) {
        this.owner = primarySchemaTab;
    }

    public void widgetSelected(SelectionEvent selectionEvent) {
        if (this.owner.schemaCombo.getText().equals(DatabaseSchema.EDITABLE_TYPE)) {
            this.owner.firstText.setEditable(true);
            this.owner.thirdText.setEditable(true);
            this.owner.secondText.setEditable(true);
        } else {
            this.owner.firstText.setEditable(false);
            this.owner.thirdText.setEditable(false);
            this.owner.secondText.setEditable(false);
        }
        // Called after the toggle, so a listener that reads the tab sees the new editability.
        this.owner.changeListener.onChanged();
    }
}
