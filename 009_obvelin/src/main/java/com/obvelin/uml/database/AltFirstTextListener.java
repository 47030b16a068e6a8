/*
 * Calls the alternate tab's change listener on every edit of its first text field, whether the
 * user typed it or setFirstValue set it.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class AltFirstTextListener
implements ModifyListener {
    final AlternateSchemaTab owner;

    AltFirstTextListener(AlternateSchemaTab alternateSchemaTab) {
        this.owner = alternateSchemaTab;
    }

    public void modifyText(ModifyEvent modifyEvent) {
        this.owner.changeListener.onChanged();
    }
}
