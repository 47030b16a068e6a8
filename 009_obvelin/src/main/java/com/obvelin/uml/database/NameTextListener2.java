/*
 * On each edit of the panel's name field, copies the text into the panel's settings, builds a
 * TableColumnModel for the panel's schema and new name, adding the original name when one is set,
 * calls check on it, and then notifies the panel's listener.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class NameTextListener2
implements ModifyListener {
    final TableNamePanel owner;

    NameTextListener2(TableNamePanel tableTabTableNamePanel) {
        this.owner = tableTabTableNamePanel;
    }

    public void modifyText(ModifyEvent event) {
        String string = this.owner.nameField.getText();
        this.owner.settings.setName(string);
        Object e = null;
        if (this.owner.originalName == null) {
            new TableColumnModel(this.owner.schema, string).check();
        } else {
            TableColumnModel tableColumnModel = new TableColumnModel(this.owner.schema, string);
            tableColumnModel.setOriginalName(this.owner.originalName);
            tableColumnModel.check();
        }
        this.owner.listener.onChanged();
    }
}
