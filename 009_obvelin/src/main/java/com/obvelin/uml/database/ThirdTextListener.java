/*
 * Calls the primary tab's change listener on every edit of its third text field, typed or set by
 * setThirdValue.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class ThirdTextListener
implements ModifyListener {
    final PrimarySchemaTab owner;

    ThirdTextListener(PrimarySchemaTab primarySchemaTab) {
        this.owner = primarySchemaTab;
    }

    public void modifyText(ModifyEvent modifyEvent) {
        this.owner.changeListener.onChanged();
    }
}
