/*
 * Calls the primary tab's change listener on every edit of its fourth text field, typed or set by
 * setFourthValue.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class FourthTextListener
implements ModifyListener {
    final PrimarySchemaTab owner;

    FourthTextListener(PrimarySchemaTab primarySchemaTab) {
        this.owner = primarySchemaTab;
    }

    public void modifyText(ModifyEvent modifyEvent) {
        this.owner.changeListener.onChanged();
    }
}
