/*
 * Calls the primary tab's change listener on every edit of its second text field, typed or set by
 * setSecondValue.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class SecondTextListener
implements ModifyListener {
    final PrimarySchemaTab owner;

    SecondTextListener(PrimarySchemaTab primarySchemaTab) {
        this.owner = primarySchemaTab;
    }

    public void modifyText(ModifyEvent modifyEvent) {
        this.owner.changeListener.onChanged();
    }
}
