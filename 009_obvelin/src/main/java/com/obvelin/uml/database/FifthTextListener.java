/*
 * Calls the primary tab's change listener on every edit of its fifth text field, typed or set by
 * setFifthValue.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class FifthTextListener
implements ModifyListener {
    final PrimarySchemaTab owner;

    FifthTextListener(PrimarySchemaTab primarySchemaTab) {
        this.owner = primarySchemaTab;
    }

    public void modifyText(ModifyEvent modifyEvent) {
        this.owner.changeListener.onChanged();
    }
}
