/*
 * Calls the primary tab's change listener on every edit of its sixth text field, typed or set by
 * setSixthValue.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class SixthTextListener
implements ModifyListener {
    final PrimarySchemaTab owner;

    SixthTextListener(PrimarySchemaTab primarySchemaTab) {
        this.owner = primarySchemaTab;
    }

    public void modifyText(ModifyEvent modifyEvent) {
        this.owner.changeListener.onChanged();
    }
}
