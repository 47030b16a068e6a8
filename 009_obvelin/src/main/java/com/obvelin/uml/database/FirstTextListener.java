/*
 * Calls the primary tab's change listener on every edit of its first text field, typed or set by
 * setFirstValue.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class FirstTextListener
implements ModifyListener {
    final PrimarySchemaTab owner;

    FirstTextListener(PrimarySchemaTab primarySchemaTab) {
        this.owner = primarySchemaTab;
    }

    public void modifyText(ModifyEvent modifyEvent) {
        this.owner.changeListener.onChanged();
    }
}
